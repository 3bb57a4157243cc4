/*
 * Renders a square-cornered Material 3 button with an optional left-arrow image and an optional
 * single-line label. One interaction source is passed to the Button, and its collected pressed
 * state picks the container and content colors on each recomposition. When the button is disabled,
 * the content color is Color.Unspecified whatever the press state. The Button and the label each
 * invoke clickedListener.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.bridabex.goops.DrawableResources

@Composable
fun DialogIconButton(
    modifier: Modifier,
    text: String? = null,
    textArray: Array<String>? = null,
    enabled: Boolean,
    normalContainerColor: Color,
    pressedContainerColor: Color,
    normalContentColor: Color,
    minFontSize: TextUnit = 10.sp,
    fontSize: TextUnit = 15.sp,
    pressedContentColor: Color,
    showArrow: Boolean = true,
    fontWeight: FontWeight = FontWeight.Normal,
    clickedListener: () -> Unit
) {

    // Remembered so the same source survives recomposition, which lets the pressed state below
    // keep tracking the Button's interactions.
    val pressedInteractionSource = remember { MutableInteractionSource() }

    // Reading isPressed.value in this composable makes it recompose whenever a press starts or
    // ends, which swaps the colors.
    val isPressed = pressedInteractionSource.collectIsPressedAsState()

    val backgroundContainerColor = if (isPressed.value) {
        pressedContainerColor
    } else {
        normalContainerColor
    }

    // The enabled check comes first, so a disabled button never shows pressedContentColor or
    // normalContentColor.
    val contentColor = if (enabled.not()) {
        Color.Unspecified
    } else if (isPressed.value) {
        pressedContentColor
    } else {
        normalContentColor
    }

    Button(
        modifier = Modifier.wrapContentSize(),
        onClick = { clickedListener() },
        shape = RoundedCornerShape(0.dp),
        enabled = enabled,
        colors = ButtonDefaults.buttonColors(
            containerColor = backgroundContainerColor,
        ),
        contentPadding = PaddingValues(4.dp),
        interactionSource = pressedInteractionSource
    ) {

        if (showArrow) {
            // The caller's modifier is applied to this arrow image, not to the Button. The label
            // text doubles as the content description, and SrcIn recolors the arrow's opaque
            // pixels to contentColor.
            Image(
                painter = painterResource(DrawableResources.arrow_left),
                contentDescription = text,
                modifier = modifier.align(Alignment.CenterVertically),
                alignment = Alignment.Center,
                colorFilter = ColorFilter.tint(color = contentColor, blendMode = BlendMode.SrcIn),
            )
        }

        // With text null, textArray is never passed on and only the arrow, if shown, appears.
        if (text != null) {

            val textStyle = TextStyle(
                color = contentColor,
                fontSize = fontSize,
                fontWeight = fontWeight,
            )

            // fontSize sets both the style size and maxFontSize, so the label starts at that size;
            // minFontSize is passed as the lower size bound.
            AutoResizerTextView(
                modifier = Modifier.align(Alignment.CenterVertically)
                    .clickable(
                        interactionSource = remember {
                            // This separate source with indication = null gives the label no
                            // ripple, and pressing it does not change isPressed, so the colors
                            // stay as they are.
                            MutableInteractionSource()
                        },
                        indication = null,
                        enabled = enabled,
                        onClick = { clickedListener() }
                    ),
                text = text,
                textAlign = TextAlign.Center,
                style = textStyle,
                maxFontSize = fontSize,
                minFontSize = minFontSize,
                maxLines = 1,
                texts = textArray
            )

        }
    }
}
