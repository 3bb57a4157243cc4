package com.bridabex.goops.viewmodel.data

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule

/**
 * Encapsulates the result of a operation for the view;
 *  includes the prepping/thawing schedule or an error
 */
data class PreppingThawingScheduleData(

        var preppingThawingSchedule: PreppingThawingSchedule?,

        val error: Throwable? = null

)
