/*
 * Draws a rounded, card-style button that runs one callback on tap and another on long press. It
 * shows its pressed state by swapping the container and text colors rather than by a ripple. A
 * remembered interaction source is shared between the click handler and a pressed-state observer,
 * so each press recomposes the button with the pressed colors. An optional print-preview icon sits
 * before the centered label, and the label turns bold when marked selected.
 */
package app.compose.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.DrawableResources
import printing.PrintPreview
import app.resources.ColorIds as AppResourceIds
import theme2.ZYTheme

/**
 * combinedClickable, which gives separate tap and long-press callbacks, is behind an experimental
 * opt-in in the Compose Foundation library.
 */
@OptIn(androidx.compose.foundation.ExperimentalFoundationApi::class)
@Composable
fun drawLongPressButton(
    modifier: Modifier = Modifier,
    buttonModifier: Modifier = Modifier,
    text: String,
    textColor: Color,
    fontSize: TextUnit = ZYTheme.dimens.primaryButtonText,
    borderColor: Color? = null,
    pressedTextColor: Color,
    iconTint: Color,
    containerColor: Color,
    pressedColor: Color,
    disabledTextColor: Color,
    enabled: Boolean = true,
    clickedListener: () -> Unit,
    printPreview: PrintPreview? = null,
    isSelected: Boolean? = null,
    longClickedListener: () -> Unit
) {
    // Remembered so the same source survives recomposition; the pressed state below only sees
    // presses emitted through this exact instance.
    var interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()
    // Disabled buttons use the normal colors at half opacity
    val isPressedColor = if (enabled) {
        if (isPressed) pressedColor else containerColor
    } else {
        containerColor.copy(alpha = 0.5f)
    }
    // The label color follows the same rules as the container: an opaque textColor becomes alpha
    // 0.5 when disabled, and pressedTextColor applies only while the button is enabled and held.
    val isPressedColor2 = if (enabled) {
        if (isPressed) pressedTextColor else textColor
    } else {
        textColor.copy(alpha = 0.5f)
    }
    // The enabled check lives inside both lambdas, so a disabled button still takes touches but
    // ignores them. Indication is null because the color swap is the press feedback. Corners are
    // 50dp on the GoOps flavor and 5dp otherwise, and a 1dp border is drawn only when borderColor
    // is given.
    Card(
        modifier = modifier
            .heightIn(min = ZYTheme.dimens.primaryButtonHeight)
            .padding(2.dp)
            .combinedClickable(
                interactionSource = interactionSource,
                indication = null,
                onLongClick = { if (enabled) longClickedListener() },
                onClick = { if (enabled) clickedListener() }
            ),
        shape = RoundedCornerShape((if (AppFlavor.isGoOps()) 50 else 5).dp),
        colors = CardDefaults.cardColors(
            containerColor = isPressedColor,
            disabledContainerColor = isPressedColor.copy(alpha = 0.5f)
        ),
        border = borderColor?.let { BorderStroke(1.dp, it) }
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Only the presence of printPreview matters here; this button never reads its
            // contents.
            if (printPreview != null) {
                Image(
                    painter = painterResource(id = DrawableResources.ic_print_preview),
                    contentDescription = "",
                    modifier = Modifier.padding(2.dp).width(30.dp).height(30.dp),
                    colorFilter = ColorFilter.tint(colorResource(id = AppResourceIds.colorPrimary))
                )
            }
            // The label is bold only when isSelected is exactly true; null and false both give
            // normal weight.
            Text(
                text = text,
                color = isPressedColor2,
                fontSize = fontSize,
                fontWeight = if (isSelected == true) FontWeight.Bold else FontWeight.Normal,
                textAlign = TextAlign.Center
            )
        }
    }
}
