/*
 * Describes one label element as Gson-mapped JSON fields. These cover its content (value,
 * placeholder, source list, option), its position, size and rotation, and its font and styling
 * flags. Every field is nullable and defaults to null, so any JSON key that is absent stays null
 * and callers must null-check before use.
 */
package com.bridabex.goops.entity

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelModel(
        @SerializedName("id")
        @Expose
        var id: Long? = null,
        @SerializedName("value")
        @Expose
        var value: String? = null,
        @SerializedName("checkbox")
        @Expose
        var checkbox: Boolean? = null,
        @SerializedName("yPos")
        @Expose
        var yPos: Int? = null,
        @SerializedName("format")
        @Expose
        var format: String? = null,
        @SerializedName("width")
        @Expose
        var width: Int? = null,
        @SerializedName("useValue")
        @Expose
        var useValue: Boolean? = null,
        @SerializedName("askLater")
        @Expose
        var askLater: Boolean? = null,
        @SerializedName("placeHolder")
        @Expose
        var placeHolder: String? = null,
        @SerializedName("type")
        @Expose
        var type: String? = null,
        @SerializedName("bold")
        @Expose
        var bold: Boolean? = null,
        @SerializedName("italic")
        @Expose
        var italic: Boolean? = null,
        @SerializedName("fontSize")
        @Expose
        var fontSize: Int? = null,
        @SerializedName("strikethrough")
        @Expose
        var strikethrough: Boolean? = null,
        @SerializedName("rotation")
        @Expose
        var rotation: Int? = null,
        @SerializedName("height")
        @Expose
        var height: Int? = null,
        @SerializedName("underline")
        @Expose
        var underline: Boolean? = null,
        @SerializedName("xPos")
        @Expose
        var xPos: Int? = null,
        @SerializedName("font")
        @Expose
        var font: String? = null,
        @SerializedName("source")
        @Expose
        var source: ArrayList<String>? = null,
        @SerializedName("option")
        @Expose
        var option: String? = null
) : Serializable
