/*
 * Room data-access object for task_meta_exec rows. Plain reads by key, status, location or
 * checklist meta exec key skip sync_status 3. The four getLatest queries instead keep rows created
 * on or before a given day and sort by recurrent_reset_date, newest first, so the first element is
 * the latest reset. Writes either move a location's rows between sync statuses or reset a ':none'
 * row created today back to status 0.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskMetaExecDao : BaseDao<TaskMetaExec> {
    @Query("SELECT * FROM task_meta_exec WHERE key = :taskMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        taskMetaExecKey: String,
        locationId: String
    ): TaskMetaExec

    @Query("SELECT * FROM task_meta_exec WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskMetaExec>

    @Query("SELECT * FROM task_meta_exec WHERE location_id = :locationId AND sync_status !=3")
    abstract fun getAll(locationId: String): List<TaskMetaExec>

    /**
     * Returns keys of rows whose meta_exec_status is the text ':none', from every location and
     * sync status.
     */
    @Query("SELECT key FROM task_meta_exec WHERE meta_exec_status = ':none'")
    abstract fun getAllKeys(): List<String>

    //syncing global checklist
    @Query("UPDATE task_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    @Query("SELECT * FROM task_meta_exec WHERE checklist_meta_exec_key =:checklistMetaExecKey AND location_id =:locationId AND sync_status !=3")
    abstract fun getTaskMetaExecs(
        checklistMetaExecKey: String,
        locationId: String
    ): List<TaskMetaExec>

    /**
     * The bound date is divided by 1000, read as Unix seconds and reduced to a day; status 3 rows
     * are not excluded.
     */
    @Query("SELECT * FROM task_meta_exec WHERE checklist_meta_exec_key =:checklistMetaExecKey AND location_id =:locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC")
    abstract fun getLatestTasksMetaExec(
        checklistMetaExecKey: String,
        locationId: String,
        date: LocalDateTime
    ): List<TaskMetaExec>

    /**
     * Returns only keys, newest reset first, so the first key belongs to the latest reset of this
     * task.
     */
    @Query("SELECT  key FROM task_meta_exec WHERE task_key =:taskKey AND location_id =:locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC")
    abstract fun getLatestTaskMetaExecsKeysForTask(
        taskKey: String,
        locationId: String,
        date: LocalDateTime
    ): List<String>

    /**
     * Covers every task in the location rather than one checklist, with the same day filter and
     * order as getLatestTasksMetaExec.
     */
    @Query("SELECT * FROM task_meta_exec WHERE location_id =:locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC")
    abstract fun getLatestTasksMetaExecs(
        locationId: String,
        date: LocalDateTime
    ): List<TaskMetaExec>

    /**
     * LIMIT 1 keeps the row with the greatest recurrent_reset_date among those created by that
     * day.
     */
    @Query("SELECT * FROM task_meta_exec WHERE task_key =:taskKey AND location_id =:locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC LIMIT 1")
    abstract fun getLatestTaskMetaExecFromTaskMeta(
        taskKey: String,
        locationId: String,
        date: LocalDateTime
    ): TaskMetaExec

    /**
     * ':none' is quoted literal text. The update applies only when the created day is
     * todayDate.
     */
    @Query("UPDATE task_meta_exec SET sync_status =0 , updated_dt = :newUpdatedDate WHERE key = :taskKey AND date(created_dt) =:todayDate AND meta_exec_status =':none'")
     abstract suspend fun updateOlderTaskMetaExecToday(
        taskKey: String,
        newUpdatedDate: LocalDateTime,
        todayDate: LocalDate,
        syncStatus: Int = 0
    )

    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskMetaExec>
    {
        return getBy(1, locationId)
    }

}
