/*
 * Declares two Room reads on TaskRecurrenceSessions: the key of every row, and all whole rows that
 * belong to one locationId.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSession

@Dao
abstract class TaskRecurrenceSessionDao : BaseDao<TaskRecurrenceSession> {
    @Query("SELECT `key` FROM TaskRecurrenceSessions")
    abstract fun getAllKeys(): List<String>

    /**
     * A null locationId binds NULL, and `locationId = NULL` is never true in SQL, so that call
     * returns an empty list.
     */
    @Query("SELECT * FROM TaskRecurrenceSessions WHERE locationId = :locationId")
    abstract fun getAll(locationId: String?): List<TaskRecurrenceSession>
}
