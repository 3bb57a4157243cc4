/*
 * Turns a colon-separated string into a whole-second Duration, adding each part scaled by its
 * unit.
 */
package com.bridabex.workflow.core.expression

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * This class converts a string into a [Duration]
 */
@Suppress("DEPRECATION")
internal class DurationConverter : ValueConverter<Duration> {
    override fun convert(source: String): Duration {
        // The parts are read in the order seconds:minutes:hours:days
        fun parseDuration(d: String): Duration {
            // Blank segments are dropped before positions are read, so an empty source yields zero
            // and both "5::" and "::5" count as 5 seconds.
            val parts = d.split(":").map { it.trim() }.filter { it.isNotEmpty() }
            var durationValue = 0
            if (parts.isNotEmpty()) {
                durationValue += parts[0].toInt()
            }
            if (parts.size > 1) {
                // Example: "30:2" gives 30 + 2*60 = 150 seconds; a non-numeric part makes toInt
                // throw NumberFormatException.
                durationValue += parts[1].toInt() * 60
            }
            if (parts.size > 2) {
                durationValue += parts[2].toInt() * 3600
            }
            if (parts.size > 3) {
                durationValue += parts[3].toInt() * 86400
            }
            return durationValue.toDuration(DurationUnit.SECONDS)
        }

        return parseDuration(source)
    }
}
