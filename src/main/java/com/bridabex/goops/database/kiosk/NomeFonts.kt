/*
 * Holds one font family's four styles (regular, bold, italic, bold italic), each with a name, a
 * URL, a downloaded flag and an attempt counter, plus tenant and removal state. The FontFamilyInfo
 * getters and setters read and write these same mutable properties, so code using the interface
 * and code using the fields share one state. listUrls starts null, so _clearListUrls has to run
 * before _addListUrl takes effect.
 */
package com.bridabex.goops.database.kiosk

import com.bridabex.zylabeling.portal.model.FontDownload
import app.label4.FontFamilyInfo

/**
 * As a data class, its equals, hashCode, copy and toString use only the constructor parameters, so
 * fontsListFlat and listUrls are left out of equality and are not carried over by copy.
 */
data class NomeFonts(
    var id: String,
    var viewName: String? = null,
    var regularFontName: String? = null,
    var regularFontURL: String? = null,
    var boldFontName: String? = null,
    var boldFontURL: String? = null,
    var italicFontName: String? = null,
    var italicFontURL: String? = null,
    var boldItalicFontName: String? = null,
    var boldItalicFontURL: String? = null,
    val androidSettings: AndroidFontSettings? = null,
    var tenantId: String?,
    var isRegularDownloaded: Boolean? = false,
    var isItalicDownloaded: Boolean? = false,
    var isBoldDownloaded: Boolean? = false,
    var isBoldItalicDownloaded: Boolean? = false,
    var isRemoved: Boolean = false,
    var regularNumberOfAttempts: Int? = 0,
    var italicNumberOfAttempts: Int? = 0,
    var boldNumberOfAttempts: Int? = 0,
    var boldItalicNumberOfAttempts: Int? = 0
) : FontFamilyInfo {

    var fontsListFlat: String? = null

    /**
     * Stays null until _clearListUrls assigns a list, and _getListUrls returns this same list
     * object rather than a copy.
     */
    var listUrls: ArrayList<FontDownload>? = null

    override fun _addListUrl(fontDownload: FontDownload) {
        // The safe call skips the add without any error while listUrls is null, so the entry is
        // lost.
        listUrls?.add(fontDownload)
    }

    override fun _clearListUrls() {
        // Assigns a new empty list instead of emptying the old one, so a list already handed out
        // by _getListUrls keeps its entries.
        listUrls = arrayListOf()
    }

    override fun _getBoldFontName(): String? {
        return boldFontName
    }

    override fun _getBoldFontURL(): String? {
        return boldFontURL
    }

    override fun _getBoldItalicFontName(): String? {
        return boldItalicFontName
    }

    override fun _getBoldItalicFontURL(): String? {
        return boldItalicFontURL
    }

    /**
     * Nullable counters and flags are returned as stored; a null is passed through, not turned
     * into 0 or false.
     */
    override fun _getBoldItalicNumberOfAttempts(): Int? {
        return boldItalicNumberOfAttempts
    }

    override fun _getBoldNumberOfAttempts(): Int? {
        return boldNumberOfAttempts
    }

    override fun _getId(): String {
        return id
    }

    override fun _getIsBoldDownloaded(): Boolean? {
        return isBoldDownloaded
    }

    override fun _getIsBoldItalicDownloaded(): Boolean? {
        return isBoldItalicDownloaded
    }

    override fun _getIsItalicDownloaded(): Boolean? {
        return isItalicDownloaded
    }

    override fun _getIsRegularDownloaded(): Boolean? {
        return isRegularDownloaded
    }

    override fun _getItalicFontName(): String? {
        return italicFontName
    }

    override fun _getItalicFontURL(): String? {
        return italicFontURL
    }

    override fun _getItalicNumberOfAttempts(): Int? {
        return italicNumberOfAttempts
    }

    override fun _getListUrls(): ArrayList<FontDownload>? {
        return listUrls
    }

    override fun _getRegularFontName(): String? {
        return regularFontName
    }

    override fun _getRegularFontURL(): String? {
        return regularFontURL
    }

    override fun _getRegularNumberOfAttempts(): Int? {
        return regularNumberOfAttempts
    }

    override fun _getViewName(): String? {
        return viewName
    }

    /**
     * Stores the given count as is rather than adding to it, so to increment, a caller reads the
     * getter first and passes the value plus one.
     */
    override fun _setBoldItalicNumberOfAttempts(number: Int) {
        boldItalicNumberOfAttempts = number
    }

    override fun _setBoldNumberOfAttempts(number: Int) {
        boldNumberOfAttempts = number
    }

    /**
     * The flag setters take a non-null Boolean, so once set, a flag cannot go back to null through
     * this interface.
     */
    override fun _setIsBoldDownloaded(isDownloaded: Boolean) {
        isBoldDownloaded = isDownloaded
    }

    override fun _setIsBoldItalicDownloaded(isDownloaded: Boolean) {
        isBoldItalicDownloaded = isDownloaded
    }

    override fun _setIsItalicDownloaded(isDownloaded: Boolean) {
        isItalicDownloaded = isDownloaded
    }

    override fun _setIsRegularDownloaded(isDownloaded: Boolean) {
        isRegularDownloaded = isDownloaded
    }

    override fun _setItalicNumberOfAttempts(number: Int) {
        italicNumberOfAttempts = number
    }

    override fun _setRegularNumberOfAttempts(number: Int) {
        regularNumberOfAttempts = number
    }
}
