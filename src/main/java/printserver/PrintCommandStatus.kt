package printserver

/**
 * A queued print command's state; the queue stores it as the ordinal, so new commands start as
 * CREATED.
 */
enum class PrintCommandStatus {
    CREATED,
    IN_PROCESS,
    SUCCESS,
    FAILED
}
