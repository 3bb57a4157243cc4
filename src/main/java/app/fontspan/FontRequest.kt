package app.fontspan

/**
 * @param isCustomFont - whether a custom font was requested.
 * @param font - the original font request value.
 * @param newFont - the font name requested for the new font implementation.
 * @param bold - whether bold was requested.
 * @param italic - whether italic was requested.
 * @param fontSize - the requested font size.
 * @param topPaddingValue - top padding adjustment for the font; defaults to 1.
 * @param translationVertical - vertical translation for the font; defaults to -1.
 * @param isComposite - whether the request is a composite style request.
 */
data class FontRequest(
    val isCustomFont: Boolean?,
    val font: String?,
    val newFont: String?,
    val bold: Boolean?,
    val italic: Boolean?,
    val fontSize: Float?,
    val topPaddingValue: Int? = 1,
    val translationVertical: Float? = -1f,
    val isComposite: Boolean? = false
)
