/*
 * Provides shared Compose pieces: an arrow that turns a quarter turn as a category expands or
 * collapses, and an alert dialog that exists only while its visible flag is set. The alert's fixed
 * button content comes from SharedComponentsSingletons. A modifier extension fills a loading
 * image's area with grey.
 */
package com.bridabex.goops.composeUI

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.bridabex.goops.R

/**
 * The caller owns the expanded state, and this composable only animates to match it.
 */
@Composable
fun CategoryExpandArrow(expanded: Boolean, modifier: Modifier = Modifier) {
    // The remembered Animatable keeps its angle across recompositions. Because it starts at 0, a
    // first composition with expanded true animates from right to down over 150 ms.
    val rotationState = remember { Animatable(0f) }
    val rotation by derivedStateOf { rotationState.value }
    val animationDuration = 150

    // Rotate the arrow to point down when expanded, back to the right when collapsed
    LaunchedEffect(expanded) {
        if (expanded) {
            // If expanded flips mid-animation, the effect restarts and cancels the old coroutine.
            // animateTo then resumes from the current angle, so the arrow reverses from wherever
            // it is.
            rotationState.animateTo(90f, tween(animationDuration, easing = LinearEasing))
        } else {
            rotationState.animateTo(0f, tween(animationDuration, easing = LinearEasing))
        }
    }

    Box(
        modifier = modifier
            .clip(CircleShape)
            .background(colorResource(id = R.color.media_category_arrow_background))
    ) {
        // The null contentDescription leaves this decorative arrow unannounced by accessibility
        // services.
        Image(
            painter = painterResource(R.drawable.arrow_right),
            contentDescription = null,
            modifier = Modifier.size(23.dp).align(Alignment.Center).rotate(rotation)
        )
    }
}

/**
 * A null title shows as an empty title text rather than omitting the title slot.
 */
@Composable
fun Alert(
    title: String? = null,
    description: String,
    visible: Boolean,
    onDismiss: () -> Unit
) {
    // While visible is false nothing is composed, so the scroll state is dropped and each new
    // showing starts scrolled to the top.
    if(visible) {
        val scrollState = rememberScrollState()
        // The confirm button and any outside tap or back press all call onDismiss, so the caller
        // must clear visible there to close it.
        AlertDialog(
            onDismissRequest = onDismiss,
            confirmButton = {
                TextButton(onClick = onDismiss, content = SharedComponentsSingletons.lambda1)
            },
            dismissButton = SharedComponentsSingletons.lambda2,
            title = { Text(text = title ?: "") },
            text = {
                Text(
                    text = description,
                    modifier = Modifier.verticalScroll(scrollState)
                )
            }
        )
    }
}

/**
 * While an image loads, its place shows a plain grey fill; once loaded the modifier adds nothing.
 */
fun Modifier.loadingEffect(isLoading: Boolean): Modifier =
    if (isLoading) this.background(androidx.compose.ui.graphics.Color.LightGray) else this
