/*
 * Room data-access object for task_file_meta_exec rows. Every query here is limited to one
 * location_id and leaves out rows with sync_status 3. Reads go by task meta exec key, by the row's
 * own key, by sync status or by location alone. update moves every matching row in a location from
 * one sync status to another in a single statement.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskFileMetaExec

@Dao
abstract class TaskFileMetaExecDao : BaseDao<TaskFileMetaExec>{
    @Query("SELECT * FROM task_file_meta_exec WHERE task_meta_exec_key = :taskMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun getFiles(taskMetaExecKey: String, locationId: String): List<TaskFileMetaExec>

    /**
     * Matches the row's own key column, not task_meta_exec_key as getFiles does.
     */
    @Query("SELECT * FROM task_file_meta_exec WHERE key = :taskMetaExecKey AND location_id = :locationId AND sync_status !=3")
    abstract fun get(taskMetaExecKey: String, locationId: String): TaskFileMetaExec

    /**
     * A syncState of 3 returns an empty list, because the second filter drops those rows.
     */
    @Query("SELECT * FROM task_file_meta_exec WHERE sync_status = :syncState AND location_id = :locationId AND sync_status !=3")
    abstract fun getBy(
        syncState: Int,
        locationId: String
    ): List<TaskFileMetaExec>

    @Query("SELECT * FROM task_file_meta_exec WHERE sync_status !=3 AND location_id = :locationId")
    abstract fun getAll(locationId: String): List<TaskFileMetaExec>

    //syncing global checklist
    @Query("UPDATE task_file_meta_exec SET sync_status = :toSyncState WHERE sync_status = :fromSyncstate AND location_id = :locationId AND sync_status !=3")
    abstract fun update(
        fromSyncstate: Int,
        toSyncState: Int,
        locationId: String
    )

    //syncing global checklist
    fun getSyncing(locationId: String): List<TaskFileMetaExec>
    {
        return getBy(1, locationId)
    }
}
