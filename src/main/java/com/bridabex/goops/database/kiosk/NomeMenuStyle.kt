/*
 * Holds one menu display style: colors, bold, italic and underline flags, and a removed flag.
 */
package com.bridabex.goops.database.kiosk

/**
 * The font flags default to false but may be null.
 */
data class NomeMenuStyle(
    var id: String,
    var bgColor: String? = null,
    var txtColor: String? = null,
    var isBold: Boolean? = false,
    var isItalic: Boolean? = false,
    var isUnderline: Boolean? = false,
    var isRemoved: Boolean = false
)
