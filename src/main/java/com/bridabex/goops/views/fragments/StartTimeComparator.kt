/*
 * Orders schedules by start time ascending; compareValues places a null start time before any
 * value.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import java.util.Comparator

internal class StartTimeComparator : Comparator<PreppingThawingSchedule> {
    override fun compare(o1: PreppingThawingSchedule, o2: PreppingThawingSchedule): Int = compareValues(o1.startTimeLong, o2.startTimeLong)
}
