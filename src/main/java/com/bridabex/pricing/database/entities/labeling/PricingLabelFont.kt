/*
 * Describes one label font family as an ObjectBox record and as a JSON object, and exposes it
 * through the FontFamilyInfo accessors. Each of four styles (regular, italic, bold, bold italic)
 * has a font name, a URL, an attempt counter and a downloaded flag, all read and written through
 * the underscore methods. The androidSettings property is saved as JSON text by
 * FontSettingsConverter. The download list is kept only in memory, and _clearListUrls must run
 * before _addListUrl can add anything to it.
 */
package com.bridabex.pricing.database.entities.labeling

import com.google.gson.annotations.SerializedName

import com.bridabex.pricing.database.converters.FontSettingsConverter

import com.bridabex.zylabeling.portal.model.FontDownload

import com.bridabex.goops.database.kiosk.AndroidFontSettings

import app.label4.FontFamilyInfo

import io.objectbox.annotation.Convert
import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Transient

/**
 * ObjectBox stores every constructor property except listUrls, which its Transient annotation
 * excludes. An obId of 0 marks a record not yet put, and ObjectBox assigns the id on insert. Each
 * SerializedName value equals its property name, so renaming a property in code keeps the same
 * JSON key.
 */
@Entity
data class PricingLabelFont(
    @SerializedName("obId")
    @Id
    var obId: Long = 0,

    @SerializedName("key")
    var key: String? = null,

    @SerializedName("displayName")
    var displayName: String? = null,

    @SerializedName("regularFontName")
    var regularFontName: String? = null,

    @SerializedName("regularFontURL")
    var regularFontURL: String? = null,

    @SerializedName("boldFontName")
    var boldFontName: String? = null,

    @SerializedName("boldFontURL")
    var boldFontURL: String? = null,

    @SerializedName("italicFontName")
    var italicFontName: String? = null,

    @SerializedName("italicFontURL")
    var italicFontURL: String? = null,

    @SerializedName("boldItalicFontName")
    var boldItalicFontName: String? = null,

    @SerializedName("boldItalicFontURL")
    var boldItalicFontURL: String? = null,

    @Convert(converter = FontSettingsConverter::class, dbType = String::class)
    @SerializedName("androidSettings")
    var androidSettings: AndroidFontSettings? = null,

    @SerializedName("regularNumberOfAttempts")
    var regularNumberOfAttempts: Int? = 0,

    @SerializedName("italicNumberOfAttempts")
    var italicNumberOfAttempts: Int? = 0,

    @SerializedName("boldItalicNumberOfAttempts")
    var boldItalicNumberOfAttempts: Int? = 0,

    @SerializedName("boldNumberOfAttempts")
    var boldNumberOfAttempts: Int? = 0,

    @SerializedName("isRegularDownloaded")
    var isRegularDownloaded: Boolean? = false,

    @SerializedName("isItalicDownloaded")
    var isItalicDownloaded: Boolean? = false,

    @SerializedName("isBoldItalicDownloaded")
    var isBoldItalicDownloaded: Boolean? = false,

    @SerializedName("isBoldDownloaded")
    var isBoldDownloaded: Boolean? = false,

    @Transient
    @SerializedName("listUrls")
    var listUrls: java.util.ArrayList<FontDownload>? = null
): FontFamilyInfo {
    // Returns key rather than obId, so the identity seen through FontFamilyInfo is the text key,
    // which is null when key was never set.
    override fun _getId(): String? {
        return key
    }

    override fun _getViewName(): String? {
        return displayName
    }

    override fun _getRegularFontName(): String? {
        return regularFontName
    }

    override fun _getRegularFontURL(): String? {
        return regularFontURL
    }

    // The counter defaults to 0 but is nullable, so callers must handle null when a parsed object
    // carried an explicit null for it.
    override fun _getRegularNumberOfAttempts(): Int? {
        return regularNumberOfAttempts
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

    override fun _getBoldFontName(): String? {
        return boldFontName
    }

    override fun _getBoldFontURL(): String? {
        return boldFontURL
    }

    override fun _getBoldNumberOfAttempts(): Int? {
        return boldNumberOfAttempts
    }

    override fun _getBoldItalicFontName(): String? {
        return boldItalicFontName
    }

    override fun _getBoldItalicFontURL(): String? {
        return boldItalicFontURL
    }

    override fun _getBoldItalicNumberOfAttempts(): Int? {
        return boldItalicNumberOfAttempts
    }

    // Setters take a non-null Int, so once a counter is written through one it can no longer be
    // null. Each setter changes only its own style.
    override fun _setBoldItalicNumberOfAttempts(number: Int) {
        boldItalicNumberOfAttempts = number
    }

    override fun _setRegularNumberOfAttempts(number: Int) {
        regularNumberOfAttempts = number
    }

    override fun _setItalicNumberOfAttempts(number: Int) {
        italicNumberOfAttempts = number
    }

    override fun _setBoldNumberOfAttempts(number: Int) {
        boldNumberOfAttempts = number
    }

    // Downloaded flags default to false and follow the same pattern as the counters: the getter is
    // nullable and the setter is not.
    override fun _getIsRegularDownloaded(): Boolean? {
        return isRegularDownloaded
    }

    override fun _setIsRegularDownloaded(isDownloaded: Boolean) {
        isRegularDownloaded = isDownloaded
    }

    override fun _getIsItalicDownloaded(): Boolean? {
        return isItalicDownloaded
    }

    override fun _setIsItalicDownloaded(isDownloaded: Boolean) {
        isItalicDownloaded = isDownloaded
    }

    override fun _getIsBoldDownloaded(): Boolean? {
        return isBoldDownloaded
    }

    override fun _setIsBoldDownloaded(isDownloaded: Boolean) {
        isBoldDownloaded = isDownloaded
    }

    override fun _getIsBoldItalicDownloaded(): Boolean? {
        return isBoldItalicDownloaded
    }

    override fun _setIsBoldItalicDownloaded(isDownloaded: Boolean) {
        isBoldItalicDownloaded = isDownloaded
    }

    // Returns the list itself, not a copy, so changes made by the caller alter this object. The
    // list is not saved with the record.
    override fun _getListUrls(): java.util.ArrayList<FontDownload>? {
        return listUrls
    }

    // Replaces any existing list, or a null one, with a new empty list. This must run before
    // _addListUrl for additions to take effect.
    override fun _clearListUrls() {
        listUrls = java.util.ArrayList()
    }

    // When listUrls is null the add is skipped without error. For example, on a record where
    // _clearListUrls was never called, the font is lost.
    override fun _addListUrl(fontDownload: FontDownload) {
        listUrls?.add(fontDownload)
    }
}
