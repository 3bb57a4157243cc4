/*
 * Answers a confirmation prompt: a false answer does nothing. A true answer opens the activity's
 * prepping schedule with the stored model, status and calendar, plus a label picked from the
 * model.
 */
package com.bridabex.goops.views.activities

import com.bridabex.goops.parameters.Parameters
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.utilities.PreppingStatus
import java.util.Calendar

internal class PreppingScheduleConfirmListener(
    private val model: PreppingThawingScheduleModel,
    private val activity: SubOpsMainActivity,
    private val status: PreppingStatus,
    private val calendar: Calendar
) : (Boolean) -> Unit {
    override fun invoke(confirmed: Boolean) {
        if (confirmed) {
            // Only Parameters.PREPPING_TYPE yields "Prepping"; every other activity value is
            // labelled "Thawing".
            val scheduleType =
                if (model.activity == Parameters.PREPPING_TYPE) "Prepping"
                else "Thawing"
            activity.openPreppingSchedule(
                scheduleType,
                model,
                status,
                calendar
            )
        }
    }
}
