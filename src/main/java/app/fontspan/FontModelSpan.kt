package app.fontspan

import android.graphics.Paint
import android.graphics.Typeface
import android.text.TextPaint
import android.text.style.TypefaceSpan

/**
 * A [TypefaceSpan] that applies the typeface and spacing settings of a [FontModel] to the paint.
 */
class FontModelSpan(
    private val fontModel: FontModel
) : TypefaceSpan(fontModel.typeFace?.toString() ?: "") {

    override fun updateDrawState(ds: TextPaint) {
        applyFontModelToPaint(ds, fontModel)
    }

    override fun updateMeasureState(paint: TextPaint) {
        applyFontModelToPaint(paint, fontModel)
    }

    companion object {

        /**
         * Applies the model's typeface, faking bold or italic styles the typeface lacks,
         * then its letter spacing and horizontal scale.
         */
        private fun applyFontModelToPaint(paint: Paint, fontModel: FontModel) {
            // 0 means Typeface.NORMAL when the paint has no typeface yet.
            val oldStyle = paint.typeface?.style ?: 0
            val typeface = fontModel.typeFace
            // A null typeface leaves the paint untouched, including spacing and scale.
            if (typeface != null) {
                // These are styles the paint had that the new typeface lacks. For example,
                // BOLD_ITALIC (3) and not BOLD (1) gives ITALIC (2), so only italic is faked.
                val fakeStyle = oldStyle and typeface.style.inv()
                if ((fakeStyle and Typeface.BOLD) != 0) {
                    paint.isFakeBoldText = true
                }
                if ((fakeStyle and Typeface.ITALIC) != 0) {
                    // A negative skew slants glyph tops to the right to imitate italic.
                    paint.textSkewX = -0.25f
                }
                paint.typeface = typeface
                fontModel.letterSpacing?.let {
                    paint.letterSpacing = it
                }
                fontModel.scaleX?.let {
                    // A scale of 0 is skipped because it would squash the text to zero width.
                    if (it != 0.0f) {
                        paint.textScaleX = it
                    }
                }
            }
        }
    }
}
