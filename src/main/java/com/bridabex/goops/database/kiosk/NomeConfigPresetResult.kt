/*
 * Bundles an optional config preset with nullable colour strings and bold, italic and underline
 * flags.
 */
package com.bridabex.goops.database.kiosk

class NomeConfigPresetResult(

    var configPreset: NomeConfigPreset? = null,

    var bgColor: String? = null,
    var txtColor: String? = null,
    var isBold: Boolean? = null,
    var isItalic: Boolean? = null,
    var isUnderline: Boolean? = null
)
