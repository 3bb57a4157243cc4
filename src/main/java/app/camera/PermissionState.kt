package app.camera

/**
 * Where a runtime permission stands, read from the stored request history.
 */
enum class PermissionState {
    NOT_REQUESTED, GRANTED, DENIED
}
