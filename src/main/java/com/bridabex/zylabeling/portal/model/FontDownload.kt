/*
 * Holds one font entry as nullable fields: a name, a URL, a downloaded flag and a FontStyle.
 * Getters expose the name, URL and style, while equality, hashing and the text form cover all four
 * fields, isDownloaded included.
 */
package com.bridabex.zylabeling.portal.model

data class FontDownload(
    private var fontName: String?,
    private var fontUrl: String?,
    private var isDownloaded: Boolean?,
    private var fontType: FontStyle?
) {

    fun getFontName(): String? {
        return fontName
    }

    fun getFontUrl(): String? {
        return fontUrl
    }

    fun getFontType(): FontStyle? {
        return fontType
    }

    /**
     * Two entries are equal only when all four fields match, and two nulls count as matching.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FontDownload) return false
        if (fontName != other.fontName) return false
        if (fontUrl != other.fontUrl) return false
        if (isDownloaded != other.isDownloaded) return false
        if (fontType != other.fontType) return false
        return true
    }

    /**
     * Null fields add 0, and each step multiplies by 31 in the same field order that equals
     * checks.
     */
    override fun hashCode(): Int {
        var result = fontName?.hashCode() ?: 0
        result = 31 * result + (fontUrl?.hashCode() ?: 0)
        result = 31 * result + (isDownloaded?.hashCode() ?: 0)
        result = 31 * result + (fontType?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FontDownload(fontName=$fontName, fontUrl=$fontUrl, isDownloaded=$isDownloaded," +
             " fontType=$fontType)"
    }
}
