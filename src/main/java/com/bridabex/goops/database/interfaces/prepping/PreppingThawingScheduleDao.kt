/*
 * Manages PreppingThawingSchedule rows keyed by identifier. getSchedulesBeforeDate returns
 * identifiers in the form deleteSchedulesByKeys takes. The update methods set the start, finish
 * and update times together with a new sync status, and inserts replace conflicting rows.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.database.entity.sync.PreppingThawingSchedule

@Dao
interface PreppingThawingScheduleDao {

    /**
     * Not limited to a store; returns the number of deleted rows.
     */
    @Query("DELETE FROM PreppingThawingSchedule WHERE identifier IN (:keys)")
    fun deleteSchedulesByKeys(keys: List<String>): Int

    @Query("SELECT identifier FROM PreppingThawingSchedule WHERE startTime < :date")
    fun getSchedulesBeforeDate(date: String): List<String>

    /**
     * Rows with a null revisionKey are also left out, since NULL <> value is not true in SQL.
     * Results come oldest start first.
     */
    @Query("SELECT * FROM PreppingThawingSchedule WHERE startTime IS NOT NULL AND storeNumber = :storeNumber AND revisionKey <> :excludedRevisionKey ORDER BY startTime ASC")
    fun getStartedPreppingThawingSchedules(excludedRevisionKey: String, storeNumber: String): List<PreppingThawingSchedule?>

    @Query("SELECT * FROM PreppingThawingSchedule WHERE identifier IN (:keys)")
    fun fetchPreppingThawingSchedulesByKeys(keys: List<String?>): List<PreppingThawingSchedule>

    /**
     * Searches any store and returns null when the key is unknown.
     */
    @Query("SELECT * FROM PreppingThawingSchedule WHERE identifier = :key")
    fun fetchPreppingThawingScheduleByKey(key: String): PreppingThawingSchedule?

    @Query("UPDATE PreppingThawingSchedule SET startTime = :startTime, finishTime = :endTime, updatedTime = :updatedTime, syncMetadata_syncStatus = :newSyncStatus WHERE identifier = :key")
    fun updatePreppingThawingScheduleWithEndTime(key: String, updatedTime: Long, startTime: Long?, endTime: Long?, newSyncStatus: Int)

    /**
     * Unlike the end-time variant, this keeps finishTime. A null startTime clears the stored
     * start.
     */
    @Query("UPDATE PreppingThawingSchedule SET updatedTime = :updatedTime, syncMetadata_syncStatus = :newSyncStatus, startTime = :startTime WHERE identifier = :key")
    fun updatePreppingThawingSchedule(key: String, updatedTime: Long, startTime: Long?, newSyncStatus: Int)

    /**
     * REPLACE overwrites any stored schedule that conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreppingThawingSchedule(preppingThawingSchedule: PreppingThawingSchedule?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertPreppingThawingSchedules(preppingThawingSchedule: List<PreppingThawingSchedule?>?)

    /**
     * Not scoped by store; the default matches status 0.
     */
    @Query("SELECT * FROM PreppingThawingSchedule WHERE syncMetadata_syncStatus = :syncStatus" )
    fun fetchUnsyncedPreppingThawingSchedule(syncStatus: Int? = 0) : List<PreppingThawingSchedule>

    /**
     * Bulk move across all stores; returns the row count.
     */
    @Query("UPDATE PreppingThawingSchedule SET syncMetadata_syncStatus = :newSyncStatus WHERE syncMetadata_syncStatus = :oldSync")
    fun updatePreppingThawingScheduleSync(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * Store-scoped single lookup that returns null when no row matches.
     */
    @Query("SELECT * FROM PreppingThawingSchedule WHERE identifier = :scheduleKey AND storeNumber = :storeNumber")
    fun getPreppingThawingSchedule(scheduleKey: String, storeNumber: String): PreppingThawingSchedule?

    @Query("SELECT * FROM PreppingThawingSchedule WHERE identifier IN (:scheduleKey) AND storeNumber = :storeNumber")
    fun getPreppingThawingSchedules(scheduleKey: String?, storeNumber: String): LiveData<PreppingThawingSchedule?>

}
