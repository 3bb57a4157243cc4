/*
 * Draws a circular timer: a full background ring in light_gray1, a progress arc over it whose
 * colour depends on the time remaining, a circle-clipped image in the middle and, optionally, a
 * cancel button at the bottom-right. calculateRingColor picks the arc colour from three optional
 * colour resources. remember caches that choice, and animateColorAsState fades to each new value
 * over one second. Every size comes from the padding Dp and the LayoutVariant's fields.
 */
package app.timers

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import app.resources.ColorIds
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.helpers.LayoutVariant
import com.bridabex.goops.utilities.Utilities

/**
 * padding is the overall size of the box and both rings, not spacing; progress is the arc's filled
 * fraction, from 0 to 1.
 */
@Composable
fun TimersTimeRemainingRing(
    modifier: Modifier = Modifier,
    padding: Dp,
    timeRemaining: Long,
    imagePainter: Painter,
    showCancel: Boolean,
    progress: Float,
    onCancelClicked: () -> Unit,
    primaryColorId: Int?,
    secondaryColorId: Int?,
    tertiaryColorId: Int?,
    timerUISizes: LayoutVariant,
    animated: Boolean = true,
) {
    // Pushed down by bottomOffset and sized to padding, so both rings fill the box exactly.
    Box(
        modifier = modifier
            .padding(top = timerUISizes.bottomOffset.dp)
            .size(padding),
        contentAlignment = Alignment.Center
    ) {
        // verticalPadding is reused as the stroke width of both rings so they line up.
        val strokeWidth = timerUISizes.verticalPadding.dp

        // Missing colour ids fall back to LightGray, Unspecified and Gray, so the middle band has
        // no visible default.
        val primaryColor = primaryColorId?.let { colorResource(it) } ?: Color.LightGray
        val secondaryColor = secondaryColorId?.let { colorResource(it) } ?: Color.Unspecified
        val tertiaryColor = tertiaryColorId?.let { colorResource(it) } ?: Color.Gray

        // Cached per progress and colour values, and recalculated when any of them changes.
        val borderColor = remember(progress, primaryColor, secondaryColor, tertiaryColor) {
            Utilities.calculateRingColor(
                timeRemaining = timeRemaining,
                primaryColor = primaryColor,
                secondaryColor = secondaryColor,
                tertiaryColor = tertiaryColor,
                animated = animated
            )
        }

        // Each new borderColor starts a one-second tween from the colour currently shown, so band
        // changes fade rather than jump.
        val borderColorAnimated by animateColorAsState(
            targetValue = borderColor,
            animationSpec = tween(durationMillis = 1000, easing = LinearOutSlowInEasing),
            label = "ringColor"
        )

        // Full background ring
        CircularProgressIndicator(
            progress = { 1f },
            modifier = Modifier
                .size(padding)
                .rotate(90f)
                .align(Alignment.Center),
            color = colorResource(ColorIds.light_gray1),
            strokeWidth = strokeWidth,
            trackColor = Color.Magenta,
            strokeCap = StrokeCap.Round
        )

        // Progress border
        CircularProgressIndicator(
            progress = { progress },
            modifier = Modifier
                .size(padding)
                .align(Alignment.Center),
            color = borderColorAnimated,
            strokeWidth = strokeWidth,
            trackColor = Color.Transparent,
            strokeCap = StrokeCap.Round
        )

        // Image inside the circle
        Image(
            painter = imagePainter,
            contentDescription = "Timer Image",
            modifier = Modifier
                .size(timerUISizes.defaultScale * padding)
                .clip(CircleShape)
                .border(
                    width = 2.dp,
                    color = Color.Magenta,
                    shape = CircleShape
                )
                .align(Alignment.Center),
            contentScale = ContentScale.Crop
        )

        // Cancel (X) button, shown when showCancel is set
        if (showCancel) {
            // A fifth of the ring size: 100.dp gives a 20.dp button, and the icon inside is 3.dp
            // smaller, 17.dp.
            val cancelButtonSize = 0.2f * padding
            Box(
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .size(cancelButtonSize)
                    .clip(CircleShape)
                    .border(
                        width = 2.dp,
                        color = Color.Transparent,
                        shape = CircleShape
                    )
                    .background(Color.Transparent)
                    .clickable { onCancelClicked() }
            ) {
                // Tinted bright_red whatever the ring colours are.
                Icon(
                    painter = painterResource(DrawableResources.close),
                    contentDescription = "Cancel Timer",
                    modifier = Modifier
                        .size(cancelButtonSize - 3.dp)
                        .align(Alignment.Center),
                    tint = colorResource(ColorIds.bright_red)
                )
            }
        }
    }
}

// Ring colour for the time left: the first colour under one minute, the second from one to five
// minutes, the third above five minutes (the under-1, between-1-and-5 and above-5 ring settings).
// The change between colours is animated by the caller, so animated does not alter the choice.
fun Utilities.Companion.calculateRingColor(
    timeRemaining: Long,
    primaryColor: Color,
    secondaryColor: Color,
    tertiaryColor: Color,
    animated: Boolean
): Color = when {
    // Example: 45_000 ms picks primaryColor, exactly 60_000 falls through to the next branch,
    // 300_000 is still secondaryColor because that bound is inclusive, and 300_001 gets
    // tertiaryColor.
    timeRemaining < 60_000L -> primaryColor
    timeRemaining <= 300_000L -> secondaryColor
    else -> tertiaryColor
}
