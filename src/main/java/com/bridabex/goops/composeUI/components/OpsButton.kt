/*
 * A Compose button that shows a text label and takes its colors as packed ULong values, turned
 * into Color at draw time. It locks itself after each click. A click sets a local lock and then
 * calls the listener, and an effect keyed on that lock restores it after a delay.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.delay

@Composable
fun OpsButton(
    modifier: Modifier,
    height: Dp,
    text: String,
    containerColor: ULong,
    pressedContainerColor: ULong,
    disabledContainerColor: ULong,
    contentColor: ULong,
    enabled: Boolean,
    contentPadding: PaddingValues,
    clickedListener: () -> Unit,
){
    // The same source is passed to Button, so the press state collected here follows the real
    // touches on the button.
    val interactionSource = remember { MutableInteractionSource() }
    val isPressed = interactionSource.collectIsPressedAsState()
    // If enabled is false, the button shows disabledContainerColor whether or not it is pressed.
    // If enabled is true, it shows pressedContainerColor only while a press is held.
    val backgroundColor = if (enabled) {
        if (isPressed.value) pressedContainerColor
        else containerColor
    } else disabledContainerColor
    // Seeded from enabled, and reseeded whenever enabled changes. A click sets it false for 500 ms to block
    // double taps, and during that time the button draws disabledContainerColor.
    var isEnabled by remember(enabled) { mutableStateOf(enabled) }


    // Button's own enabled flag is the local lock, not the caller's flag.
    Button(
        onClick = {
            isEnabled = false
            clickedListener()
        },
        modifier = modifier.height(height),
        enabled = isEnabled,
        shape = RoundedCornerShape(9.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color(backgroundColor),
            disabledContainerColor = Color(disabledContainerColor)
        ),
        contentPadding = contentPadding,
        interactionSource = interactionSource
    ) {
        Text(
            text = text,
            style = TextStyle(
                color = Color(contentColor)
            )
        )
    }

    // Re-enable the button shortly after a click
    LaunchedEffect(isEnabled, enabled) {
        // Setting isEnabled false changes a key, so this block restarts and waits a fresh 500 ms.
        delay(500)
        // It restores the caller's current flag, not true, so a button the caller disabled
        // meanwhile stays disabled.
        isEnabled = enabled
    }
}
