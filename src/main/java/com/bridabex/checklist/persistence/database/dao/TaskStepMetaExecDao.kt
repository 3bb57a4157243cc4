/*
 * Room data-access object for task_step_meta_exec rows. Reads by key, status, location or task
 * meta exec key skip sync_status 3. getLatestTaskStepsMetaExec keeps rows created by a given day,
 * newest reset first. The today reset writes the syncStatus passed in, 0 by default, together with
 * a new updated_dt, and only to a ':none' row created on todayDate.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskStepMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskStepMetaExecDao : BaseDao<TaskStepMetaExec> {
    @Query("SELECT * FROM task_step_meta_exec WHERE key = :taskStepMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(
        taskStepMetaExecKey: String,
        locationId: String
    ): TaskStepMetaExec

    /**
     * getBy(3, locationId) always returns an empty list.
     */
    @Query("SELECT * FROM task_step_meta_exec WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskStepMetaExec>

    @Query("SELECT * FROM task_step_meta_exec WHERE location_id = :locationId AND sync_status !=3")
    abstract fun getAll(locationId: String): List<TaskStepMetaExec>

    //syncing global checklist
    @Query("UPDATE task_step_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )


    /**
     * date is divided by 1000 and read as Unix seconds before the day comparison. Unlike
     * getTaskStepMetaExecList, this query keeps status 3 rows.
     */
    @Query("SELECT * FROM task_step_meta_exec WHERE task_meta_exec_key = :taskMetaExecKey AND location_id = :locationId AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC ")
    abstract fun getLatestTaskStepsMetaExec(
        taskMetaExecKey: String,
        locationId: String,
        date: LocalDateTime

    ):List<TaskStepMetaExec>

    /**
     * Returns all steps of a task meta exec in this location, in no set order.
     */
    @Query("SELECT * FROM task_step_meta_exec WHERE task_meta_exec_key = :taskMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun getTaskStepMetaExecList(
        taskMetaExecKey: String,
        locationId: String
    ): List<TaskStepMetaExec>

    /**
     * ':none' is quoted literal text. The update applies only when the created day is
     * todayDate.
     */
    @Query("UPDATE task_step_meta_exec SET sync_status = :syncStatus , updated_dt = :newUpdatedDate WHERE key = :taskStepKey AND date(created_dt) = :todayDate AND meta_exec_status =':none'")
    abstract suspend fun updateOlderTaskStepMetaExecToday(
        taskStepKey: String,
        newUpdatedDate: LocalDateTime,
        todayDate: LocalDate,
        syncStatus: Int = 0
    )

    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskStepMetaExec>
    {
        return getBy(1, locationId)
    }

}
