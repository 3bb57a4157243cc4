/*
 * Draws a rounded, padded dialog button whose background and label colour follow the press state,
 * and which calls the given listener on click. One remembered interaction source is both read for
 * the press state and passed to the button, so a press recolours it on the next recomposition.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import theme2.ZYTheme

/**
 * textColor is passed on as the label's font size, and fontFamily as its font weight.
 */
@Composable
fun DialogButton(
    modifier: Modifier,
    text: String,
    enabled: Boolean,
    color: Color,
    pressedColor: Color,
    disabledColor: Color,
    textColor: TextUnit,
    disabledTextColor: Color,
    fontFamily: FontWeight? = FontWeight.Normal,
    clickedListener: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    // This is true only while a press is in progress on the button that receives this same source;
    // without that wiring it would stay false.
    val isPressed by interactionSource.collectIsPressedAsState()
    val buttonColor = if (isPressed) pressedColor else color
    // Colour of the label: pressed or normal when enabled, half-transparent when disabled.
    val disabledButtonColor =
        if (enabled) if (isPressed) disabledTextColor else disabledColor else disabledColor.copy(
            alpha = .5f
        )
    // When the button is disabled its container is transparent, so only the faded label shows.
    Button(
        onClick = { clickedListener() },
        modifier = modifier.padding(horizontal = ZYTheme.dimens.primaryButtonPadding),
        contentPadding = PaddingValues(start = (10).dp, end = (10).dp),
        shape = RoundedCornerShape(ZYTheme.dimens.primaryButtonBorderRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = buttonColor,
            disabledContainerColor = Color.Transparent
        ),
        enabled = enabled,
        interactionSource = interactionSource
    ) {
        Text(
            text = text,
            style = TextStyle(color = disabledButtonColor, fontSize = textColor, fontWeight = fontFamily)
        )
    }
}
