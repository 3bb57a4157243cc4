package app.fontspan

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A [TypefaceSpan] that applies the given [Typeface] directly to the paint.
 */
class CustomTypefaceSpan(private val newType: Typeface) : TypefaceSpan(newType.toString()) {

    /**
     * Neither override calls super, so the family string passed to TypefaceSpan is never applied.
     * Measure and draw set the same Typeface, so measured widths match what is drawn.
     */
    override fun updateDrawState(ds: TextPaint) {
        applyTypefaceToPaint(ds, newType)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyTypefaceToPaint(paint, newType)
    }

    companion object {

        /**
         * Sets the given [Typeface] on the [Paint].
         */
        private fun applyTypefaceToPaint(paint: Paint, tf: Typeface) {
            // Just apply the typeface — the typeface already accounts for the style
            paint.typeface = tf
        }
    }
}
