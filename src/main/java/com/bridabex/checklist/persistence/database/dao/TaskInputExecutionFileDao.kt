/*
 * Room data-access object for files attached to task input executions. Rows are found by
 * execution, by exact eval_file value or by key, with sync_status 3 left out. Status changes run
 * for a whole location through update or for one row through updateSingle. getByFileKey and
 * hasUnsyncedData ignore location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputExecutionFile

@Dao
abstract class TaskInputExecutionFileDao : BaseDao<TaskInputExecutionFile> {

    /**
     * Newest first by created_dt.
     */
    @Query("SELECT * FROM task_input_execution_file WHERE task_input_execution_key = :taskInputExecutionKey AND location_id = :locationId AND sync_status !=3 ORDER BY created_dt DESC")
    abstract fun getExecutionOfInput(
        taskInputExecutionKey: String,
        locationId: String
    ): List<TaskInputExecutionFile>

    /**
     * Returns a list of at most one row whose eval_file equals newInput exactly; an empty list
     * means no such row exists for this execution.
     */
    @Query("SELECT * FROM task_input_execution_file WHERE task_input_execution_key = :taskInputExecutionKey AND eval_file = :newInput AND location_id = :locationId AND sync_status !=3  LIMIT 1")
    abstract fun getByFilePath(
        taskInputExecutionKey: String,
        newInput: String,
        locationId: String
    ): List<TaskInputExecutionFile>

    @Query("SELECT * FROM task_input_execution_file WHERE key = :key AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        key: String,
        locationId: String
    ): TaskInputExecutionFile


    @Query("SELECT * FROM task_input_execution_file WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskInputExecutionFile>

    @Query("UPDATE task_input_execution_file SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * Changes only the row with this key, and only if it is still at fromSyncstate; otherwise
     * nothing is written.
     */
    @Query("UPDATE task_input_execution_file SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND key = :key AND location_id = :locationId AND sync_status !=3")
    abstract fun updateSingle(
        key: String,
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * True when any location has a row at either given status.
     */
    @Query("SELECT CASE WHEN COUNT(*) > 0 THEN 1 ELSE 0 END FROM task_input_execution_file WHERE sync_status IN (:notSyncedStatus, :syncingStatus) AND sync_status != 3")
    abstract fun hasUnsyncedData(notSyncedStatus: Int, syncingStatus: Int): Boolean

    /**
     * created_dt is divided by 1000, turned into a YYYY-MM-DD day and compared as text with date,
     * across all locations and statuses. A null date removes nothing. The returned Int is the
     * count of rows removed.
     */
    @Query("DELETE FROM task_input_execution_file WHERE DATE(created_dt/1000,'unixepoch') < :date")
    abstract fun deleteTaskInputExecutionFilesBeforeDate(date: String?): Int

    /**
     * Works like get but without the location filter.
     */
    @Query("SELECT * FROM task_input_execution_file WHERE key = :fileKey AND sync_status !=3")
    abstract fun getByFileKey(fileKey: String): TaskInputExecutionFile


}
