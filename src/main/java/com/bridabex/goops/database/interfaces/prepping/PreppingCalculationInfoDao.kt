/*
 * Room access to prepping_calculation_info rows, written with REPLACE so a row whose primary key
 * already exists is overwritten. Readers fetch one revision in a store as LiveData, newest sales
 * date first, or several revisions by id. need_sync marks rows still to be sent and can be
 * rewritten in bulk, and rows are pruned by sales date.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.entity.sync.PreppingCalculationInfo

@Dao
interface PreppingCalculationInfoDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingCalculationInfo(preppingCalculationInfo: PreppingCalculationInfo)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insertPreppingCalculationInfos(preppingCalculationInfo: List<PreppingCalculationInfo>)

    /**
     * Emits the matching rows as a list; callers take the first row as the info of the revision.
     */
    @Transaction
    @Query("SELECT * FROM prepping_calculation_info WHERE revision_id = :revisionKey AND store_number = :storeNumber ORDER BY sales_date DESC")
    fun getPreppingCalculationInfo(revisionKey: String, storeNumber: String): LiveData<List<PreppingCalculationInfo>>

    /**
     * Matches across all stores; an empty keys list gives an empty IN list and so an empty result.
     */
    @Transaction
    @Query("SELECT * FROM prepping_calculation_info WHERE revision_id IN(:keys)")
    fun fetchPreppingCalculationInfoByKeys(keys: List<String>): List<PreppingCalculationInfo>

    /**
     * Returns rows whose need_sync equals syncStatus, 0 by default, from every store.
     */
    @Transaction
    @Query("SELECT * FROM prepping_calculation_info WHERE  need_sync = :syncStatus")
    fun fetchUnsyncedPreppingCalculationInfoArray(syncStatus: Int? = 0): List<PreppingCalculationInfo>?

    @Transaction
    @Query("UPDATE prepping_calculation_info SET need_sync = :newSyncStatus WHERE need_sync = :oldSync")
    fun updatePreppingCalculationInfoSync(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * The cutoff is inclusive, so a row dated exactly at date is removed; sales_date and date must
     * use the same time unit, and the count of deleted rows is returned.
     */
    @Transaction
    @Query("DELETE FROM prepping_calculation_info WHERE sales_date <= :date")
    fun deletePreppingCalculationInfoBeforeDate(date: Long): Int
}
