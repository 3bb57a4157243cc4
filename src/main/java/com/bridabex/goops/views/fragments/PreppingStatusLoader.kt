/*
 * Finds the schedule whose prepping is currently underway and stores it on the fragment as an
 * InProgress state; when none is found, the state stays Idle. It builds the week's schedules,
 * loads their stored rows and walks them in start-time order. For each open schedule, it checks
 * the item completion times against the prepping window.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PreppingThawingManager
import com.bridabex.goops.utilities.PreppingThawingState
import com.bridabex.goops.utilities.PreppingStatus
import java.util.Date

internal class PreppingStatusLoader(private val context: Context, private val fragment: HomeFragment, private val storeNumber: String) :
    () -> PreppingThawingState {

    override operator fun invoke(): PreppingThawingState {
        val currentDate = Date()

        val database = AppDatabase.getAppDatabase(context)
        val productModels = PreppingThawingManager.buildProductData(context)
        val schedules = PreppingThawingManager.buildWeekSchedule(context, currentDate, productModels)

        // Maps each built schedule by its unique id, so a stored row can be matched back to its
        // model through its key.
        val models = schedules.first.associateBy {
            it.uniqueId
        }

        // Drops rows without a start time and sorts the rest ascending; a null result becomes an
        // empty list.
        val sortedSchedules = database.preppingThawingScheduleDao().fetchPreppingThawingSchedulesByKeys(schedules.first.map {
            it.uniqueId
        })?.filter {
            it.startTimeLong != null
        }?.sortedWith(StartTimeComparator()) ?: listOf()

        // The state is reset first, so a loop that finds no match returns Idle.
        fragment.setPreppingState(PreppingThawingState.Idle())
        fragment.setRunningTime(null)
        for (schedule in sortedSchedules) {
            val startTimeLong = schedule.startTimeLong
            val endTimeLong = schedule.endTimeLong
            val key = schedule.key
            // Only schedules that have started, have not ended and have a key are considered.
            if (endTimeLong != null || startTimeLong == null || key == null) {
                continue
            }
            val items = database.preppingThawingItemDao().getAllPreppingThawingItem(key, storeNumber)
            if (items.all { it.isCompleted() }) {
                continue
            }
            // The comparator sorts ascending, so this takes the earliest completion; a schedule
            // with no completed item is skipped.
            val lastCompleted =
                items.filter { it.completedTimeLong != null }.sortedWith(CompletedTimeComparator()).firstOrNull()
                    ?: continue
            val completedTimeLong = lastCompleted.completedTimeLong ?: 0
            val timeDiff = currentDate.time - completedTimeLong

            // With 20 minutes at 60000 ms each and a completion 5 minutes ago, timeDiff is 300000,
            // which is under 1200000, so the schedule qualifies with 900000 ms left.
            if (timeDiff >= (fragment.getPreppingMinutes() ?: 0) * fragment.getMinuteMillis())
                continue

            val matchingModel = models[key] ?: continue
            fragment.setRunningTime(timeDiff)
            val timeLeft = (((fragment.getPreppingMinutes() ?: 0) * fragment.getMinuteMillis()) - timeDiff)
            fragment.setPreppingState(PreppingThawingState.InProgress(timeLeft, matchingModel, PreppingStatus.InProgress))
            break
        }
        return fragment.getPreppingState()
    }
}
