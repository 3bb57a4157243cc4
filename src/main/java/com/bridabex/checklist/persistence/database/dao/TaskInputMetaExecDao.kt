/*
 * Room data-access object for task_input_meta_exec rows. Reads by key, status, location or task
 * meta exec key skip sync_status 3. getLatestTaskInputsMetaExec instead filters by creation day
 * and lists the newest reset first, and getAllKeys filters only on meta_exec_status. The writes do
 * one of three things: move a location's rows between sync statuses, set is_required on one row,
 * or reset a ':none' row created today back to status 0.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputMetaExecDao : BaseDao<TaskInputMetaExec> {
    @Query("SELECT * FROM task_input_meta_exec WHERE key = :taskInputMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        taskInputMetaExecKey: String,
        locationId: String
    ): TaskInputMetaExec

    @Query("SELECT * FROM task_input_meta_exec WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskInputMetaExec>

    @Query("SELECT * FROM task_input_meta_exec WHERE location_id = :locationId AND sync_status !=3")
    abstract fun getAll(locationId: String): List<TaskInputMetaExec>

    /**
     * Returns keys of rows whose meta_exec_status is the text ':none', from every location and
     * sync status.
     */
    @Query("SELECT key FROM task_input_meta_exec WHERE meta_exec_status = ':none'")
    abstract fun getAllKeys(): List<String>

    //syncing global checklist
    @Query("UPDATE task_input_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )


    /**
     * Room binds the Boolean as 1 or 0; a row at status 3 is left unchanged.
     */
    @Query("UPDATE task_input_meta_exec SET is_required = :isRequired WHERE key = :key AND location_id = :locationId AND sync_status !=3")
    abstract fun updateIsRequired(
        isRequired: Boolean,
        key: String,
        locationId: String
    )


    /**
     * The bound date is divided by 1000 and read as Unix seconds, and only rows created on or
     * before that day are kept. The row with the latest recurrent_reset_date comes first. Status 3
     * rows are not filtered out here, unlike in getTaskInputMetaExecList.
     */
    @Query("SELECT * FROM task_input_meta_exec WHERE task_meta_exec_key = :taskMetaExecKey AND location_id = :locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC ")
    abstract fun getLatestTaskInputsMetaExec(
        taskMetaExecKey: String,
        locationId: String,
        date: LocalDateTime
    ):List<TaskInputMetaExec>

    /**
     * Uses the same task filter as getLatestTaskInputsMetaExec, but with no date filter or order,
     * and without status 3 rows.
     */
    @Query("SELECT * FROM task_input_meta_exec WHERE task_meta_exec_key = :taskMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun getTaskInputMetaExecList(
        taskMetaExecKey: String,
        locationId: String
    ): List<TaskInputMetaExec>

    /**
     * ':none' is quoted literal text. The row is reset to status 0 with a new updated_dt only when
     * its created day is todayDate.
     */
    @Query("UPDATE task_input_meta_exec SET sync_status =0 , updated_dt = :newUpdatedDate WHERE key = :taskInputKey AND date(created_dt) =:todayDate AND meta_exec_status =':none'")
    abstract suspend fun updateOlderTaskInputMetaExecToday(
        taskInputKey: String,
        newUpdatedDate: LocalDateTime,
        todayDate: LocalDate,
        syncStatus: Int = 0
    )

    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskInputMetaExec> {
        return getBy(1, locationId)
    }

}
