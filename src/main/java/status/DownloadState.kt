package status

/** The state a download reports to the screen that shows it. */
enum class DownloadState {
    DEFAULT, LOADING, ERROR
}
