/*
 * Defines ready-made composable content that lays out WaitTimeBanner samples in centered columns
 * with 20 dp gaps. lambda1 and lambda3 build the columns, and lambda2 and lambda4 place each
 * column in a Material 3 Surface. Every banner uses the theme's onSurface color for its text and
 * action button, a disabled button and an empty cancel handler.
 */
package zendesk.ui.android.conversation.waittimebanner

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * As a Kotlin object, each lambda here is created once and the same instance is handed to every
 * caller.
 */
object WaitTimeBannerSingletons {
    // Sample content with one banner for the assigned state and three queued variants.
    internal val lambda1: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Assigned is passed as a plain value with no arguments, so only the shared styling
            // arguments shape this banner.
            WaitTimeBanner(
                type = WaitTimeBannerType.Assigned,
                textColor = MaterialTheme.colorScheme.onSurface,
                readMoreTextColor = MaterialTheme.colorScheme.onSurface,
                readMoreUnderlineColor = Color.Unspecified,
                actionButtonTextColor = MaterialTheme.colorScheme.onSurface,
                actionButtonBackgroundColor = MaterialTheme.colorScheme.onSurface,
                isActionButtonEnabled = false,
                onCancelClick = {},
            )
            // Queued with minutes shown and the response-time pair set, but the action button
            // hidden; the seconds-in-queue arguments are left at the Queued defaults.
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    showMinutesQueued = true,
                    responseTime = ResponseTime(1800000004532567453, 9000000674532536754),
                    isActionButtonVisible = false,
                ),
                textColor = MaterialTheme.colorScheme.onSurface,
                readMoreTextColor = MaterialTheme.colorScheme.onSurface,
                readMoreUnderlineColor = Color.Unspecified,
                actionButtonTextColor = MaterialTheme.colorScheme.onSurface,
                actionButtonBackgroundColor = MaterialTheme.colorScheme.onSurface,
                isActionButtonEnabled = false,
                onCancelClick = {},
            )
            // Same queue data as the banner above, but with the action button visible and both the
            // queued-seconds count and its watch interval set to 50, so the two differ only in
            // those values.
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    showMinutesQueued = true,
                    responseTime = ResponseTime(1800000004532567453, 9000000674532536754),
                    isActionButtonVisible = true,
                    zendeskSecondsInQueue = 50,
                    secondsInQueueWatchIntervalMillis = 50
                ),
                textColor = MaterialTheme.colorScheme.onSurface,
                readMoreTextColor = MaterialTheme.colorScheme.onSurface,
                readMoreUnderlineColor = Color.Unspecified,
                actionButtonTextColor = MaterialTheme.colorScheme.onSurface,
                actionButtonBackgroundColor = MaterialTheme.colorScheme.onSurface,
                isActionButtonEnabled = false,
                onCancelClick = {},
            )
            // The other branch: queued minutes hidden and ResponseTime() with both values at zero,
            // with 11 for the seconds count and the watch interval.
            WaitTimeBanner(
                type = WaitTimeBannerType.Queued(
                    showMinutesQueued = false,
                    responseTime = ResponseTime(),
                    isActionButtonVisible = true,
                    zendeskSecondsInQueue = 11,
                    secondsInQueueWatchIntervalMillis = 11
                ),
                textColor = MaterialTheme.colorScheme.onSurface,
                readMoreTextColor = MaterialTheme.colorScheme.onSurface,
                readMoreUnderlineColor = Color.Unspecified,
                actionButtonTextColor = MaterialTheme.colorScheme.onSurface,
                actionButtonBackgroundColor = MaterialTheme.colorScheme.onSurface,
                isActionButtonEnabled = false,
                onCancelClick = {},
            )
        }
    }

    /**
     * Surface supplies the theme's surface background and matching content color; lambda1 is only
     * read when this lambda runs, so declaration order does not matter.
     */
    internal val lambda2: @Composable () -> Unit = {
        Surface(content = lambda1)
    }

    // Sample content with a single banner for the cleared state.
    internal val lambda3: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.spacedBy(20.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Cleared, like Assigned, takes no arguments and is the only banner in this column.
            WaitTimeBanner(
                type = WaitTimeBannerType.Cleared,
                textColor = MaterialTheme.colorScheme.onSurface,
                readMoreTextColor = MaterialTheme.colorScheme.onSurface,
                readMoreUnderlineColor = Color.Unspecified,
                actionButtonTextColor = MaterialTheme.colorScheme.onSurface,
                actionButtonBackgroundColor = MaterialTheme.colorScheme.onSurface,
                isActionButtonEnabled = false,
                onCancelClick = {},
            )
        }
    }

    /**
     * Same wrapping as lambda2, applied to the single cleared banner of lambda3.
     */
    internal val lambda4: @Composable () -> Unit = {
        Surface(content = lambda3)
    }
}
