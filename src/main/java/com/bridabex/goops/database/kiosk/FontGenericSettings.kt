/*
 * Holds font spacing, padding and vertical shift values that Gson maps by their JSON keys;
 * includeFontPadding defaults to false and every other field to null.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * The field scaleX is read and written under the key horizontalSpacing.
 */
data class FontGenericSettings(

    @SerializedName("letterSpacing")
    var letterSpacing: Float? = null,

    @SerializedName("lineSpacing")
    var lineSpacing: Float? = null,

    @SerializedName("includeFontPadding")
    var includeFontPadding: Boolean? = false,

    @SerializedName("topPaddingValue")
    var topPaddingValue: Float? = null,

    @SerializedName("translationVertical")
    var translationVertical: Float? = null,

    @SerializedName("horizontalSpacing")
    var scaleX: Float? = null
)
