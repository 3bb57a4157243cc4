package com.bridabex.goops.utilities

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingThawingScheduleModel
import com.bridabex.goops.manager.PreppingThawingManager
import java.util.Date

sealed class PreppingThawingState {
    // This state represents the situation where there is no schedule selected by the user and a current schedule is not in progress
    class Idle : PreppingThawingState()
    // This state represents the situation where a schedule is currently in progress
    // timeLeft is the total amount of time left on the countdown
    data class InProgress(var timeLeft: Long, val preppingThawingScheduleModel: PreppingThawingScheduleModel, val preppingScheduleStatus: PreppingStatus) : PreppingThawingState()

    companion object {
        /**
         * The store's running prepping: the earliest started, unfinished schedule of this week whose
         * first completed item lies within prepMinutes, with the time left of that window; Idle
         * otherwise (as the home screen's PreppingStatusLoader works it out).
         */
        fun load(context: Context, storeNumber: String, prepMinutes: Int?): PreppingThawingState {
            val currentDate = Date()
            val database = AppDatabase.getAppDatabase(context)
            val productModels = PreppingThawingManager.buildProductData(context)
            val schedules = PreppingThawingManager.buildWeekSchedule(context, currentDate, productModels)
            val models = schedules.first.associateBy { it.uniqueId }
            val windowMillis = (prepMinutes ?: 0) * 60_000L
            val sortedSchedules = database.preppingThawingScheduleDao()
                .fetchPreppingThawingSchedulesByKeys(schedules.first.map { it.uniqueId })
                ?.filter { it.startTimeLong != null }?.sortedBy { it.startTimeLong } ?: listOf()
            for (schedule in sortedSchedules) {
                val key = schedule.key
                if (schedule.endTimeLong != null || key == null) continue
                val items = database.preppingThawingItemDao().getAllPreppingThawingItem(key, storeNumber)
                if (items.all { it.isCompleted() }) continue
                val firstCompleted = items.filter { it.completedTimeLong != null }
                    .minByOrNull { it.completedTimeLong ?: 0 } ?: continue
                val timeDiff = currentDate.time - (firstCompleted.completedTimeLong ?: 0)
                if (timeDiff >= windowMillis) continue
                val matchingModel = models[key] ?: continue
                return InProgress(windowMillis - timeDiff, matchingModel, PreppingStatus.InProgress)
            }
            return Idle()
        }
    }
}
