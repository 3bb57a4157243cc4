/*
 * Shrinks a single line or block of text until it fits the space its parent offers. An optional
 * set of alternative strings is measured first, and the widest of them, measured at the minimum
 * size, becomes the string used for fitting. Inside a BoxWithConstraints, a Paragraph of that
 * string is laid out repeatedly, starting from maxFontSize or 100.sp and shrinking by 10% per
 * step. The result is clamped to the min/max bounds, the real text is drawn at that size, and the
 * chosen size is reported through onTextLayout.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalFontFamilyResolver
import androidx.compose.ui.text.ExperimentalTextApi
import androidx.compose.ui.text.Paragraph
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.isSpecified
import androidx.compose.ui.unit.sp
import androidx.compose.ui.unit.takeOrElse
import androidx.compose.material3.LocalTextStyle
import kotlin.math.ceil

@OptIn(ExperimentalTextApi::class)
@Composable
fun AutoResizerTextView(
    text: String,
    texts: Array<String>? = null,
    modifier: Modifier = Modifier,
    padding : Dp = 5.dp,
    maxFontSize: TextUnit = TextUnit.Unspecified,
    minFontSize: TextUnit,
    color: Color = Color.Unspecified,
    fontStyle: FontStyle? = null,
    fontWeight: FontWeight? = null,
    fontFamily: FontFamily? = null,
    letterSpacing: TextUnit = TextUnit.Unspecified,
    textDecoration: TextDecoration? = null,
    textAlign: TextAlign,
    alignment : Alignment? = null,
    lineHeight: TextUnit = TextUnit.Unspecified,
    maxLines: Int = Int.MAX_VALUE,
    style: TextStyle = LocalTextStyle.current,
    overflow: TextOverflow = TextOverflow.Clip,
    onTextLayout: ((fontSize: TextUnit) -> Unit)? = null
) {
    // Builds a new array with text appended after the alternatives; it is null when texts is null,
    // which makes divideText fall back to text.
    val fullText = texts?.plus(text)
    // All candidates are compared at minFontSize so their widths share one scale.
    val widestTextStyle = style.merge(
        TextStyle(
            color = color,
            fontSize = minFontSize,
            fontWeight = fontWeight,
            fontStyle = fontStyle,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight
        )
    )
    // Because sizing uses the widest candidate rather than text, any string in the set is drawn at
    // the same computed size, as far as width decides it.
    val widestText = fullText?.getWidestText(widestTextStyle)

    val divideText = widestText ?: text

    // An explicit alignment wins; otherwise the box position follows textAlign, so Center centres
    // on both axes while Justify only centres horizontally at the top.
    val boxAlignMVal = alignment ?: when(textAlign) {
        TextAlign.Left -> Alignment.TopStart
        TextAlign.Right -> Alignment.TopEnd
        TextAlign.Center -> Alignment.Center
        TextAlign.Justify -> Alignment.TopCenter
        TextAlign.Start -> Alignment.TopStart
        TextAlign.End -> Alignment.TopEnd
        else -> Alignment.TopStart
    }

    // The maxWidth and maxHeight of this scope feed both the Paragraph width limit and the fit
    // test in the loop.
    BoxWithConstraints(
        modifier = modifier,
        contentAlignment = boxAlignMVal,
        propagateMinConstraints = false
    ) {
        // Initialize with the provided maxFontSize or a default value
        var maxFontSizePlaceholder = maxFontSize.takeOrElse { 100.sp }

        // Measures the text at the current candidate font size
        val measure: @Composable () -> Paragraph = {
            val textStyle = style.merge(
                TextStyle(
                    color = color,
                    fontSize = maxFontSizePlaceholder,
                    fontWeight = fontWeight,
                    fontStyle = fontStyle,
                    fontFamily = fontFamily,
                    letterSpacing = letterSpacing,
                    textDecoration = textDecoration,
                    textAlign = textAlign,
                    lineHeight = lineHeight
                )
            )
            Paragraph(
                text = divideText,
                style = textStyle,
                constraints = Constraints(maxWidth = ceil(with(LocalDensity.current) { maxWidth.toPx() }).toInt()),
                density = LocalDensity.current,
                fontFamilyResolver = LocalFontFamilyResolver.current,
                spanStyles = emptyList(),
                placeholders = emptyList(),
                maxLines = maxLines
            )
        }

        // Use the measure function to measure the text layout
        var textSize = measure()

        // Throws IllegalStateException when the width less half the padding is not finite and no
        // maxFontSize was given.
        check((maxWidth - (padding/2f)).value.isFinite() || maxFontSize.isSpecified) {
            "maxFontSize must be specified if the target width isn't finite!"
        }

        // Captured once so the loop condition can convert paragraph pixels to Dp.
        val density = LocalDensity.current

        // The loop stops once the size reaches minFontSize, so the last step can land below it; it
        // is clamped up only after the loop ends.
        while ((textSize.didExceedMaxLines || maxHeight < with(density) { textSize.height.toDp() }
            || maxWidth < with(density) { textSize.width.toDp() }) && maxFontSizePlaceholder > minFontSize) {
            // Each step keeps 90% of the size, e.g. 100.sp becomes 90, 81, 72.9… With minFontSize
            // 12.sp, step 20 gives about 12.16 and still loops, and step 21 gives about 10.94,
            // which ends the loop and is then raised to 12.
            maxFontSizePlaceholder *= 0.9f
            textSize = measure()
        }

        // Adjust the text size based on minFontSize and maxFontSize
        if (maxFontSizePlaceholder < minFontSize) maxFontSizePlaceholder = minFontSize
        else if (maxFontSize.isSpecified && maxFontSizePlaceholder > maxFontSize) maxFontSizePlaceholder = maxFontSize

        // Display the final Text composable
        Text(
            text = text,
            color = color,
            fontSize = maxFontSizePlaceholder,
            fontStyle = fontStyle,
            fontWeight = fontWeight,
            fontFamily = fontFamily,
            letterSpacing = letterSpacing,
            textDecoration = textDecoration,
            textAlign = textAlign,
            lineHeight = lineHeight,
            overflow = overflow,
            maxLines = maxLines,
            onTextLayout = {
                onTextLayout?.invoke(maxFontSizePlaceholder.value.toInt().sp)
            },
            style = style
        )
    }
}

/**
 * Returns the entry with the largest measured pixel width under textStyle.
 */
@Composable
private fun Array<out String>.getWidestText(textStyle: TextStyle): String {
    var maxLength = 0
    var maxText = ""
    // rememberTextMeasurer is composable, which is why this extension must be @Composable.
    val textMeasure = rememberTextMeasurer()
    forEach { currentText ->
        val currentLength = textMeasure.measure(currentText,textStyle).size.width
        // A strict comparison keeps the earlier entry on ties, so with text appended last, an
        // equally wide alternative wins over it.
        if (maxLength < currentLength) {
            maxLength = currentLength
            maxText = currentText
        }
    }
    // Stays the initial value only when no entry measures wider than zero pixels.
    return maxText
}
