/*
 * Groups optional font settings for the regular, bold, italic and bold-italic styles; each
 * defaults to null.
 */
package com.bridabex.goops.database.kiosk

data class AndroidFontSettings(
    var regular: FontGenericSettings? = null,
    var bold: FontGenericSettings? = null,
    var italic: FontGenericSettings? = null,
    var boldItalic: FontGenericSettings? = null
)
