/*
 * Gives any modifier a loading-placeholder look: a looping animated offset drives a diagonal
 * three-stop grey gradient drawn as the element's background.
 */
package com.bridabex.goops.composeUI

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/**
 * While [show] is true, a light-grey band sweeps across the element as a loading placeholder;
 * false leaves the modifier unchanged.
 */
fun Modifier.shimmerEffect(show: Boolean): Modifier = if (!show) this else composed {
    // composed keeps a separate remembered transition for each element that uses the modifier, so
    // each placeholder animates on its own.
    val transition = rememberInfiniteTransition(label = "shimmer")
    // Runs linearly from 0 to 1000 over 1000 ms, then jumps back to 0; at offset 600 the gradient
    // runs from (100, 0) to (600, 500).
    val offset by transition.animateFloat(
        initialValue = 0f,
        targetValue = 1000f,
        animationSpec = infiniteRepeatable(tween(1000, easing = LinearEasing), RepeatMode.Restart),
        label = "shimmerOffset"
    )
    // The lighter middle stop sits halfway along the 500-unit diagonal, which gives the moving
    // band.
    background(
        Brush.linearGradient(
            colors = listOf(Color(0xFFD9D9D9), Color(0xFFF2F2F2), Color(0xFFD9D9D9)),
            start = Offset(offset - 500f, 0f),
            end = Offset(offset, 500f)
        )
    )
}
