/*
 * Reads and writes PreppingThawingItem rows per store, grouped by scheduleKey and inventory
 * number. Items whose inventoryName is the literal '###' are treated as unscheduled and get their
 * own counts and lookups. Several lookups come in pairs: one returns LiveData that re-emits when
 * the table changes, and the other returns a plain value read synchronously. Sync status is read
 * and moved in bulk.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import com.bridabex.goops.entity.PreppingThawingScheduleCount

import io.reactivex.Maybe

@Dao
interface PreppingThawingItemDao {

    /**
     * Counts items per schedule key. A key with no items is absent from the list rather than
     * counted as zero.
     */
    @Query(
        """
        SELECT scheduleKey, COUNT(*) as count
        FROM PreppingThawingItem
        WHERE scheduleKey IN (:scheduleKeys)
        AND storeNumber = :storeNumber
        GROUP BY scheduleKey
    """
    )
    fun getPreppingThawingCount(scheduleKeys: List<String>, storeNumber: String): Maybe<List<PreppingThawingScheduleCount>>

    @Query(
        """
        SELECT scheduleKey, COUNT(*) as count
        FROM PreppingThawingItem
        WHERE scheduleKey IN (:scheduleKeys)
        AND storeNumber = :storeNumber
        AND inventoryName = '###'
        GROUP BY scheduleKey
    """
    )
    /**
     * Counts only unscheduled items, those whose inventoryName is the literal '###'.
     */
    fun getUnscheduledPreppingThawingCount(scheduleKeys: List<String>, storeNumber: String): Maybe<List<PreppingThawingScheduleCount>>

    /**
     * Returns the prep dates of items prepped and created within the day window. If several
     * distinct dates exist, only one comes back, and the Maybe completes empty when none match.
     */
    @Query("SELECT DISTINCT prepedAtDate FROM PreppingThawingItem WHERE prepedAtDate IS NOT NULL AND createdDateLong BETWEEN :startOfDay AND :endOfDay AND storeNumber = :storeNumber")
    fun getActivePreppingSession(startOfDay: Long, endOfDay: Long, storeNumber: String): Maybe<String?>

    /**
     * An empty scheduleKey list returns no items.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey IN (:scheduleKey) AND storeNumber = :storeNumber")
    fun getAllPreppingThawingItems(scheduleKey: List<String>, storeNumber: String): List<PreppingThawingItem>

    /**
     * Single-key form, where IN with one value acts as equality.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey IN (:scheduleKey) AND storeNumber = :storeNumber")
    fun getAllPreppingThawingItem(scheduleKey: String, storeNumber: String): List<PreppingThawingItem>

    /**
     * Returns null when no item matches or when its itemDateShaved is null.
     */
    @Query("SELECT itemDateShaved FROM PreppingThawingItem WHERE identifier = :itemKey AND storeNumber = :storeNumber")
    fun checkCompletedTimeLong(itemKey: String, storeNumber: String): Int?

    @Query("DELETE FROM PreppingThawingItem WHERE scheduleKey IN (:scheduleKey) AND refPreppedAdHocKey IN (:unscheduledKeys) AND storeNumber = :storeNumber")
    fun deletePreppingThawingItems(scheduleKey: List<String?>, unscheduledKeys: List<String?>, storeNumber: String): Int

    /**
     * Because of LIMIT 1, only one item is returned when several share the same schedule and
     * inventory number.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :scheduleKey AND inventoryNumber = :inventoryKey AND storeNumber = :storeNumber LIMIT 1")
    fun getPreppingThawingItem(scheduleKey: String, inventoryKey: String, storeNumber: String): LiveData<PreppingThawingItem?>

    /**
     * Blocking twin of the LiveData query above.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :scheduleKey AND inventoryNumber = :inventoryKey AND storeNumber = :storeNumber LIMIT 1")
    fun getPreppingThawingItemSync(scheduleKey: String, inventoryKey: String, storeNumber: String): PreppingThawingItem?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreppingThawingItems(preppingThawingItem: List<PreppingThawingItem?>?)

    /**
     * REPLACE overwrites any stored item that conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreppingThawingItem(preppingThawingItem: PreppingThawingItem?)

    /**
     * Not scoped by store; the default matches status 0.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE syncMetadata_syncStatus = :syncStatus")
    fun fetchUnsyncedPreppingThawingItem(syncStatus: Int? = 0) : List<PreppingThawingItem>

    /**
     * Unlike fetchUnsyncedPreppingThawingItem, this takes rows with sync status 2 or 3 and is
     * limited to one store and the given schedules.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE syncMetadata_syncStatus IN (2, 3) AND storeNumber = :storeNumber AND scheduleKey IN (:scheduleKeys)")
    fun fetchUnsyncedPreppingThawingItemForScheduleKeys(storeNumber: String, scheduleKeys: List<String>) : List<PreppingThawingItem>

    /**
     * Bulk move across all stores; returns the number of rows changed.
     */
    @Query("UPDATE PreppingThawingItem SET syncMetadata_syncStatus = :newSyncStatus WHERE syncMetadata_syncStatus = :oldSync")
    fun updatePreppingThawingItemSync(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * Same lookup as getPreppingThawingItem, but it returns only an unscheduled item.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :scheduleKey AND inventoryNumber = :inventoryKey AND storeNumber = :storeNumber AND inventoryName = '###' LIMIT 1")
    fun getUnscheduledPreppingThawingItem(scheduleKey: String, inventoryKey: String, storeNumber: String): LiveData<PreppingThawingItem?>

    /**
     * Blocking twin of the LiveData query above.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :scheduleKey AND inventoryNumber = :inventoryKey AND storeNumber = :storeNumber AND inventoryName = '###' LIMIT 1")
    fun getUnscheduledPreppingThawingItemSync(scheduleKey: String, inventoryKey: String, storeNumber: String): PreppingThawingItem?

    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :scheduleKey AND inventoryNumber IN (:inventoryKeys) AND storeNumber = :storeNumber AND inventoryName = '###'")
    fun getUnscheduledPreppingThawingItems(scheduleKey: String, inventoryKeys: List<String>, storeNumber: String): LiveData<List<PreppingThawingItem?>?>

    /**
     * Keeps unscheduled items plus scheduled items with a positive itemEstimatedWeight. A
     * scheduled item with a zero or null weight is dropped.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :keys AND inventoryNumber IN (:inventoryKeys) AND storeNumber = :storeNumber AND (inventoryName = '###' OR itemEstimatedWeight > 0)")
    fun getPreppingItemsByKeys(keys: String, inventoryKeys: List<String>, storeNumber: String): LiveData<List<PreppingThawingItem?>?>

    /**
     * Blocking twin of the LiveData query above.
     */
    @Query("SELECT * FROM PreppingThawingItem WHERE scheduleKey = :keys AND inventoryNumber IN (:inventoryKeys) AND storeNumber = :storeNumber AND (inventoryName = '###' OR itemEstimatedWeight > 0)")
    fun getPreppingItemsByKeysSync(keys: String, inventoryKeys: List<String>, storeNumber: String): List<PreppingThawingItem?>?

    @Query("SELECT * FROM PreppingThawingItem")
    fun getPreppingItemsByKeys(): List<PreppingThawingItem>?
}
