/*
 * Looks up one location by its key alone; Room returns null when none exists.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskLocation

@Dao
abstract class TaskLocationDao: BaseDao<TaskLocation> {

    @Query("SELECT * FROM locations WHERE `key` = :locationKey")
    abstract fun getLocation(locationKey: String): TaskLocation?
}
