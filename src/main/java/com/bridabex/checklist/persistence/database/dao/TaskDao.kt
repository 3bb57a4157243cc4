/*
 * Reads a location's tasks, either all of them or those of given checklists, both sorted by title;
 * also fetches one task by key and every task key across locations.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.Task

@Dao
abstract class TaskDao : BaseDao<Task>{
    @Query("SELECT * FROM Tasks where Location_Key = :locationId order by Title asc")
    abstract fun getAll(locationId: String): List<Task>

    @Query("SELECT Task_Key FROM Tasks")
    abstract fun getAllKeys():List<String>

    /**
     * Matches tasks whose Checklist_Key is any entry of the list.
     */
    @Query("Select * from Tasks where Checklist_Key in(:checklistKeys) and Location_Key = :locationId order by Title asc")
    abstract fun getTasks(checklistKeys: List<String>, locationId: String): List<Task>

    @Query("Select * from Tasks where Task_Key = :taskKey and Location_Key = :locationId LIMIT 1")
    abstract fun getTask(taskKey: String, locationId: String): Task
}
