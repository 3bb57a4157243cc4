/*
 * Room DAO that reads licensing_info by store number and returns null when the store has no row;
 * writes come from BaseDao.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.entity.sync.LicensingInfo

@Dao
abstract class LicensingInfoDao : BaseDao<LicensingInfo> {

    @Query("SELECT * FROM licensing_info WHERE store_number = :storeNumber")
    abstract fun get(storeNumber: String): LicensingInfo?
}
