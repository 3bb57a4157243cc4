/*
 * Reads checklistSchedules rows of one location: all schedules of a checklist, or those active
 * today, meaning date(startDate) is on or before and date(endDate) on or after SQLite's
 * date('now'), which is a UTC date.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.ChecklistSchedule

@Dao
abstract class ChecklistScheduleDao : BaseDao<ChecklistSchedule> {
    @Query("SELECT * FROM checklistSchedules WHERE checklistKey=:checklistKey AND locationId = :locationId")
    abstract fun getChecklistSchedules(checklistKey: String, locationId: String): List<ChecklistSchedule>?

   @Query("SELECT * FROM checklistSchedules WHERE date(startDate) <= date('now') AND date(endDate) >= date('now') AND locationId =:locationId")
   abstract fun getActiveScheduleList(locationId: String): List<ChecklistSchedule>?
}
