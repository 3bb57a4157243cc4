/*
 * Base for the label item renderers: each subclass builds a view and ends by calling
 * placeItemInCanvas, which adds it to the canvas, sets its margins from the element's inch bounds
 * and updates the shared AutoHeightAccumulatedValues. That shared state holds a pending vertical
 * shift from auto-height items in the current row. The shift is folded into a running translation
 * when a later item starts a new row, so later rows move with the text above them. A row change is
 * detected only against the last placed item's y, so the result depends on placement order. The
 * companion's applySpans attaches font and style spans to text.
 */
package app.label5

import android.graphics.Typeface
import android.text.SpannableString
import android.text.Spanned
import android.text.style.StyleSpan
import android.text.style.UnderlineSpan
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import app.fontspan.CustomTypefaceSpan
import app.fontspan.FontModelSpan
import app.label3.LabelElement
import app.label3.Rotation
import com.bridabex.zylabeling.renderingengine.AutoHeightAccumulatedValues
import java.math.BigDecimal

abstract class ItemRenderer {
    /**
     * Inch lengths converted to pixels: xPixels and yPixels use the horizontal dpi, the Vertical
     * variants the vertical dpi, and all truncate, e.g. 1.5 inches at 203 dpi gives 304.
     */
    data class InchMeasurement(
        val xInch: Double,
        val yInch: Double,
        val renderingParameters: RenderingParameters
    ) {
        val xPixels: Int
            get() = (xInch * renderingParameters.horizontalDpi).toInt()
        val yPixels: Int
            get() = (yInch * renderingParameters.horizontalDpi).toInt()
        val xPixelsVertical: Int
            get() = (xInch * renderingParameters.verticalDpi).toInt()
        val yPixelsVertical: Int
            get() = (yInch * renderingParameters.verticalDpi).toInt()
    }

    /**
     * Per-render settings handed unchanged to every renderer; the two dpi values convert inches to
     * pixels and fontSizeMultiplier scales text sizes in TextRenderer.
     */
    data class RenderingParameters(
        val horizontalDpi: Int,
        val verticalDpi: Int,
        val leftMargin: Int,
        val widthScale: BigDecimal,
        val heightScale: BigDecimal,
        val useWhiteBackground: Boolean,
        val fontSizeMultiplier: Float,
    )

    protected fun placeItemInCanvas(
        itemView: View,
        canvas: ViewGroup,
        accumulatedValues: AutoHeightAccumulatedValues,
        printingElement: LabelElement,
        renderingParameters: RenderingParameters,
        makeAutoHeight: Boolean = false,
    ) {
        val printingElementLayer = printingElement.layer
        /**
         * A layer, when present, becomes the view's z, so higher layers draw above lower ones
         * among the canvas children.
         */
        if (printingElementLayer != null) {
            itemView.z = printingElementLayer.toFloat()
        }

        canvas.addView(itemView)
        /**
         * The view is added before its params are read; if they are not RelativeLayout params, the
         * margins below are not applied.
         */
        val itemLayoutParam = itemView.layoutParams as? RelativeLayout.LayoutParams

        val textView = if (itemView is TextView) itemView else null

        // On a new row, apply the pending translation; a negative one
        // is limited by the distance to the last rendered row
        if (accumulatedValues.lastRenderedY != printingElement.bounds?.yPixelsVertical ?: 0) {
            // Example: last row at y 100, this one at y 160, pending -80. The limit is 100 - 160 =
            // -60, so only -60 is added and the row cannot rise above the previous one. A positive
            // pending value is added in full.
            val lastY = accumulatedValues.lastTranslationY ?: 0
            val accumulatedTranslationY = if (lastY < 0) {
                val margin = accumulatedValues.lastRenderedY - (printingElement.bounds?.yPixelsVertical ?: 0)
                maxOf(lastY, margin)
            } else {
                lastY
            }
            accumulatedValues.accumulatedTranslationY = accumulatedValues.accumulatedTranslationY + accumulatedTranslationY
            // Cleared so the new row starts collecting its own growth.
            accumulatedValues.lastTranslationY = null
        }

        val xPixels = printingElement.viewBounds.xPixels
        val yPixels = printingElement.viewBounds.yPixelsVertical

        var xMargin = printingElement.bounds?.xPixels ?: 0
        /**
         * Every item of a row gets the same accumulated translation, so the row moves as a unit.
         */
        var yMargin = (printingElement.bounds?.yPixelsVertical ?: 0) + accumulatedValues.accumulatedTranslationY

        // Text rotated by 90/270 degrees turns around its centre, so shift the margins to match
        if (textView != null && (printingElement.rotation == Rotation.Deg90 || printingElement.rotation == Rotation.Deg270)) {
            // Example: a 200 x 50 view with bounds at (10, 20) gets xMargin 10 - 100 + 25 = -65
            // and yMargin 20 + 100 - 25 = 95. After turning 90 degrees around its centre, it
            // covers x 10 to 60 and y 20 to 220, with its corner at the bounds' origin.
            xMargin = (xMargin - xPixels / 2) + (yPixels / 2)
            yMargin = (yMargin + xPixels / 2) - (yPixels / 2)
        }

        itemLayoutParam?.run {
            leftMargin = xMargin
            topMargin = yMargin
        }

        var heightValue = printingElement.viewBounds.yPixelsVertical

        if (makeAutoHeight) {
            val hWidthSpec = View.MeasureSpec.makeMeasureSpec(
                printingElement.viewBounds.xPixels,
                View.MeasureSpec.EXACTLY
            )
            // A height spec of 0 is UNSPECIFIED mode, so the view is measured at its exact width
            // with unlimited height.
            itemView.measure(hWidthSpec, 0)
            val valueToAdd = if (textView != null) {
                val textViewText = (itemView as TextView).text
                if (textViewText == null || textViewText.isEmpty()) {
                    0.0
                } else {
                    // Measured pixels are rescaled by verticalDpi / ppiY into the label's vertical
                    // pixel scale; text views with empty text count as height 0.
                    itemView.measuredHeight.toDouble() * renderingParameters.verticalDpi / accumulatedValues.ppiY
                }
            } else {
                itemView.measuredHeight.toDouble() * renderingParameters.verticalDpi / accumulatedValues.ppiY
            }

            heightValue = valueToAdd.toInt()
            // Growth over the designed height, negative when the content is shorter. Within a row
            // the largest growth is kept: +30 then +10 leaves 30 pending.
            val lastAutoHeight = heightValue - printingElement.viewBounds.yPixelsVertical

            val translationY = accumulatedValues.lastTranslationY
            if (translationY != null) {
                accumulatedValues.lastTranslationY = maxOf(translationY, lastAutoHeight)
            } else {
                accumulatedValues.lastTranslationY = lastAutoHeight
            }
        }

        /**
         * Remembered for row detection on the next call. bottomY keeps the lowest edge so far,
         * including the translation and any auto height.
         */
        accumulatedValues.lastRenderedY = printingElement.bounds?.yPixelsVertical ?: 0
        accumulatedValues.bottomY = maxOf(
            accumulatedValues.bottomY,
            (printingElement.bounds?.yPixelsVertical ?: 0) + accumulatedValues.accumulatedTranslationY + heightValue
        )
    }

    companion object {
        /**
         * An entry is skipped entirely when it has no font model or the model has no typeface, so
         * its italic and underline are dropped too. A custom typeface span is added only when
         * useCustomTypeface is true, not when it is null. A FontModelSpan is added for every
         * remaining entry. EXCLUSIVE_EXCLUSIVE keeps text inserted at the edges out of the span,
         * and start and end must lie within the string or setSpan throws.
         */
        fun applySpans(
            spannableString: SpannableString,
            spannableItems: ArrayList<SpanHolder.SpanData>
        ) {
            spannableItems.forEach {
                val fontModel = it.fontModel ?: return@forEach
                val typefaceContainer = fontModel.typeFace ?: return@forEach

                if (it.useCustomTypeface == true) {
                    spannableString.setSpan(
                        CustomTypefaceSpan(typefaceContainer),
                        it.start,
                        it.end,
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                    )
                }
                if (it.isItalic) {
                    spannableString.setSpan(StyleSpan(Typeface.ITALIC), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                if (it.isUnderline) {
                    spannableString.setSpan(UnderlineSpan(), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                }
                spannableString.setSpan(FontModelSpan(fontModel), it.start, it.end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }
}
