/*
 * Room data-access object for task_recurrence_session_meta_exec rows. Reads skip sync_status 3,
 * except getAllForDate. update moves a location's rows between statuses. The today reset puts a
 * ':none' row created on todayDate back to status 0 with a new updated_dt.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskRecurrenceSessionMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskRecurrenceSessionMetaExecDao : BaseDao<TaskRecurrenceSessionMetaExec> {
    @Query("SELECT * FROM task_recurrence_session_meta_exec WHERE sync_status !=3 AND location_id = :locationId")
    abstract fun getAll(locationId: String): List<TaskRecurrenceSessionMetaExec>

    /**
     * Passing 3 yields an empty list because of the second filter.
     */
    @Query("SELECT * FROM task_recurrence_session_meta_exec WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskRecurrenceSessionMetaExec>

    //syncing global checklist
    @Query("UPDATE task_recurrence_session_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * The day filter comes from endOfDate divided by 1000 as Unix seconds. The latest
     * recurrent_reset_date comes first and status 3 rows are included, so a caller reading the
     * first element gets the newest reset.
     */
    @Query("SELECT * FROM task_recurrence_session_meta_exec WHERE location_id =:locationId AND date(created_dt) <=date(:endOfDate/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC")
    abstract fun getAllForDate(locationId: String, endOfDate: LocalDateTime): List<TaskRecurrenceSessionMetaExec>

    /**
     * ':none' is compared as literal text. The row is reset to status 0 with a new updated_dt only
     * when its created day is todayDate.
     */
    @Query("UPDATE task_recurrence_session_meta_exec SET sync_status =0 , updated_dt = :newUpdatedDate WHERE key = :taskRecurrenceSessionKey AND date(created_dt) = :todayDate AND meta_exec_status =':none'")
    abstract suspend fun updateOlderTaskRecurrenceSessionMetaExecToday(
        taskRecurrenceSessionKey: String,
        newUpdatedDate: LocalDateTime,
        todayDate: LocalDate,
        syncStatus: Int = 0
    )

    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskRecurrenceSessionMetaExec>
    {
        // Returns status 1 rows through getBy, so no status 3 row is ever among them.
        return getBy(1, locationId)
    }

}
