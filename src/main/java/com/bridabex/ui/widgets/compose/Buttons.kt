/*
 * Defines two themed Material 3 buttons: a filled primary one and a transparent outlined one, each
 * sized, shaped, coloured and padded from ZYTheme. Neither uses Button's own onClick. Instead each
 * collects press interactions from its own remembered MutableInteractionSource. A press held past
 * the platform long-press timeout runs onLongClick, and a shorter press runs onClick on release.
 * The two composables share this dispatch logic and differ only in styling.
 */
package com.bridabex.ui.widgets.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.heightIn
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.foundation.shape.RoundedCornerShape
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import theme2.ZYTheme

@Composable
fun PrimaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: () -> Unit = {},
    onClick: () -> Unit,
) {
    // Remembered so the source survives recomposition; it also keys the LaunchedEffect, so a new
    // instance would restart the collector and reset isLongClick.
    val interactionSource = remember { MutableInteractionSource() }
    val viewConfiguration = LocalViewConfiguration.current
    // rememberUpdatedState lets the long-running effect call the newest lambdas without restarting
    // when callers pass new ones.
    val currentOnClick = rememberUpdatedState(onClick)
    val currentOnLongClick = rememberUpdatedState(onLongClick)

    // Clicks and long clicks are dispatched from the press interactions, not from Button's onClick.
    LaunchedEffect(interactionSource) {
        // Persists across emissions so a Press can tell the following Release whether the
        // long-press already fired.
        var isLongClick = false

        // collectLatest cancels the running block when a new interaction arrives, so an early
        // Release aborts the pending delay. Example: with a 400 ms timeout, releasing at 200 ms
        // leaves the flag false and onClick runs. Holding 500 ms sets the flag and runs
        // onLongClick at 400 ms, and the Release then skips onClick.
        interactionSource.interactions.collectLatest { interaction ->
            if (interaction is PressInteraction.Press) {
                isLongClick = false

                delay(viewConfiguration.longPressTimeoutMillis)

                isLongClick = true
                currentOnLongClick.value()
            } else if (interaction is PressInteraction.Release) {
                if (!isLongClick) {
                    currentOnClick.value()
                }
            }
        }
    }

    // The empty onClick leaves dispatch to the effect above, which receives its press events
    // through the interactionSource passed below.
    Button(
        onClick = {},
        modifier = modifier.heightIn(min = ZYTheme.dimens.primaryButtonHeight),
        enabled = enabled,
        shape = RoundedCornerShape(ZYTheme.dimens.primaryButtonBorderRadius),
        colors = ButtonDefaults.buttonColors(
            containerColor = ZYTheme.colors.primary,
            contentColor = ZYTheme.colors.onPrimary,
            disabledContainerColor = ZYTheme.colors.primary.copy(alpha = 0.5f),
            disabledContentColor = ZYTheme.colors.onPrimary.copy(alpha = 0.5f)
        ),
        contentPadding = PaddingValues(
            start = ZYTheme.dimens.primaryButtonPadding,
            end = ZYTheme.dimens.primaryButtonPadding
        ),
        interactionSource = interactionSource
    ) {
        // Centered so a label that wraps stays aligned; heightIn only sets a minimum, so the
        // button can grow.
        Text(
            text = text,
            fontSize = ZYTheme.dimens.primaryButtonText,
            textAlign = TextAlign.Center
        )
    }
}

@Composable
fun SecondaryButton(
    text: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    onLongClick: () -> Unit = {},
    onClick: () -> Unit,
) {
    val interactionSource = remember { MutableInteractionSource() }
    val viewConfiguration = LocalViewConfiguration.current
    val currentOnClick = rememberUpdatedState(onClick)
    val currentOnLongClick = rememberUpdatedState(onLongClick)

    // Clicks and long clicks are dispatched from the press interactions, not from Button's onClick.
    LaunchedEffect(interactionSource) {
        var isLongClick = false

        // Same dispatch as PrimaryButton: an early Release cancels the pending delay, and onClick
        // runs only if the timeout had not elapsed.
        interactionSource.interactions.collectLatest { interaction ->
            if (interaction is PressInteraction.Press) {
                isLongClick = false

                delay(viewConfiguration.longPressTimeoutMillis)

                isLongClick = true
                currentOnLongClick.value()
            } else if (interaction is PressInteraction.Release) {
                if (!isLongClick) {
                    currentOnClick.value()
                }
            }
        }
    }

    // Holds the border Color, halved in alpha when disabled to match the disabled content, since
    // the button colors do not cover the border stroke.
    val borderModifier = if (enabled) {
        ZYTheme.colors.outlinedBorder
    } else {
        ZYTheme.colors.outlinedBorder.copy(alpha = 0.5f)
    }

    // The container stays transparent in both states, so only the border and content are visible.
    Button(
        onClick = {},
        modifier = modifier.heightIn(min = ZYTheme.dimens.secondaryButtonHeight),
        enabled = enabled,
        shape = RoundedCornerShape(ZYTheme.dimens.secondaryButtonBorderRadius),
        colors = ButtonDefaults.outlinedButtonColors(
            containerColor = Color.Transparent,
            contentColor = ZYTheme.colors.outlinedContent,
            disabledContainerColor = Color.Transparent,
            disabledContentColor = ZYTheme.colors.outlinedContent.copy(alpha = 0.5f)
        ),
        border = BorderStroke(
            width = ZYTheme.dimens.secondaryButtonBorderStroke,
            color = borderModifier
        ),
        contentPadding = PaddingValues(
            start = ZYTheme.dimens.secondaryButtonPadding,
            end = ZYTheme.dimens.secondaryButtonPadding
        ),
        interactionSource = interactionSource
    ) {
        Text(
            text = text,
            fontSize = ZYTheme.dimens.secondaryButtonText,
            textAlign = TextAlign.Center
        )
    }
}
