/*
 * Orders schedule models by ascending epochDate, using compareValues on the two values.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel

class EpochDateComparator : Comparator<PreppingThawingScheduleModel> {
    override fun compare(o1: PreppingThawingScheduleModel, o2: PreppingThawingScheduleModel): Int {
        return compareValues(o1.epochDate, o2.epochDate)
    }
}
