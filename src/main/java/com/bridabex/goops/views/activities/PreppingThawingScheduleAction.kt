/*
 * Creates and inserts a new schedule row from a template model each time it is invoked. Timestamps
 * and the scheduled start date come from the current time at invocation. The store comes from the
 * activity's tag, and the revision key comes from a DAO lookup made while building the row. The
 * insert runs only after every field, the lookup included, is set.
 */
package com.bridabex.goops.views.activities

import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule
import com.bridabex.goops.database.interfaces.prepping.PreppingRevisionDao
import com.bridabex.goops.database.interfaces.prepping.PreppingThawingScheduleDao
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.formatToMMDD
import com.bridabex.goops.utilities.formatForPreppingPredictions
import java.util.Calendar
import java.util.Date

internal class PreppingThawingScheduleAction(
    private val model: PreppingThawingScheduleModel,
    private val activity: SubOpsMainActivity,
    private val revisionDao: PreppingRevisionDao,
    private val scheduleDao: PreppingThawingScheduleDao,
    private val calendar: Calendar
) : () -> Unit {
    override fun invoke() {
        val schedule = PreppingThawingSchedule().apply {
            createdDateLong = Date().time
            // The day is set only when the model has a date. That date, as a number, is resolved
            // against the calendar's current time by getDateForDay and then formatted with
            // formatToMMDD.
            model.date?.let { day ->
                this.day = PreppingThawingManager
                    .getDateForDay(day.toInt(), calendar.time)
                    .formatToMMDD()
            }
            key = model.uniqueId
            scheduledStartDate = Date().formatForPreppingPredictions()
            // The new row records no start or end time: start is zero and end is null.
            startTimeLong = 0L
            endTimeLong = null
            updatedDateLong = Date().time
            syncStatus = Utilities.getAdjustedOrientation(activity, 0)
            storeNumber = activity.tag
            templateKey = model.templateKey
            // The revision is found by store tag and the model's revisionKey; when none matches,
            // the row's revisionKey stays null.
            val revision =
                revisionDao.getPreppingRevision(
                    activity.tag,
                    model.revisionKey
                )
            revisionKey = revision?.key
        }

        scheduleDao.insertPreppingThawingSchedule(schedule)
    }
}
