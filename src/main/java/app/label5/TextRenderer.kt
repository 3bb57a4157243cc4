/*
 * Renders a text element: inflates a plain or shrink-to-fit text view, sizes it from the view
 * bounds, and applies alignment, a font model from FontRepository and the element's styles. It
 * then places the view through ItemRenderer.placeItemInCanvas. Auto-height elements get
 * wrap-content height and are measured during placement, so their growth can shift the rows placed
 * after them. The font size is the element's size times fontSizeMultiplier, in pixels.
 */
package app.label5

import android.graphics.Color
import android.graphics.Typeface
import android.os.Build
import android.text.SpannableString
import android.text.style.StrikethroughSpan
import android.text.style.UnderlineSpan
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatTextView
import app.fontspan.FontRequest
import app.label3.LabelElement
import app.label3.Rotation
import com.bridabex.zylabeling.renderingengine.AutoHeightAccumulatedValues
import com.bridabex.zylabeling.renderingengine.R
import com.bridabex.zylabeling.renderingengine.view.AutoResizerCompositeTextView
import fonts.FontRepository

/**
 * fontRepository supplies the typeface and the spacing, scale and padding values for each font
 * request.
 */
class TextRenderer(private val fontRepository: FontRepository) : ItemRenderer() {
    fun renderItem(
        printingElement: LabelElement.TextElement,
        canvas: ViewGroup,
        autoHeightValues: AutoHeightAccumulatedValues,
        renderingParameters: RenderingParameters
    ) {
        // Shrink-to-fit text uses a layout whose root is AutoResizerCompositeTextView, which also
        // receives a minimum font size below.
        val textView = if (printingElement.text.isShrinkToFit) {
            val inflated = LayoutInflater.from(canvas.context)
                .inflate(R.layout.custom_label_shrink_to_fit_text_view, null, true)
            inflated as AutoResizerCompositeTextView
        } else {
            val inflated = LayoutInflater.from(canvas.context)
                .inflate(R.layout.custom_label_text_view, null, true)

            inflated as AppCompatTextView
        }

        if (Build.VERSION.SDK_INT >= 28) {
            // Available from API 28; turning it off stops fallback fonts' ascent and descent from
            // enlarging the line height.
            textView.setFallbackLineSpacing(false)
        }

        // Width is fixed; height wraps the content for auto-height text, otherwise it is the
        // bounds height in vertical pixels.
        textView.layoutParams = RelativeLayout.LayoutParams(
            printingElement.viewBounds.xPixels,
            if (printingElement.text.isAutoHeight) {
                RelativeLayout.LayoutParams.WRAP_CONTENT
            } else {
                printingElement.viewBounds.yPixelsVertical
            }
        )

        val gravityHorizontal = when (printingElement.text.attributes.textAlignment) {
            LabelElement.TextAttributes.TextAlignment.Start -> Gravity.START
            LabelElement.TextAttributes.TextAlignment.Center -> Gravity.CENTER_HORIZONTAL
            LabelElement.TextAttributes.TextAlignment.End -> Gravity.END
        }
        val gravityVertical = when (printingElement.text.attributes.verticalAlignment) {
            LabelElement.TextAttributes.VerticalAlignment.Top -> Gravity.TOP
            LabelElement.TextAttributes.VerticalAlignment.Middle -> Gravity.CENTER_VERTICAL
            LabelElement.TextAttributes.VerticalAlignment.Bottom -> Gravity.BOTTOM
        }

        // The horizontal and vertical flags combine with or, e.g. Center and Bottom give
        // CENTER_HORIZONTAL | BOTTOM.
        textView.gravity = gravityHorizontal or gravityVertical

        val fontRequest = FontRequest(
            isCustomType = printingElement.text.attributes.isCustomFont,
            name = printingElement.text.attributes.fontName,
            internalName = printingElement.text.attributes.newFontName,
            isBold = printingElement.text.attributes.isBold,
            isItalic = printingElement.text.attributes.isItalic,
            size = printingElement.text.attributes.fontSize
        )
        val fontModel = fontRepository.getFontModel(fontRequest)

        // Example: font size 14 with multiplier 1.5 gives 21, set with COMPLEX_UNIT_PX so no
        // screen density is applied.
        val realSize = printingElement.text.attributes.fontSize * renderingParameters.fontSizeMultiplier
        textView.apply {
            paint.isAntiAlias = false

            text = printingElement.text.content

            setTextSize(TypedValue.COMPLEX_UNIT_PX, realSize)
            if (this is AutoResizerCompositeTextView) {
                setFontSizeLimit(printingElement.text.attributes.minimumFontSize * renderingParameters.fontSizeMultiplier)
            }

            setMinEms(2)

            typeface = fontModel.typeface
            setIncludeFontPadding(fontModel.isIncludeFontPadding)
            fontModel.letterSpacing?.let {
                letterSpacing = it.toFloat()
            }
            fontModel.lineSpacing?.let {
                setLineSpacing(it.toFloat(), 1f)
            }
            fontModel.scaleX?.let {
                // A scaleX of zero is ignored, keeping the view's existing horizontal scale.
                if (it.toFloat() != 0f) textScaleX = it.toFloat()
            }
            // Order matters: this legacy top padding, -9 * realSize / 14 (e.g. -18 at 28 px), is
            // replaced by topPaddingValue when the font model has one, since that setPadding runs
            // after it. Shrink-to-fit text gets 0 here.
            if (fontModel.isLegacyPadTop) {
                setPadding(0, if (!printingElement.text.isShrinkToFit) (-9 * realSize / 14).toInt() else 0, 0, 0)
            }
            fontModel.topPaddingValue?.let {
                setPadding(0, it.toInt(), 0, 0)
            }
            fontModel.translationVertical?.let {
                translationY = it.toFloat()
            }

            // Enabled elements draw white text on black; others draw black text on a transparent
            // background.
            setTextColor(if (printingElement.isEnabled) Color.WHITE else Color.BLACK)
            setBackgroundColor(if (printingElement.isEnabled) Color.BLACK else Color.TRANSPARENT)

            // The default pivot is the view centre, matching the margin shift placeItemInCanvas
            // makes for 90 and 270 degrees.
            if (printingElement.rotation != Rotation.Deg0) rotation = printingElement.rotation.value

            if (printingElement.text.attributes.isStrikethrough) {
                val str = text
                // Wraps the current text so the whole string is struck through; SpannableString
                // copies any spans already on its source.
                val spannableStringStrike = SpannableString(str)
                spannableStringStrike.setSpan(StrikethroughSpan(), 0, spannableStringStrike.length, 0)
                text = spannableStringStrike
            }

            // Bold with italic is checked first, since the bold branch alone would otherwise
            // match. The style is applied after the font model's typeface so it builds on that
            // typeface rather than being replaced.
            if (printingElement.text.attributes.isBold && printingElement.text.attributes.isItalic) setTypeface(
                typeface,
                Typeface.BOLD_ITALIC
            )
            else if (printingElement.text.attributes.isBold) setTypeface(typeface, Typeface.BOLD)
            else if (printingElement.text.attributes.isItalic) setTypeface(typeface, Typeface.ITALIC)

            if (printingElement.text.attributes.isUnderline) {
                val str = text
                // Built from the text after strikethrough, so both spans remain when both flags
                // are set.
                val spannableStringUnderline = SpannableString(str)
                spannableStringUnderline.setSpan(UnderlineSpan(), 0, spannableStringUnderline.length, 0)
                text = spannableStringUnderline
            }
        }

        // Unlike the other renderers here, text passes its auto-height flag, so it can add a
        // pending shift for the rows below.
        placeItemInCanvas(
            textView,
            canvas,
            autoHeightValues,
            printingElement,
            renderingParameters,
            printingElement.text.isAutoHeight
        )
    }
}
