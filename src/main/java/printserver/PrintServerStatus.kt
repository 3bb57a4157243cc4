package printserver

/**
 * Where a print server is in its life: the manager reads it to report a running or failed server.
 */
enum class PrintServerStatus {
    STOPPED,
    STARTING,
    STARTED,
    ERROR
}
