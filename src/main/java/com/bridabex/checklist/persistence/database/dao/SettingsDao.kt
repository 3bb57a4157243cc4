/*
 * Reads one setting per key and location, either once or as observable data, and moves settings
 * between sync states.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.Settings

@Dao
abstract class SettingsDao : BaseDao<Settings> {
    @Query("Select * from Settings where Setting_Key = :key and Location_Key = :locationId")
    abstract fun getSettings(key: String, locationId: String): Settings

    /**
     * Same query as getSettings, but Room runs it off the calling thread and emits again whenever
     * the Settings table changes.
     */
    @Query("Select * from Settings where Setting_Key = :key and Location_Key = :locationId")
    abstract fun getSettingsAsync(key: String, locationId: String): LiveData<Settings>

    @Query("SELECT * FROM Settings where SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<Settings>

    /**
     * Moves a location's settings in bulk from one sync state to another, stamping local time and
     * clearing LocallyUpdated.
     */
    @Query("Update Settings set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' " +
            "where SyncStatus = :fromSyncState and Location_Key = :locationId")
    abstract fun update(fromSyncState: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)

}
