/*
 * Holds a font's name, source URL, download flag and style type.
 */
package com.bridabex.goops.database.kiosk

data class FontDownload(
    var fontName: String? = null,
    var fontUrl: String? = null,
    var isDownloaded: Boolean? = false,
    var fontType: FontDownloadType? = FontDownloadType.REGULAR
) {
}
