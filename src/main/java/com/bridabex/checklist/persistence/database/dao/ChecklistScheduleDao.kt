/*
 * Reads a location's checklist schedules, either all of them in time order or only the active
 * ones.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.ChecklistSchedule

@Dao
abstract class ChecklistScheduleDao : BaseDao<ChecklistSchedule> {
    @Query("Select * from ChecklistSchedules where Location_Key = :locationId order by CheckListTimeSchedule asc")
    abstract fun getAll(locationId: String): List<ChecklistSchedule>

    /**
     * This query and getActiveScheduleList keep only rows with IsActive '1' and return at most
     * five; with no ORDER BY, the database picks which five.
     */
    @Query("Select * from ChecklistSchedules where Checklist_Key = :checklistKey and Location_Key = :locationId and " +
            "IsActive = '1' limit 5")
    abstract fun getChecklistSchedules(checklistKey: String, locationId: String): List<ChecklistSchedule>?

    @Query("Select * from ChecklistSchedules where Location_Key = :locationId and IsActive = '1' limit 5")
    abstract fun getActiveScheduleList(locationId: String): List<ChecklistSchedule>
}
