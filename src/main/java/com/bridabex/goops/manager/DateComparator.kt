/*
 * Orders prepping schedules by date, ascending; compareValues places null dates before any
 * non-null date.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.entity.PreppingSched
import java.util.Comparator

class DateComparator : Comparator<PreppingSched> {
    override fun compare(first: PreppingSched, second: PreppingSched): Int {
        return compareValues(first.date, second.date)
    }
}
