/*
 * Reads and updates recorded input values of task executions. Rows are found by sync state per
 * location, by execution, by execution and input metadata, or by key; getInputExecutionByDate also
 * requires createdDate between the two bounds, both inclusive, so passing midnight of the next day
 * as the end would also match rows created exactly at that midnight.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.TaskInputExecution
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputExecutionDao: BaseDao<TaskInputExecution> {

    @Query("SELECT * FROM taskinputexecutions WHERE syncState=:syncState AND locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId : String): List<TaskInputExecution?>?
    fun getSyncing(locationId: String): List<TaskInputExecution?>? {
        // Fixes the sync state at 1 for the syncing set.
        return getBy(1,locationId)
    }

    /**
     * Moves every matching row of the location at once.
     */
    @Query("UPDATE taskinputexecutions set syncstate=:toSyncState WHERE syncstate=:fromSyncstate AND locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)

    /**
     * Ignores location, unlike getBy, so it spans every location.
     */
    @Query("SELECT * FROM taskinputexecutions WHERE syncState=0")
    abstract fun getUnsyncedTaskInputExecutions(): List<TaskInputExecution?>?

    @Query("SELECT * FROM taskinputexecutions WHERE taskExecutionKey=:taskExecutionKey AND taskInputMetaExecKey = :taskInputMetaExecKey AND locationId = :locationId AND createdDate >= :startOfDate AND createdDate <= :endOfDate")
    abstract fun getInputExecutionByDate(taskExecutionKey: String, taskInputMetaExecKey: String, locationId: String, startOfDate: LocalDateTime, endOfDate: LocalDateTime): TaskInputExecution?

    @Query("SELECT * FROM taskinputexecutions WHERE taskExecutionKey=:taskExecutionKey")
    abstract fun getByExecution(taskExecutionKey: String): List<TaskInputExecution?>?

    @Query("SELECT * FROM taskinputexecutions WHERE taskExecutionKey=:taskExecutionKey AND taskInputMetaExecKey=:taskInputMetaExecKey AND locationId =:locationId ")
    abstract fun getExecutionOfInput(taskExecutionKey: String,taskInputMetaExecKey: String,locationId: String): TaskInputExecution?

    @Query("SELECT * FROM taskinputexecutions WHERE `key`=:inputExecutionKey")
    abstract operator fun get(inputExecutionKey:  String): TaskInputExecution?


}
