package status

/**
 * The state a download reports to the screen that shows it, with the settings row key and row
 * type that the settings list shows for it.
 */
enum class DownloadState(val key: String, val type: Int) {
    DEFAULT("SETTINGS_PRODUCT_DATA_DOWNLOAD", 3),
    LOADING("SETTINGS_PRODUCT_DATA_DOWNLOADING", 3),
    ERROR("SETTINGS_PRODUCT_DATA_DOWNLOAD_ERROR", 3)
}
