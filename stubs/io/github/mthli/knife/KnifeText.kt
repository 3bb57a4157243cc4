/*
 * Stand-in for the Knife rich-text editor (io.github.mthli Knife, not on Maven Central): an EditText whose
 * bold, italic, underline and strikethrough calls set or clear Android spans over the selection.
 */
package io.github.mthli.knife

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StrikethroughSpan
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import android.widget.EditText

open class KnifeText @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : EditText(context, attrs) {

    fun bold(valid: Boolean) = style(FORMAT_BOLD, valid)

    fun italic(valid: Boolean) = style(FORMAT_ITALIC, valid)

    fun underline(valid: Boolean) = style(FORMAT_UNDERLINED, valid)

    fun strikethrough(valid: Boolean) = style(FORMAT_STRIKETHROUGH, valid)

    /** True when the whole selection carries the format. */
    fun contains(format: Int): Boolean {
        val start = selectionStart
        val end = selectionEnd
        if (start >= end) return false
        return (start until end).all { i -> spansIn(format, i, i + 1).any { editableText.getSpanStart(it) <= i && editableText.getSpanEnd(it) > i } }
    }

    private fun style(format: Int, valid: Boolean) {
        val start = selectionStart
        val end = selectionEnd
        if (start >= end) return
        // Each span of the format that overlaps the selection is removed whole, so any part of it
        // outside the selection loses the format too. Knife itself sets those outer parts again
        // before and after the selection.
        spansIn(format, start, end).forEach { editableText.removeSpan(it) }
        if (valid) editableText.setSpan(newSpan(format), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }

    private fun spansIn(format: Int, start: Int, end: Int): List<Any> = when (format) {
        FORMAT_BOLD, FORMAT_ITALIC -> editableText.getSpans(start, end, StyleSpan::class.java)
            .filter { it.style == (if (format == FORMAT_BOLD) Typeface.BOLD else Typeface.ITALIC) }
        FORMAT_UNDERLINED -> editableText.getSpans(start, end, UnderlineSpan::class.java).toList()
        else -> editableText.getSpans(start, end, StrikethroughSpan::class.java).toList()
    }

    private fun newSpan(format: Int): Any = when (format) {
        FORMAT_BOLD -> StyleSpan(Typeface.BOLD)
        FORMAT_ITALIC -> StyleSpan(Typeface.ITALIC)
        FORMAT_UNDERLINED -> UnderlineSpan()
        else -> StrikethroughSpan()
    }

    companion object {
        const val FORMAT_BOLD = 0x01
        const val FORMAT_ITALIC = 0x02
        const val FORMAT_UNDERLINED = 0x03
        const val FORMAT_STRIKETHROUGH = 0x04
    }
}
