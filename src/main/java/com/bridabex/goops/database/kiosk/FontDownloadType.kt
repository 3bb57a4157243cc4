package com.bridabex.goops.database.kiosk

/**
 * Type of font downloaded
 */
enum class FontDownloadType {
    /**
     * BOLDITALIC is a single constant for the combined style.
     */
    REGULAR, BOLD, ITALIC, BOLDITALIC
}
