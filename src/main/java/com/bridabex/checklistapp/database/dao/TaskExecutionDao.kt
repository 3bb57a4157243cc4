/*
 * Queries task execution rows by key, by sync state per location, and by day. The day queries
 * compare the SQLite date() of stored timestamps with the given date; getRunningTasks defaults to
 * today and returns InProgress rows newest first, while getTaskExecutionByDate keeps the single
 * row last updated, or last created if never updated.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskExecution
import org.threeten.bp.LocalDate

@Dao
abstract class TaskExecutionDao: BaseDao<TaskExecution>{
    /**
     * Matches on key alone, with no location filter.
     */
    @Query("SELECT * FROM taskexecutions WHERE `key`=:taskExecutionKey")
    abstract operator fun get(taskExecutionKey: String): TaskExecution?

    @Query("SELECT * FROM taskexecutions WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId : String): List<TaskExecution>?
    fun getSyncing(locationId: String): List<TaskExecution?>? {
        // Wrapper that fixes sync state 1 for the syncing set.
        return getBy(1,locationId)
    }

    /**
     * Moves every row of the location in one state to another.
     */
    @Query("UPDATE taskExecutions set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

    /**
     * Covers all locations, unlike getBy.
     */
    @Query("SELECT * FROM taskexecutions WHERE syncState=0")
    abstract fun getUnsyncedTaskExecutions(): List<TaskExecution?>?

    @Query("SELECT * FROM taskExecutions WHERE locationId = :locationId AND date(startDate)= date(:occurrenceDate) AND status like 'InProgress' order by startDate desc")
    abstract fun getRunningTasks(locationId: String, occurrenceDate: LocalDate = LocalDate.now()): List<TaskExecution?>?

    @Query("SELECT * FROM taskExecutions WHERE taskMetaExecKey =:taskMetaExecKey AND date(createdDate)= date(:occurrenceDate) AND locationId = :locationId ORDER BY IFNULL(updatedDate, createdDate) DESC LIMIT 1")
    abstract fun getTaskExecutionByDate(taskMetaExecKey: String,occurrenceDate: LocalDate, locationId: String): TaskExecution?

    @Query("SELECT * FROM taskExecutions WHERE date(createdDate)= date(:occurrenceDate)")
    abstract fun getExecutionByDate(occurrenceDate: LocalDate): List<TaskExecution>?
}
