/*
 * Draws the overflow arrow image and rotates it between 0 and 90 degrees to reflect the expanded
 * flag. The Animatable is remembered across recompositions. Each change of expanded restarts the
 * effect, which animates linearly over 150 ms.
 */
package com.bridabex.goops.composeUI.menu

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import com.bridabex.goops.DrawableResources

@Composable
fun MenuOverflowArrow(
    expanded: Boolean,
    modifier: Modifier = Modifier
) {
    val rotation = remember {
        Animatable(0f)
    }
    val rotationAngle by derivedStateOf {
        rotation.value
    }

    // A new expanded value cancels the running animation, and the next one starts from the current
    // angle, so a quick toggle reverses mid-turn, for example from 45 back to 0 over a full 150
    // ms.
    LaunchedEffect(expanded) {
        if (expanded) {
            rotation.animateTo(90f, tween(durationMillis = 150, easing = LinearEasing))
        } else {
            rotation.animateTo(0f, tween(durationMillis = 150, easing = LinearEasing))
        }
    }

    Image(
        painter = painterResource(id = DrawableResources.ic_overflow_menu_arrow),
        contentDescription = null,
        modifier = modifier.rotate(rotationAngle)
    )
}
