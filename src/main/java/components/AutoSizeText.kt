/*
 * Picks a font size by measuring. Inside BoxWithConstraints the box's max width and height are
 * known, and a remembered loop measures the text from maxFontSize downward until a layout fits.
 * The Text is then drawn at that size with ellipsis overflow.
 */
package components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/**
 * Text shown at the largest size from maxFontSize down to minFontSize (in 0.5 sp steps) whose
 * layout fits the box within maxLines; at minFontSize it is cut with an ellipsis.
 */
@Composable
fun AutoSizeText(
    text: String,
    modifier: Modifier = Modifier,
    color: Color = Color.Unspecified,
    minFontSize: TextUnit,
    maxFontSize: TextUnit,
    fontWeight: FontWeight? = null,
    contentAlignment: Alignment = Alignment.TopStart,
    textAlign: TextAlign? = null,
    maxLines: Int = Int.MAX_VALUE,
    minLines: Int = 1,
    lineSpacingRatio: Float = 1f
) {
    val measurer = rememberTextMeasurer()
    BoxWithConstraints(modifier = modifier, contentAlignment = contentAlignment) {
        val width = constraints.maxWidth
        val height = constraints.maxHeight
        // Recomputed only when one of these keys changes; minLines and textAlign are not keys, and
        // the measurement does not use them.
        val fontSize = remember(text, width, height, minFontSize, maxFontSize, fontWeight, maxLines, lineSpacingRatio) {
            var size = maxFontSize.value
            while (size > minFontSize.value) {
                val style = TextStyle(fontSize = size.sp, fontWeight = fontWeight, lineHeight = (size * lineSpacingRatio).sp)
                // Only the width is bounded here, so a layout that is too tall shows up in its
                // size rather than as overflow, while running past maxLines sets
                // hasVisualOverflow.
                val layout = measurer.measure(text, style, maxLines = maxLines, constraints = Constraints(maxWidth = width))
                // An unbounded height (Constraints.Infinity) skips the height test, so only width
                // and maxLines limit the size.
                if (!layout.hasVisualOverflow && (height == Constraints.Infinity || layout.size.height <= height)) break
                size -= 0.5f
            }
            // The loop never measures minFontSize itself and can step below it when the gap is not
            // a multiple of 0.5. For example, with max 12.3 and min 12, 12.3 fails, 11.8 ends the
            // loop, and this clamps the result back to 12.
            size.coerceAtLeast(minFontSize.value).sp
        }
        Box {
            Text(
                text = text,
                color = color,
                fontSize = fontSize,
                fontWeight = fontWeight,
                textAlign = textAlign,
                lineHeight = (fontSize.value * lineSpacingRatio).sp,
                maxLines = maxLines,
                minLines = minLines,
                overflow = TextOverflow.Ellipsis
            )
        }
    }
}
