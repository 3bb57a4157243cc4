package app.label5

import app.fontspan.FontModel

/** Holds the styled spans of a label text, as collected while the text is built. */
class SpanHolder {

    /**
     * One styled range [start, end) of a label text: its font model, italic and underline flags,
     * and whether the font model's typeface is applied as a custom typeface span.
     */
    data class SpanData(
        val start: Int,
        val end: Int,
        val fontModel: FontModel?,
        val isItalic: Boolean,
        val isUnderline: Boolean,
        val useCustomTypeface: Boolean?
    )
}
