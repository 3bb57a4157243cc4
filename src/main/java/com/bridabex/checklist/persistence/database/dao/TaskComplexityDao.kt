/*
 * Finds a complexity level within a location by its key or by its value.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskComplexity

@Dao
abstract class TaskComplexityDao : BaseDao<TaskComplexity> {
    /**
     * Value matches ignoring ASCII case, and LIMIT 1 returns a single row if several share it; the
     * result is null when none match.
     */
    @Query("SELECT * FROM TaskComplexities WHERE Value = :value COLLATE NOCASE and Location_Key = :locationId LIMIT 1")
    abstract fun getByValue(value: String, locationId: String): TaskComplexity?

    @Query("SELECT * FROM TaskComplexities WHERE Task_Complexity_Key = :taskComplexityKey and Location_Key = :locationId LIMIT 1")
    abstract fun getTaskComplexity(taskComplexityKey: String, locationId: String): TaskComplexity?
}
