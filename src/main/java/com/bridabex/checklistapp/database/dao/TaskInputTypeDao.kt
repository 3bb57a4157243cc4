/*
 * Looks up one task input type by key within a location, giving null when no row matches.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskInputType

@Dao
abstract class TaskInputTypeDao: BaseDao<TaskInputType> {

    @Query("SELECT * FROM taskinputtypes WHERE `key`=:taskInputTypeKey AND locationId = :locationId")
    abstract operator fun get(taskInputTypeKey: String, locationId: String): TaskInputType?

}
