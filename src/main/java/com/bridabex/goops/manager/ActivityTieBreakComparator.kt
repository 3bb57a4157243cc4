/*
 * Orders prepping schedules with a wrapped comparator and uses their activity values only to
 * settle ties.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.entity.PreppingSched
import java.util.Comparator

class ActivityTieBreakComparator(
    private val comparator: Comparator<PreppingSched>,
) : Comparator<PreppingSched> {
    override fun compare(first: PreppingSched, second: PreppingSched): Int {
        // A nonzero result from the wrapped comparator is returned unchanged, so activity never
        // overrides it.
        val initialComparison = comparator.compare(first, second)

        return if (initialComparison == 0) {
            // If values are equal, apply tie-breaker on activity
            compareValues(first.activity, second.activity)
        } else {
            initialComparison
        }
    }
}
