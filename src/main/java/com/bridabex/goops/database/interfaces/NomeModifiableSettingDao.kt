/*
 * Room queries on NomeModifiableSetting rows, keyed by device address and a type number; the type
 * defaults to the ScanningPrinter value, and the read returns the stored value text.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.goops.database.entity.ModifiableSettingType
import com.bridabex.goops.database.entity.NomeModifiableSetting

@Dao
abstract class NomeModifiableSettingDao : BaseDao<NomeModifiableSetting> {

    /**
     * Returns null when the device has no row of that type.
     */
    @Query("SELECT value FROM NomeModifiableSetting WHERE device_address = :deviceAddress AND type = :type")
    abstract fun getPathfinderSettings(deviceAddress: String, type: Int = ModifiableSettingType.ScanningPrinter.value): String?

    @Query("DELETE FROM NomeModifiableSetting WHERE device_address = :deviceAddress AND type = :type")
    abstract fun deletePathfinderSettings(deviceAddress: String, type: Int = ModifiableSettingType.ScanningPrinter.value)
}
