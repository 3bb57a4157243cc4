/*
 * Reads settings rows of one location by sync state or by key, and moves rows between sync states;
 * getSyncing reads state 1.
 */
package com.bridabex.checklistapp.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklistapp.database.Settings

@Dao
abstract class SettingsDao: BaseDao<Settings> {
    @Query("SELECT * FROM settings WHERE syncState=:syncState AND  locationId = :locationId")
    abstract fun getBy(syncState: Int, locationId : String): List<Settings?>?
    fun getSyncing(locationId: String): List<Settings?>? {
        return getBy(1,locationId)
    }

    /**
     * One statement moves every matching row of the location; nothing reports how many changed.
     */
    @Query("UPDATE settings set syncstate=:toSyncState WHERE syncState=:fromSyncState AND locationId = :locationId")
    abstract fun update(fromSyncState: Int, toSyncState: Int,locationId: String)

    @Query("SELECT * FROM settings WHERE key = :key  AND locationId = :locationId")
    abstract fun getSettings(key: String,locationId: String): Settings?
}
