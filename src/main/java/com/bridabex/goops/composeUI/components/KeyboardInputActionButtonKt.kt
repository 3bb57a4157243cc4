/*
 * Draws a 48 dp round, transparent button whose icon shows the keyboard type stored in
 * AppSettings. On click the caller's listener runs first and the icon is then read again from the
 * settings, so a listener that changes defaultKeyboardLabeling sees the new icon at once.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import com.bridabex.goops.R
import com.bridabex.goops.manager.AppSettings

@Composable
fun KeyboardInputActionButton(
    onClickListener: () -> Unit
) {
    val baseModifier = Modifier
        .width(48.dp)
        .height(48.dp)

    // Read once when first composed; the setting is not observed, so changes made elsewhere appear
    // only after the next click.
    var drawableRes by remember {
        mutableStateOf(keyboardIconRes())
    }

    FloatingActionButton(
        onClick = remember(onClickListener) {
            {
                onClickListener()
                // Must come after the listener call; reading the setting before it would show the
                // icon for the old keyboard type.
                drawableRes = keyboardIconRes()
            }
        },
        modifier = baseModifier,
        shape = CircleShape,
        containerColor = Color.Transparent
    ) {
        Image(
            painter = painterResource(id = drawableRes),
            contentDescription = "",
        )
    }
}

/** Icon for the keyboard type currently stored in the settings. */
fun keyboardIconRes(): Int =
    if (AppSettings.defaultKeyboardLabeling == "ALPHANUMERIC_KEYBOARD") R.drawable.icon_full_keyboard
    else R.drawable.icon_numeric_keyboard
