/*
 * Extension checks on WaitTimeConfig that decide whether polling continues and whether a banner
 * shows, from its two enabled flags and the given values.
 */
package zendesk.conversationkit.android.model

internal fun WaitTimeConfig.shouldContinuePoll(): Boolean =
    waitTimeEnabled || queuePositionEnabled

internal fun WaitTimeConfig.shouldShowBanner(
    lower: Long?,
    upper: Long?,
    queuePos: Int?,
    lowestQueuePos: Int?
): Boolean {
    val lowerAndUpperNull = lower == null && upper == null
    val queueAndLowestNull = queuePos == null && lowestQueuePos == null
    return when {
        !waitTimeEnabled && !queuePositionEnabled -> false
        waitTimeEnabled && lowerAndUpperNull && !queuePositionEnabled -> false
        queuePositionEnabled && queueAndLowestNull && !waitTimeEnabled -> false
        // Example: wait time enabled with null bounds, but queue enabled with queuePos 3, still
        // shows.
        lowerAndUpperNull && queueAndLowestNull -> false
        else -> true
    }
}
