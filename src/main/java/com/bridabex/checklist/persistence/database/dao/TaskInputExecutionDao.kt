/*
 * Room data-access object for task_input_execution rows, the stored answers to task inputs.
 * Lookups go by task execution, input meta exec key, date range or a join to TaskExecutions, and
 * most of them skip sync_status 3. The sync path uses getBy and update within one location, and
 * getSyncing reads status 1. hasUnsyncedData and getUnsyncedTaskInputExecutions look across every
 * location, and deleteTaskInputExecutionBeforeDate removes old rows outright.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputExecution
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputExecutionDao : BaseDao<TaskInputExecution> {

    /**
     * Not limited by location_id, so executions from every location that share this key are
     * returned.
     */
    @Query("SELECT * FROM task_input_execution WHERE task_execution_key = :taskExecutionKey AND sync_status !=3")
    abstract fun getByExecution(taskExecutionKey: String): List<TaskInputExecution>

    /**
     * Returns null when no row in this location matches both keys.
     */
    @Query("SELECT * FROM task_input_execution WHERE task_execution_key = :taskExecutionKey AND task_input_meta_exec_key = :taskInputMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun getExecutionOfInput(
        taskExecutionKey: String, taskInputMetaExecKey: String, locationId: String
    ): TaskInputExecution?

    @Query("SELECT * FROM task_input_execution WHERE task_execution_key = :taskExecutionKey AND task_input_meta_exec_key = :taskInputMetaExecKey AND location_id = :locationId AND created_dt BETWEEN :startOfDate AND :endOfDate AND sync_status !=3")
    abstract fun getInputExecutionByDate(
        taskExecutionKey: String, taskInputMetaExecKey: String, locationId: String, startOfDate: LocalDateTime, endOfDate: LocalDateTime
    ): TaskInputExecution?

    /**
     * The stored answer to an input of a task of a checklist, found through its task execution.
     */
    @Query("SELECT task_input_execution.* FROM task_input_execution JOIN TaskExecutions ON TaskExecutions.Task_Execution_Key = task_input_execution.task_execution_key WHERE TaskExecutions.Checklist_Meta_Exec_Key = :checklistMetaExecKey AND TaskExecutions.Task_Meta_Exec_Key = :taskMetaExecKey AND task_input_execution.task_input_meta_exec_key = :taskInputMetaExecKey AND task_input_execution.sync_status !=3 LIMIT 1")
    abstract fun getExecution(checklistMetaExecKey: String, taskMetaExecKey: String, taskInputMetaExecKey: String): TaskInputExecution?

    @Query("SELECT * FROM task_input_execution WHERE key = :inputExecutionKey AND sync_status !=3 ")
    abstract fun get(
        inputExecutionKey: String
    ): TaskInputExecution


    /**
     * Unlike most reads here, status 3 is not excluded, so getBy(3, locationId) returns those
     * rows.
     */
    @Query("SELECT * FROM task_input_execution WHERE sync_status = :syncState AND location_id = :locationId")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskInputExecution>

    /**
     * Moves every row of the location at fromSyncstate to toSyncState in one statement. For
     * example, update(0, 1, loc) leaves those rows for getSyncing(loc) to read. A fromSyncstate of
     * 3 changes nothing, because the last filter excludes it.
     */
    @Query("UPDATE task_input_execution SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * Room expands the list into the IN clause; an empty list matches no rows.
     */
    @Query("SELECT * FROM task_input_execution WHERE task_execution_key IN (:taskExecutionKeys) AND location_id = :locationId AND sync_status !=3")
    abstract fun getInputExecutions(taskExecutionKeys: List<String>, locationId: String): List<TaskInputExecution>

    /**
     * True when any row in any location sits at either given sync status.
     */
    @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM task_input_execution WHERE sync_status IN (:notSyncedStatus, :syncingStatus) AND sync_status != 3")
    abstract fun hasUnsyncedData(notSyncedStatus: Int, syncingStatus: Int): Boolean
    /**
     * Takes rows at status 0 or 2 from every location; status 3 cannot match the IN list.
     */
    @Query("SELECT * FROM task_input_execution WHERE sync_status IN (0,2)")
    abstract fun getUnsyncedTaskInputExecutions(): List<TaskInputExecution>

    /**
     * created_dt is divided by 1000, read as Unix seconds and turned into a YYYY-MM-DD day, which
     * is then compared as text with date, so date must use that form. For example, a created_dt of
     * 86_400_000 gives 1970-01-02 and is deleted when date is 1970-01-03. A null date matches
     * nothing. The returned Int is the number of rows removed, across every sync status and
     * location.
     */
    @Query("DELETE FROM task_input_execution WHERE DATE(created_dt/1000,'unixepoch') < :date")
    abstract fun deleteTaskInputExecutionBeforeDate(date: String?): Int
    //syncing
    fun getSyncing(locationId: String): List<TaskInputExecution> {
        return getBy(1, locationId)
    }
}
