/*
 * Lists the tags attached to one task within a location, alongside the operations inherited from
 * BaseDao.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.TaskTag

@Dao
abstract class TaskTagDao: BaseDao<TaskTag> {
    /**
     * The result is filtered by taskKey rather than by the tag's own key.
     */
    @Query("SELECT * FROM tasktags WHERE taskKey=:taskKey  AND locationId = :locationId")
    abstract fun getTaskTags(taskKey: String, locationId: String) : List<TaskTag>?
}
