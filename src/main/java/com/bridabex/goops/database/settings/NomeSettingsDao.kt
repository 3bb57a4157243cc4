/*
 * Room DAO for key/value settings rows that lists them all, counts them, or reads one value by
 * settingId.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.NomeSettings

@Dao
abstract class NomeSettingsDao: BaseDao<NomeSettings> {

    @Query("SELECT * FROM NomeSettings")
    abstract fun getAll(): List<NomeSettings>

    /**
     * Returns null when no row has that settingId.
     */
    @Query("SELECT settingValue FROM NomeSettings WHERE settingId=:id")
    abstract fun getSettingValue(id: String): String?

    @Query("SELECT COUNT(*) FROM NomeSettings")
    abstract fun getRowCount(): Int
}
