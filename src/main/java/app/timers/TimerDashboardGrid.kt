/*
 * Renders a grid of timer cards with pull-to-refresh, building each card's display values from a
 * timer object plus app-wide settings. TimerDashboardGrid reads the display settings once per grid
 * build. For each timer it then derives the image, texts, progress, colours and permissions, and
 * hands them with the caller's callbacks to TimerDashboardItem. A Box hosts both the grid and the
 * refresh indicator, so the indicator draws over the grid's top edge.
 */
package app.timers

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.background
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.animation.core.tween
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.ui.unit.dp

import coil.compose.rememberAsyncImagePainter

import com.bridabex.goops.R
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.helpers.ColorChoice
import com.bridabex.goops.helpers.LayoutVariant
import com.bridabex.goops.helpers.TimeFormat
import com.bridabex.goops.manager.AppSettings

/**
 * Lays out timers in a fixed number of columns. The caller owns the list, the refresh flag and
 * every action, so this function keeps no state beyond the remembered pull-refresh state.
 * timersClickable gates pinning and, for timers that are not running, editing.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
fun TimerDashboardGrid(
        modifier: Modifier = Modifier,
        timers: List<TimerInfo>,
        columns: Int = 4,
        refreshing: Boolean = false,
        timersClickable: Boolean,
        onRefresh: () -> Unit = {},
        onTimerTap: (TimerInfo) -> Unit = {},
        onPinToggle: (TimerInfo) -> Unit = {},
        onReset: (TimerInfo) -> Unit = {},
        onDelete: (TimerInfo) -> Unit = {},
        onPrint: (TimerInfo) -> Unit = {},
        animatePlacement: Boolean = true
) {
    // Built once from the column count and passed unchanged to every item as timerUISizes.
    val layoutVariant = LayoutVariant(columns)
    // Remembered across recompositions. It calls onRefresh when the user pulls far enough, and
    // follows refreshing to show or hide the spinner.
    val pullState = rememberPullRefreshState(refreshing, onRefresh)
    // Read here because the grid's content lambda is not a composable scope. The settings lookups
    // and the timer string helpers below all use this value.
    val context = LocalContext.current
    Box(modifier = modifier.pullRefresh(pullState)) {
        LazyVerticalGrid(
                columns = GridCells.Fixed(columns),
                modifier =
                        Modifier
                                .padding(8.dp)
                                .background(colorResource(id = R.color.light_gray1))
        ) {
            // Each setting is read once per grid content build and shared by every item. Each cast
            // requires the stored value for its key to be of the named type; otherwise a
            // ClassCastException is thrown.
            val showDurationInCompletionPref =
                    AppSettings.getValueForKey(
                            "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION",
                            context
                    ) as OptionSetFromPortalStatus

            // get ring colors
            val colorUnder2MinsPref =
                    AppSettings.getValueForKey(
                            "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1",
                            context
                    ) as OptionSetFromPortalValue
            val color2mins5minsPref =
                    AppSettings.getValueForKey(
                            "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5",
                            context
                    ) as OptionSetFromPortalValue
            val colorOver5minsPref =
                    AppSettings.getValueForKey(
                            "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5",
                            context
                    ) as OptionSetFromPortalValue
            // Converted per item into a TimeFormat for the remaining-time text.
            val timerFormatId =
                    AppSettings.getValueForKey(
                            "USER_DEFAULTS_TIMER_FORMAT",
                            context
                    ) as OptionSetFromPortalValue

            // Uses the nested timer's id, and falls back to getId() when timer is null. Keys must
            // be unique across the list because lazy grids reject duplicates. Stable keys let item
            // state and placement animation follow a timer when the list reorders.
            items(timers, key = { it.timer?.id ?: it.getId() }) { timer ->
                val image =
                        timer.imageUrl?.let {
                            // Loads the URL asynchronously. The default icon is shown if loading
                            // fails or the model turns out null, and the outer fallback covers
                            // timers with no URL at all.
                            rememberAsyncImagePainter(
                                    it,
                                    error = painterResource(R.drawable.timer_default_icon),
                                    fallback = painterResource(R.drawable.timer_default_icon)
                            )
                        }
                                ?: painterResource(R.drawable.timer_default_icon)
                // Only position changes animate, over 300 ms, with fade in and fade out disabled.
                // With animatePlacement false, items jump to new positions.
                val modifier =
                        if (animatePlacement)
                                Modifier.animateItem(
                                        fadeInSpec = null,
                                        placementSpec = tween(300),
                                        fadeOutSpec = null
                                )
                        else Modifier

                val timerName = timer.name

                // get timeRemainingString
                var timeRemainingString = ""
                // Without this setting, timeRemainingString stays empty, so the card gets an empty
                // end message.
                if (showDurationInCompletionPref.isEnabled) {
                    timeRemainingString = timer.getDurationString(context)
                }

                val timerFormat = TimeFormat.fromValue(timerFormatId.value)
                val timerIsRunning = timer.isTimerRunning()
                val timerIsPinned = timer.isPinned()
                val timeRemainingString2 = timer.getTimeRemaining(context, timerFormat)
                val fractionOfTotal = timer.getProgressPercent()
                // Each ring-colour setting's value is parsed to an integer code and mapped through
                // ColorChoice to a colour resource id.
                val timerColor1ColorResId =
                        ColorChoice.getColorResIdByCode(colorUnder2MinsPref.value.toInt())
                val timerColor2ColorResId =
                        ColorChoice.getColorResIdByCode(color2mins5minsPref.value.toInt())
                val timerColor3ColorResId =
                        ColorChoice.getColorResIdByCode(colorOver5minsPref.value.toInt())

                val canPrint = timer.canPrint()

                // canEdit lets a running timer be edited even when timersClickable is false, while
                // canPin follows timersClickable alone. Every lambda captures this item's timer,
                // so the callback receives the card that was tapped.
                TimerDashboardItem(
                        modifier = modifier,
                        title = timerName ?: "",
                        endMessage = timeRemainingString,
                        imagePainter = image,
                        isRunning = timerIsRunning,
                        isPinned = timerIsPinned,
                        remainingTimeText = timeRemainingString2,
                        progress = fractionOfTotal,
                        onEdit = { onTimerTap(timer) },
                        onPin = { onPinToggle(timer) },
                        onStart = { onReset(timer) },
                        onPrint = { onDelete(timer) },
                        onTimerClick = { onPrint(timer) },
                        startColor = timerColor1ColorResId,
                        endColor = timerColor2ColorResId,
                        textColor = timerColor3ColorResId,
                        remainingMillis = timer.millisLeft,
                        timerUISizes = layoutVariant,
                        canPrint = canPrint,
                        canEdit = timer.isTimerRunning() || timersClickable,
                        canPin = timersClickable,
                        startText = stringResource(R.string.tap_to_start),
                        animate = animatePlacement
                )
            }
        }

        // Declared after the grid so it draws on top of it, centred along the Box's top edge.
        @OptIn(ExperimentalMaterialApi::class)
        PullRefreshIndicator(
                refreshing,
                pullState,
                Modifier.align(Alignment.TopCenter)
        )
    }
}
