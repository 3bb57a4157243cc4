/*
 * Draws a full-size panel with a clickable title bar that shows caller content when expanded. The
 * caller owns the expanded flag. A tap only reports the flipped value through onToggled, and the
 * panel reacts once the new isExpanded comes back in. Two effects keyed on that flag run the
 * animations: the background fades between a dimmed colour and transparent over 400 ms, and the
 * arrow icon turns in 150 ms steps.
 */
package com.bridabex.goops.composeUI.components

import androidx.compose.animation.Animatable
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.compose.ui.zIndex
import com.bridabex.goops.ColorResourceIds
import com.bridabex.goops.DrawableResources

@Composable
public fun ExpandableLayout(
    isExpanded: Boolean,
    titleHeight: Dp,
    modifier: Modifier = Modifier,
    collapsedTitleText: String,
    backgroundColor: Color,
    onToggled: (Boolean) -> Unit,
    contentWhenExpanded:  @Composable () -> Unit,
) {
    // Angles are in degrees, and 360, the angle used for the collapsed state, draws the same as 0.
    val startRotation = 0f
    val endRotation = 180f

    var rotation = remember { Animatable(startRotation) }

    val dimmedViewColor = colorResource(id = ColorResourceIds.media_module_dimmed_view)

    // Starts at the colour that matches the first isExpanded, so the effect's first run animates
    // to where it already is and nothing visibly fades.
    val backgroundColorAnimatable = remember {
        Animatable(
            if (isExpanded) dimmedViewColor else Color.Transparent
        )
    }

    // Restarts on each change of isExpanded, and a new run cancels the previous one and carries on
    // from the colour currently shown.
    LaunchedEffect(isExpanded) {
        backgroundColorAnimatable.animateTo(
            targetValue = if (isExpanded) dimmedViewColor else Color.Transparent,
            animationSpec = tween(durationMillis = 400)
        )
    }

    // Reports the new state and replaces the rotation animatable with one at the matching angle
    fun toggle() {
        // Only asks for the flipped state, and isExpanded here still holds the old value until the
        // caller recomposes with the new one.
        onToggled(!isExpanded)
        rotation = if (isExpanded) {
            Animatable(endRotation)
        } else {
            Animatable(startRotation)
        }
    }

    val rotationValue = derivedStateOf { rotation.value }

    // Fills the available space behind the title and content, and zIndex 1 draws it above lower-z
    // siblings in the same parent.
    Column (
        modifier = modifier
            .fillMaxWidth()
            .fillMaxHeight()
            .background(backgroundColorAnimatable.value)
            .zIndex(1f),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Row(
            modifier = Modifier
                .background(backgroundColor)
                .fillMaxWidth()
                .height(titleHeight)
                .clickable {
                    toggle()

                },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            // TextView
            AndroidView(
                factory = TitleTextViewFactory::createTextView,
                modifier = Modifier
                    .weight(1f)
                    .padding(16.dp),
                update = { textView ->
                    textView.text = collapsedTitleText
                }
            )

            // Collapsed rests at 360. Expanding snaps that to 0 and turns to 180, and collapsing
            // turns from 180 to 360, so the arrow always turns the same way. On a first
            // composition while collapsed it turns from 0 to 360, one full spin.
            LaunchedEffect(isExpanded) {
                if (isExpanded) {
                    // Past 180 the arrow sits one full turn on; take it back by a turn so it
                    // keeps spinning the same way towards 180.
                    if (rotation.value > endRotation) rotation.snapTo(rotation.value - (endRotation + endRotation))
                    rotation.animateTo(
                        targetValue = endRotation,
                        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing)
                    )
                } else {
                    rotation.animateTo(
                        targetValue = endRotation + endRotation,
                        animationSpec = tween(durationMillis = 150, easing = FastOutSlowInEasing)
                    )
                }
            }

            // Reads the animated angle each frame through rotationValue and has no content
            // description.
            Icon(
                painter = painterResource(id = DrawableResources.media_categories_up_arrow),
                contentDescription = null,
                modifier = Modifier
                    .padding(16.dp)
                    .align(Alignment.CenterVertically)
                    .rotate(rotationValue.value),
                tint = colorResource(id = ColorResourceIds.media_module_expandable_arrow_tint)
            )
        }

        // Uses the default enter and exit transitions, a fade combined with a vertical expand or
        // shrink, so the content grows in below the title.
        AnimatedVisibility(
            visible = isExpanded,
        ) {
            contentWhenExpanded()
        }
    }
}
