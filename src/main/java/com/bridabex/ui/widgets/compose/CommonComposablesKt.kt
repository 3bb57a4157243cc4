/*
 * Provides a themed screen header and press helpers that turn an InteractionSource's press stream
 * into click or long-click callbacks. Each collect function creates one flag and feeds every
 * interaction to its handler through collectLatest, so a new interaction cancels the handler still
 * suspended on the previous one. The Press branch waits out the long-press timeout, and the
 * Release branch reads the flag it left behind to choose whether onClick fires.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.Interaction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ViewConfiguration
import androidx.compose.ui.text.font.FontWeight
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import kotlin.jvm.internal.Ref
import theme2.ZYTheme

/**
 * Used to display screen header title.
 * @param title Title to Displays
 * @param modifier Modifier for header container
 */
@Composable
fun ScreenHeader(title: String, modifier: Modifier = Modifier) {
    // heightIn sets only a minimum, so a title that wraps can grow the header past the theme
    // height.
    Row(
        modifier = modifier
            .heightIn(min = ZYTheme.dimens.screenHeaderHeight)
            .background(ZYTheme.colors.surface)
            .fillMaxWidth(),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(
            text = title,
            color = ZYTheme.colors.onSurface,
            fontSize = ZYTheme.dimens.screenHeaderText,
            fontWeight = FontWeight.Bold
        )
    }
}

internal suspend fun collectRegularButtonInteractions(
    interactionSource: InteractionSource,
    viewConfiguration: ViewConfiguration,
    onLongClick: () -> Unit,
    onClick: () -> Unit
) {
    // One flag serves the whole collection and is shared by every handler call, so its state
    // carries from a press to its release.
    val isLongClick = Ref.BooleanRef()
    // collectLatest makes the timing work: a Release arriving while the Press handler is suspended
    // in delay cancels that handler before it sets the flag.
    interactionSource.interactions.collectLatest { interaction ->
        handleRegularButtonInteraction(
            interaction,
            isLongClick,
            viewConfiguration,
            onLongClick,
            onClick
        )
    }
}

// A press that lasts the long-press timeout fires onLongClick; a release before that fires onClick.
internal suspend fun handleRegularButtonInteraction(
    interaction: Interaction,
    isLongClick: Ref.BooleanRef,
    viewConfiguration: ViewConfiguration,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
) {
    when (interaction) {
        is PressInteraction.Press -> {
            // Reset on every press so an earlier long press does not suppress this press's click.
            isLongClick.element = false
            // With a 500 ms timeout, releasing at 300 ms cancels here, the flag stays false and
            // Release calls onClick; holding 600 ms reaches the lines below.
            delay(viewConfiguration.longPressTimeoutMillis)
            isLongClick.element = true
            onLongClick.invoke()
        }

        is PressInteraction.Release -> {
            // After a long press the flag is true, so the release that ends it fires nothing more;
            // a Cancel interaction matches no branch and fires neither callback.
            if (!isLongClick.element) {
                onClick.invoke()
            }
        }
    }
}

internal suspend fun collectSubmitButtonInteractions(
    interactionSource: InteractionSource,
    viewConfiguration: ViewConfiguration,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
) {
    val isLongClick = Ref.BooleanRef()
    // Same cancel-on-next-interaction flow as the regular button collector, using the submit
    // handler.
    interactionSource.interactions.collectLatest { interaction ->
        handleSubmitButtonInteraction(
            interaction,
            isLongClick,
            viewConfiguration,
            onLongClick,
            onClick
        )
    }
}

// A press that lasts the long-press timeout fires onLongClick; a release before that fires onClick.
internal suspend fun handleSubmitButtonInteraction(
    interaction: Interaction,
    isLongClick: Ref.BooleanRef,
    viewConfiguration: ViewConfiguration,
    onLongClick: () -> Unit,
    onClick: () -> Unit,
) {
    when (interaction) {
        is PressInteraction.Press -> {
            isLongClick.element = false
            delay(viewConfiguration.longPressTimeoutMillis)
            isLongClick.element = true
            onLongClick.invoke()
        }

        is PressInteraction.Release -> {
            if (!isLongClick.element) {
                onClick.invoke()
            }
        }
    }
}

/**
 * Applies [modifier] only when [condition] holds.
 */
fun Modifier.conditional(condition: Boolean, modifier: Modifier.() -> Modifier): Modifier =
    if (condition) then(Modifier.modifier()) else this
