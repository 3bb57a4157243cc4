/*
 * Room DAO that reads checklist_schedule rows for one location, either every schedule of a
 * checklist key or only the rows whose active column equals 1. Both queries return a nullable
 * list.
 */
package com.bridabex.goops.checklist.database.dao

import com.bridabex.checklist.persistence.database.dao.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.checklist.database.ChecklistSchedule

@Dao
abstract class ChecklistScheduleDao : BaseDao<ChecklistSchedule> {
    @Query("SELECT * FROM checklist_schedule WHERE checklist_key = :checklistKey and locationId =:locationId")
    abstract fun getChecklistSchedules(checklistKey: String, locationId:String): List<ChecklistSchedule>?

    @Query("SELECT * FROM checklist_schedule WHERE active = 1 and locationID=:locationId")
    abstract fun getActiveScheduleList(locationId:String): List<ChecklistSchedule>?
}
