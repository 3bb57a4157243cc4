package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class TaskInputChoiceMetaExecDao : BaseDao<TaskInputChoiceMetaExec>{
    @Query("SELECT * FROM task_input_choice_meta_exec WHERE key = :taskInputChoiceMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(taskInputChoiceMetaExecKey: String, locationId: String): TaskInputChoiceMetaExec

    @Query("SELECT * FROM task_input_choice_meta_exec WHERE task_input_meta_exec_key = :taskInputMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun getTaskInputChoiceMetaExecList(
        taskInputMetaExecKey: String,
        locationId: String
    ): List<TaskInputChoiceMetaExec>

    /**
     * This read has no sync_status != 3 guard, so passing 3 returns soft-deleted rows.
     */
    @Query("SELECT * FROM task_input_choice_meta_exec WHERE sync_status = :syncState AND location_id = :locationId")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskInputChoiceMetaExec>

    @Query("SELECT * FROM task_input_choice_meta_exec WHERE location_id = :locationId AND sync_status !=3" )
    abstract fun getAll(locationId: String): List<TaskInputChoiceMetaExec>

    //syncing global checklist
    @Query("UPDATE task_input_choice_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    /**
     * The date is divided by 1000 and read as Unix seconds, so it must bind as epoch milliseconds;
     * 172_800_000 becomes 172_800 s, two days after the epoch. LIMIT 1 leaves at most the row with
     * the latest recurrent_reset_date. Status 3 rows are excluded.
     */
    @Query("SELECT * FROM task_input_choice_meta_exec WHERE task_input_meta_exec_key = :taskInputMetaExecKey AND location_id = :locationId AND sync_status !=3 AND date(created_dt) <=date(:date/1000,\"unixepoch\") ORDER BY recurrent_reset_date DESC LIMIT 1 ")
    abstract fun getLatestTaskInputChoiceMetaExec(
        taskInputMetaExecKey: String,
        locationId: String,
        date: LocalDateTime
    ):List<TaskInputChoiceMetaExec>

    /**
     * ':none' sits inside quotes, so it is compared as literal text, not bound. The row is reset
     * to status 0 only when it was created on todayDate.
     */
    @Query("UPDATE task_input_choice_meta_exec SET sync_status =0 , updated_dt = :newUpdatedDate WHERE key = :taskInputChoiceKey AND date(created_dt) = :todayDate AND meta_exec_status =':none'")
     abstract suspend fun updateOlderTaskInputChoiceMetaExecToday(
        taskInputChoiceKey: String,
        newUpdatedDate: LocalDateTime,
        todayDate: LocalDate,
        syncStatus: Int = 0
    )


    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskInputChoiceMetaExec>
    {
        return getBy(1, locationId)
    }

}
