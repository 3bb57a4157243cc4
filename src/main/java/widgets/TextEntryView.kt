/*
 * Keeps bold, italic and underline spans on the editable text in step with the current selection.
 * containsFormat asks whether one span of the given kind stretches over the whole selection. The
 * three setters share applySpan, which first cuts matching spans out of the selection and then, if
 * asked, lays one new span over it. With no selected text, both paths return at once, so a bare
 * cursor neither reads nor changes any format.
 */
package widgets

import android.content.Context
import android.graphics.Typeface
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatEditText

/**
 * The editable text of a custom label: bold, italic and underline spans over the selection
 * (format 1 = bold, 2 = italic, 3 = underline, as EditTextStyler asks for them).
 * The onText*Changed hooks are for subclasses such as RotatedTextView; this class calls none of them.
 */
open class TextEntryView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    AppCompatEditText(context, attrs) {

    fun containsFormat(format: Int): Boolean {
        val text = editableText ?: return false
        val start = selectionStart
        val end = selectionEnd
        if (start < 0 || end <= start) return false
        return when (format) {
            // getSpans also returns spans that only overlap the selection, so covers is what
            // demands a single span over all of it: bold on 0..5 with 2..8 selected reads as
            // false.
            1 -> text.getSpans(start, end, StyleSpan::class.java).any { it.style == Typeface.BOLD && covers(it, start, end) }
            2 -> text.getSpans(start, end, StyleSpan::class.java).any { it.style == Typeface.ITALIC && covers(it, start, end) }
            3 -> text.getSpans(start, end, UnderlineSpan::class.java).any { covers(it, start, end) }
            else -> false
        }
    }

    fun setBold(valid: Boolean) = applySpan(valid, { StyleSpan(Typeface.BOLD) }) { it is StyleSpan && it.style == Typeface.BOLD }

    fun setItalic(valid: Boolean) = applySpan(valid, { StyleSpan(Typeface.ITALIC) }) { it is StyleSpan && it.style == Typeface.ITALIC }

    fun setUnderline(valid: Boolean) = applySpan(valid, { UnderlineSpan() }) { it is UnderlineSpan }

    open fun onTextDimensionsChanged(p0: Int, p1: Int) {}

    open fun onTextBoundsChanged(p0: Int, p1: Int) {}

    open fun onTextLayoutChanged(p0: Int, p1: Int, p2: Int) {}

    open fun onTextRangeChanged(p0: Int, p1: Int, p2: Int) {}

    open fun onTextOffsetChanged(p0: Int, p1: Int) {}

    open fun onTextExtentChanged(p0: Int, p1: Int) {}

    private fun covers(span: Any, start: Int, end: Int): Boolean =
        editableText.getSpanStart(span) <= start && editableText.getSpanEnd(span) >= end

    /**
     * create must give a fresh span on each call, because one span object can sit at only one
     * place in the text, and each cut-off piece and the new span need their own.
     */
    private fun applySpan(valid: Boolean, create: () -> Any, matches: (Any) -> Boolean) {
        val text = editableText ?: return
        val start = selectionStart
        val end = selectionEnd
        if (start < 0 || end <= start) return
        text.getSpans(start, end, Any::class.java).filter(matches).forEach {
            val spanStart = text.getSpanStart(it)
            val spanEnd = text.getSpanEnd(it)
            val flags = text.getSpanFlags(it)
            text.removeSpan(it)
            // Keeps the parts of the old span outside the selection, with the old flags: bold on
            // 0..10 with 3..6 selected leaves 0..3 and 6..10, and 3..6 is bolded again only when
            // valid is true.
            if (spanStart < start) text.setSpan(create(), spanStart, start, flags)
            if (spanEnd > end) text.setSpan(create(), end, spanEnd, flags)
        }
        // EXCLUSIVE_INCLUSIVE lets text typed right at the end of the selection take the new style
        // too.
        if (valid) text.setSpan(create(), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE)
    }
}
