/*
 * Room DAO for task_input_execution rows. Writers move rows between syncstate codes with update
 * and read them back with getBy or getSyncing, which are both filtered by location. Other lookups
 * go by execution key or input execution key, or join through task_input_meta_execution, and the
 * date lookup also joins task_execution. deleteTaskInputExecutionBeforeDate hard-deletes rows in
 * every location whose created_date is before the given string. It returns the number of rows
 * removed.
 */
package com.bridabex.goops.checklist.database.dao

import com.bridabex.checklist.persistence.database.dao.BaseDao
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.checklist.database.SYNCING
import com.bridabex.goops.checklist.database.TaskInputExecution
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputExecutionDao : BaseDao<TaskInputExecution> {

    /**
     * Bulk transition of syncstate within one location. For example, update(UPLOAD, UPLOADING, id)
     * changes every row that is currently 3 to 4.
     */
    @Query("UPDATE task_input_execution SET syncstate = :toSyncState WHERE syncstate = :fromSyncstate and locationId = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int,locationId: String)
    /**
     * Covers every location and keeps any row whose syncstate is not 1, so NOT_SYNCED, SYNCED,
     * UPLOAD and UPLOADING rows are all returned.
     */
    @Query("SELECT * FROM task_input_execution WHERE syncstate != 1")
    abstract fun getUnsyncedTaskInputExecutions() : List<TaskInputExecution>?
    @Query("SELECT * FROM task_input_execution WHERE task_execution_key = :taskExecutionKey")
    abstract fun getByExecution(taskExecutionKey: String): List<TaskInputExecution>?
    @Query("SELECT * FROM task_input_execution WHERE task_input_execution_key = :inputExecutionKey")
    abstract fun get(inputExecutionKey: String) : TaskInputExecution?

    fun getSyncing(locationId:String) = getBy(SYNCING, locationId)

    /**
     * Exact-match filter on syncstate and location. getSyncing calls this with SYNCING.
     */
    @Query("SELECT * FROM task_input_execution WHERE syncstate = :syncState and locationId=:locationId")
    abstract fun getBy(syncState: Int,locationId:String): List<TaskInputExecution>?
    @Query("SELECT * FROM task_input_execution " +
            "inner join task_input_meta_execution on task_input_meta_execution.task_input_meta_execution_key = task_input_execution.task_input_meta_execution_key " +
            "WHERE task_input_meta_execution.task_execution_key = :taskExecutionKey and task_input_meta_execution.task_input_key = :taskInputMetaExecKey and task_input_execution.locationId = :locationId "
    )
    /**
     * Reaches the input execution through its meta execution row. The meta row must match both the
     * task execution key and task_input_key, which is compared with the taskInputMetaExecKey
     * argument. If several rows match, Room returns only one.
     */
    abstract fun getExecutionOfInput(taskExecutionKey: String, taskInputMetaExecKey: String, locationId: String): TaskInputExecution?

    @Query("SELECT task_input_execution.* FROM task_input_execution " +
            "inner join task_input_meta_execution on task_input_meta_execution.task_input_meta_execution_key = task_input_execution.task_input_meta_execution_key " +
            "inner join task_execution on task_execution.task_execution_key = task_input_meta_execution.task_execution_key " +
            "WHERE task_execution.task_date >= :startOfDate and task_execution.task_date < :endOfDate and task_input_meta_execution.task_input_key = :taskInputMetaExecKey and task_execution.task_key = :taskExecutionKey and task_input_execution.deleted = 0 and task_input_execution.locationId = :locationId "
    )
    /**
     * Joins input execution to meta execution to task execution. The taskExecutionKey argument is
     * compared with task_execution.task_key, and rows are kept only if they are not deleted.
     * task_date must fall in the half-open range from startOfDate to endOfDate, so passing one
     * midnight and the next selects a single day.
     */
    abstract fun getInputExecutionByDate(taskExecutionKey: String, taskInputMetaExecKey: String, locationId: String, startOfDate: LocalDateTime, endOfDate: LocalDateTime): TaskInputExecution?

    @Query("DELETE FROM task_input_execution WHERE created_date < :date")
    abstract fun deleteTaskInputExecutionBeforeDate(date :String):Int
}
