/*
 * Renders a button labelled text by delegating to SecondaryButton, passing on only the text,
 * modifier and enabled flag; the colour, border and corner parameters are not forwarded in the
 * code shown.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import com.bridabex.ui.widgets.compose.SecondaryButton

@Composable
fun OpsOutlinedButton(
    modifier: Modifier,
    borderWidth: Dp,
    text: String,
    containerColor: Color,
    contentColor: Color,
    borderColor: Color,
    disabledBorderColor: Color,
    cornerRadius: Dp,
    enabled: Boolean,
    itemClickedListener: () -> Unit
) {
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed by interactionSource.collectIsPressedAsState()

    SecondaryButton(
        text = text,
        modifier = modifier,
        enabled = enabled
    ) {
        // Every click SecondaryButton reports is forwarded to the caller's listener with no extra
        // handling.
        itemClickedListener()
    }

}
