/*
 * Reads file records per location by key, by task execution or by sync state, and moves their sync
 * state in bulk.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.File

@Dao
abstract class FileDao : BaseDao<File> {
    @Query("Select * from Files WHERE SyncStatus = :syncState and " +
            "Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<File>


    /**
     * A null key binds as NULL, and File_Key = NULL is never true, so the result is then null;
     * getFileList likewise returns an empty list.
     */
    @Query("Select * from Files where File_Key =:key and Location_Key = :locationId limit 1")
    abstract fun getFile(key: String?, locationId: String): File?

    @Query("Select * from Files where Task_Execution_Key =:key and Location_Key = :locationId")
    abstract fun getFileList(key: String?, locationId: String): List<File>

    /**
     * Spans all locations, and a task execution key repeats once for each file attached to it.
     */
    @Query("Select Task_Execution_Key from Files")
    abstract fun getAllKeys(): List<String>

    @Query("Update Files set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' " +
            "where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)
    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)
}
