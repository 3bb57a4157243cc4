/*
 * Lists the files attached to one task within a location, matched by task key.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskFile

@Dao
abstract class TaskFileDao: BaseDao<TaskFile> {

    @Query("SELECT * FROM taskFiles WHERE taskKey =:taskKey  AND locationId = :locationId")
    abstract fun getTaskFiles(taskKey: String, locationId: String): List<TaskFile?>?

}
