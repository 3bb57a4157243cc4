/*
 * Lists the files attached to one task in a location, and the task keys of every file across all
 * locations, repeating once per file.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskFile

@Dao
abstract class TaskFileDao : BaseDao<TaskFile>{
    @Query("Select * from TaskFiles where Task_Key = :taskKey and Location_Key = :locationId")
    abstract fun getTaskFiles(taskKey: String, locationId: String): List<TaskFile>

    @Query("Select Task_Key from TaskFiles")
    abstract fun getAllKeys(): List<String>
}
