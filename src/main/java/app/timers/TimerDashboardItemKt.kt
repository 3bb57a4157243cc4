/*
 * Draws one timer card for a dashboard. The card is a white rounded panel with a title, plus an
 * end message in compact layouts. Below that sit an edit button and a pin button on either side of
 * a progress ring, then a row with a print button and either the remaining time or a start prompt.
 * TimerDashboardItem takes every size from the LayoutVariant and passes them down to the private
 * helpers BottomTimerRow, BottomCenterText and CircleIconButton. It keeps only two pieces of local
 * state, the animated progress and whether the options menu is open, and hands every action to the
 * caller's callbacks, gated by the canEdit, canPin and canPrint flags.
 */
package app.timers

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.DpOffset
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.zIndex
import com.bridabex.goops.DrawableResources
import com.bridabex.goops.StringResources2
import com.bridabex.goops.helpers.LayoutVariant
import com.bridabex.goops.helpers.textUnitOf
import components.AutoSizeText
import app.resources.ColorIds

/**
 * Progress is read as a fraction: 0 counts as not started and anything above 0.99 counts as
 * finished, which picks the animation speed. The three color Ints go straight to the ring
 * unchanged. startText falls back to a string resource resolved during composition, so it follows
 * the current locale.
 */
@Composable
fun TimerDashboardItem(
    modifier: Modifier = Modifier,
    title: String,
    endMessage: String,
    imagePainter: Painter,
    isRunning: Boolean,
    isPinned: Boolean,
    remainingTimeText: String = "",
    progress: Float = 0f,
    onEdit: () -> Unit = {},
    onPin: () -> Unit = {},
    onStart: () -> Unit = {},
    onPrint: () -> Unit = {},
    onTimerClick: () -> Unit = {},
    startColor: Int? = null,
    endColor: Int? = null,
    textColor: Int? = null,
    remainingMillis: Long = 0L,
    timerUISizes: LayoutVariant,
    canPrint: Boolean,
    canEdit: Boolean,
    canPin: Boolean,
    startText: String = stringResource(StringResources2.tap_to_start),
    animate: Boolean = true
) {
    val context = LocalContext.current
    // Linear ticks while the timer runs, a short animation when it starts or finishes
    val animatedProgress by animateFloatAsState(
        targetValue = progress,
        animationSpec = if (!animate) {
            // With animation off, the ring jumps straight to each new value instead of easing
            // toward it.
            tween(0)
        } else if (!(progress > 0.99f) && progress != 0f) {
            tween(1000, easing = LinearEasing)
        } else {
            tween(400)
        },
        label = "progress"
    )
    // Both the circle area and the bottom row use this horizontal padding, so the side buttons and
    // the print button line up at the same inset.
    val sidePadding = 10.dp
    Box(modifier = modifier) {
        // The filled pin badge shows only in expanded layouts. zIndex 1 keeps it above the card
        // Column, which is declared later and would otherwise draw over it.
        if (timerUISizes.isExpandedLayout && isPinned) {
            Box(modifier = Modifier.align(Alignment.TopStart).zIndex(1f)) {
                Icon(
                    painter = painterResource(DrawableResources.ic_pinned_filled_enabled),
                    contentDescription = "Pinned",
                    modifier = Modifier.size(timerUISizes.pinnedIconSize.dp),
                    tint = Color.Unspecified
                )
            }
        }

        // The menu icon appears only when the layout allows it and at least one action is
        // permitted. menuExpanded is remembered inside this branch, so it starts closed again
        // whenever the branch leaves and re-enters composition.
        if (timerUISizes.showOptionsMenu && (canEdit || canPin || canPrint)) {
            var menuExpanded by remember { mutableStateOf(false) }
            Box(
                modifier = Modifier
                    .align(Alignment.TopEnd)
                    .zIndex(1f)
                    .padding(top = timerUISizes.topOffset.dp, end = 15.dp)
            ) {
                Icon(
                    painter = painterResource(DrawableResources.timer_options),
                    contentDescription = "Menu",
                    modifier = Modifier.size(timerUISizes.menuIconSize.dp).clickable { menuExpanded = true },
                    tint = Color.Unspecified
                )
                // Each action lambda closes the menu before calling the caller's callback, so the
                // popup never stays open after a choice. The item size passed in is 40% of
                // menuItemSize.
                TimerMenuPopUp(
                    Modifier.zIndex(2f),
                    menuExpanded,
                    { menuExpanded = false },
                    {
                        menuExpanded = false
                        onEdit()
                    },
                    {
                        menuExpanded = false
                        onPin()
                    },
                    {
                        menuExpanded = false
                        onPrint()
                    },
                    timerUISizes.menuItemSize * 0.4f,
                    DpOffset(0.dp, (-10).dp),
                    isPinned,
                    canPrint,
                    canEdit,
                    canPin
                )
            }
        }

        // Padding comes before background, so the white rounded shape is inset from the outer Box.
        // The aspect ratio fixes the card's shape, and the title, circle and bottom children share
        // its height through their weights.
        Column(
            modifier = Modifier
                .padding(timerUISizes.cardPadding.dp)
                .aspectRatio(timerUISizes.cardAspectRatio)
                .background(Color.White, RoundedCornerShape(10.dp)),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(timerUISizes.titleWeight)
                    .padding(timerUISizes.titlePadding)
            ) {
                // In compact layouts the title takes 68% of the title area and the end message
                // gets the remaining 32%. Otherwise the title fills the whole area and the end
                // message is not drawn at all.
                val titleFraction = if (timerUISizes.isCompactLayout) 0.68f else 1f
                val endMessageFraction = 1f - titleFraction
                AutoSizeText(
                    text = title,
                    modifier = Modifier.fillMaxWidth().fillMaxHeight(titleFraction),
                    color = Color.Black,
                    minFontSize = textUnitOf(timerUISizes.titleMinFontSize),
                    maxFontSize = textUnitOf(timerUISizes.titleMaxFontSize),
                    contentAlignment = Alignment.Center,
                    textAlign = TextAlign.Center,
                    maxLines = 2,
                    minLines = 1,
                    lineSpacingRatio = 1.1f
                )
                if (timerUISizes.isCompactLayout) {
                    AutoSizeText(
                        text = endMessage,
                        modifier = Modifier.fillMaxWidth().weight(endMessageFraction),
                        color = Color.Gray,
                        minFontSize = textUnitOf(timerUISizes.endMessageMinFontSize),
                        maxFontSize = textUnitOf(timerUISizes.endMessageMaxFontSize),
                        contentAlignment = Alignment.Center,
                        textAlign = TextAlign.Center,
                        maxLines = 1,
                        minLines = 1
                    )
                }
            }
            // The gap is added only when the compact layout actually has end-message text to
            // separate from the circle area.
            if (endMessage.isNotEmpty() && timerUISizes.isCompactLayout) {
                Spacer(modifier = Modifier.height(5.dp))
            }

            // One size serves both the side buttons and the print button. A value of 0 hides all
            // three, because CircleIconButton draws nothing at zero height and BottomTimerRow
            // skips the print slot.
            val buttonSize = timerUISizes.sideButtonSize.dp
            // BoxWithConstraints exposes maxWidth for the circle-size formula. For example, a
            // maxWidth of 300dp, a button of 40dp and an offset of 10dp give 300 − 100 + 20 =
            // 220dp, which is then clamped to the min/max circle size.
            BoxWithConstraints(
                modifier = Modifier
                    .padding(horizontal = sidePadding)
                    .weight(timerUISizes.circleAreaWeight)
            ) {
                // Room left for the circle between the side buttons, kept within the configured bounds
                val circleSize = (maxWidth - buttonSize * 2.5f + timerUISizes.circleSizeOffset.dp * 2)
                    .coerceIn(timerUISizes.minCircleSize.dp, timerUISizes.maxCircleSize.dp)
                Box(modifier = Modifier.fillMaxSize()) {
                    // When canEdit is false the edit button is still drawn, but at half opacity,
                    // and it ignores taps.
                    CircleIconButton(
                        painter = painterResource(DrawableResources.edit_pencil_only),
                        contentDescription = "Edit",
                        onClick = onEdit,
                        modifier = Modifier
                            .fillMaxHeight(timerUISizes.sideButtonHeightFraction)
                            .aspectRatio(1f)
                            .align(Alignment.TopStart),
                        width = timerUISizes.sideButtonMinSize.dp,
                        height = buttonSize,
                        isEnabled = canEdit
                    )
                    // The ring gets animatedProgress rather than the raw progress, so it eases
                    // between updates. The same animate flag is passed along so the ring can
                    // follow the same on/off choice.
                    TimersTimeRemainingRing(
                        Modifier.align(Alignment.Center),
                        circleSize,
                        remainingMillis,
                        imagePainter,
                        isRunning,
                        animatedProgress,
                        onTimerClick,
                        startColor,
                        endColor,
                        textColor,
                        timerUISizes,
                        animate
                    )
                    // The icon and the accessibility label reflect the current pinned state. The
                    // tap itself only calls onPin, which the caller handles.
                    CircleIconButton(
                        painter = painterResource(
                            if (isPinned) DrawableResources.ic_pinned_enabled else DrawableResources.ic_unpinned_enabled
                        ),
                        contentDescription = if (isPinned) "Unpin" else "Pin",
                        onClick = onPin,
                        modifier = Modifier
                            .fillMaxHeight(timerUISizes.sideButtonHeightFraction)
                            .aspectRatio(1f)
                            .align(Alignment.TopEnd),
                        width = timerUISizes.sideButtonMinSize.dp,
                        height = buttonSize,
                        isEnabled = canPin
                    )
                }
            }

            // The bottom row gets its share of the card height through bottomRowWeight and reuses
            // the side-button size for its print icon.
            BottomTimerRow(
                modifier = Modifier.weight(timerUISizes.bottomRowWeight),
                horizontalPadding = sidePadding,
                iconSize = buttonSize,
                isRunning = isRunning,
                remainingMillis = remainingMillis,
                remainingTimeText = remainingTimeText,
                onStart = onStart,
                onPrint = onPrint,
                canPrint = canPrint,
                sizes = timerUISizes,
                startText = startText
            )
        }
    }
}

/**
 * Fills its parent with one centered line of text that scales between the given font sizes.
 */
@Composable
private fun BottomCenterText(color: Color, maxFontSize: TextUnit, minFontSize: TextUnit, text: String) {
    AutoSizeText(
        text = text,
        modifier = Modifier.fillMaxSize(),
        color = color,
        minFontSize = minFontSize,
        maxFontSize = maxFontSize,
        fontWeight = FontWeight.Normal,
        contentAlignment = Alignment.Center,
        textAlign = TextAlign.Center,
        maxLines = 1,
        minLines = 1
    )
}

/**
 * When iconSize is non-zero, the row splits into a half-weight print slot, a full-weight center
 * and a half-weight empty spacer, so the center text stays centered. For example, 200dp of width
 * gives 50/100/50. When iconSize is 0, the center takes the full width.
 */
@Composable
private fun BottomTimerRow(
    modifier: Modifier,
    horizontalPadding: Dp = 10.dp,
    iconSize: Dp,
    isRunning: Boolean,
    remainingMillis: Long,
    remainingTimeText: String,
    onStart: () -> Unit,
    onPrint: () -> Unit,
    canPrint: Boolean,
    sizes: LayoutVariant,
    startText: String
) {
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(start = horizontalPadding, end = horizontalPadding, bottom = sizes.cardPadding.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        if (iconSize != 0.dp) {
            Box(
                modifier = Modifier.weight(1f / 2).fillMaxHeight(),
                contentAlignment = Alignment.CenterStart
            ) {
                CircleIconButton(
                    painter = painterResource(DrawableResources.print_icon_filled),
                    contentDescription = "Print",
                    onClick = onPrint,
                    modifier = Modifier.fillMaxSize(sizes.printButtonFraction).aspectRatio(1f),
                    width = sizes.printButtonMinSize.dp,
                    height = iconSize,
                    isEnabled = canPrint
                )
            }
        }

        // The center box responds to taps only while the timer is idle, so tapping the start
        // prompt calls onStart. While running, taps on the time text do nothing.
        Box(
            modifier = Modifier.weight(1f).clickable(enabled = !isRunning) { onStart() },
            contentAlignment = Alignment.Center
        ) {
            // The threshold is strict: 59,999 ms shows bright red and 60,000 ms shows black.
            if (isRunning) {
                // Less than a minute left
                BottomCenterText(
                    colorResource(if (remainingMillis < 60000L) ColorIds.bright_red else ColorIds.black),
                    textUnitOf(sizes.timeTextMaxFontSize),
                    textUnitOf(sizes.timeTextMinFontSize),
                    remainingTimeText
                )
            } else {
                // While idle, the center shows the start prompt in the primary color with its own
                // font bounds.
                BottomCenterText(
                    colorResource(ColorIds.colorPrimary),
                    textUnitOf(sizes.startTextMaxFontSize),
                    textUnitOf(sizes.startTextMinFontSize),
                    startText
                )
            }
        }

        // This balancing spacer mirrors the print slot, so the center text is not pushed
        // off-center.
        if (iconSize != 0.dp) {
            Spacer(modifier = Modifier.weight(1f / 2))
        }
    }
}

/**
 * Draws nothing when height is 0 or isPinned is true. No caller here passes isPinned, so it stays
 * false. sizeIn keeps both dimensions between width as the minimum and height as the maximum, and
 * aspectRatio keeps the result square.
 */
@Composable
private fun CircleIconButton(
    painter: Painter,
    contentDescription: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    width: Dp,
    height: Dp,
    isEnabled: Boolean = true,
    isPinned: Boolean = false
) {
    if (height != 0.dp && !isPinned) {
        // A disabled button is drawn at half alpha. The layer comes after background, so the white
        // disk fades along with the icon.
        val alpha = if (isEnabled) 1f else 0.5f
        // Shadow is applied before clip, so the circular shadow is not cut off by the clip.
        Box(
            modifier = modifier
                .sizeIn(width, width, height, height)
                .aspectRatio(1f)
                .shadow(5.dp, CircleShape, true)
                .clip(CircleShape)
                .background(Color.White)
                .graphicsLayer { this.alpha = alpha }
                .clickable {
                    // The clickable stays attached even when disabled, so taps still register, but
                    // onClick runs only when isEnabled is true.
                    if (isEnabled) {
                        onClick()
                    }
                },
            contentAlignment = Alignment.Center
        ) {
            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = Modifier.fillMaxSize(0.6f),
                tint = colorResource(ColorIds.colorPrimary)
            )
        }
    }
}
