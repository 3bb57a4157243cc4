/*
 * Room access to unscheduled_prepping rows, each tied to a revision id and a store number. A row
 * counts as open while completion_time is NULL. updateUnscheduledPreppingItem closes rows by
 * writing a completion time and a sync flag, after which the open-row queries skip them. Both save
 * overloads use REPLACE, and need_sync values can be rewritten in bulk.
 * getUnscheduledKeysBeforeDate and getUnscheduledPreppingsByKeys find revisions older than a
 * cutoff.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import com.bridabex.goops.database.entity.sync.UnscheduledPrepping

@Dao
interface UnscheduledPreppingDao {

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUnscheduledInStorage(setting: UnscheduledPrepping)

    @Transaction
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun saveUnscheduledInStorage(setting: List<UnscheduledPrepping>)

    /**
     * Updates every row of the revision in all stores and returns the count; a null revisionKey
     * matches nothing because = NULL never holds.
     */
    @Transaction
    @Query("UPDATE unscheduled_prepping SET completion_time = :updateDate, need_sync = :syncStatus WHERE revision_id = :revisionKey")
    fun updateUnscheduledPreppingItem(syncStatus: Int?, updateDate: String, revisionKey: String?): Int

    /**
     * Open rows only: rows that already have a completion_time are left out.
     */
    @Transaction
    @Query("SELECT * FROM unscheduled_prepping WHERE completion_time IS NULL AND store_number = :storeNumber AND revision_id = :revisionKey")
    fun fetchUnscheduledByRevision(storeNumber: String, revisionKey: String): List<UnscheduledPrepping>

    @Transaction
    @Query("SELECT * FROM unscheduled_prepping WHERE revision_id = :scheduleKey AND store_number = :storeNumber")
    fun getUnscheduledPreppingByKey(scheduleKey: String, storeNumber: String): LiveData<UnscheduledPrepping>

    /**
     * Synchronous twin of getUnscheduledPreppingByKey that runs on the calling thread, so it
     * belongs off the main thread.
     */
    @Transaction
    @Query("SELECT * FROM unscheduled_prepping WHERE revision_id = :scheduleKey AND store_number = :storeNumber")
    fun getUnscheduledPreppingByKeySync(scheduleKey: String, storeNumber: String): UnscheduledPrepping

    /**
     * Open rows of the store for other revisions; a null revisionKey makes != NULL unknown, so
     * nothing comes back.
     */
    @Transaction
    @Query("SELECT * FROM unscheduled_prepping WHERE completion_time IS NULL AND store_number = :storeNumber AND revision_id != :revisionKey")
    fun fetchUnscheduledNotByRevision(storeNumber: String, revisionKey: String?): List<UnscheduledPrepping>

    @Transaction
    @Query("SELECT * FROM unscheduled_prepping WHERE  need_sync = :syncStatus")
    fun fetchUnsyncedUnscheduledPrepping(syncStatus: Int? = 0): List<UnscheduledPrepping>?

    @Query("UPDATE unscheduled_prepping SET need_sync = :newSyncStatus WHERE need_sync = :oldSync")
    fun updateUnscheduledPreppingSync(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * DISTINCT gives each revision id once when any of its rows was last modified at or before
     * date.
     */
    @Query("SELECT DISTINCT revision_id FROM unscheduled_prepping where last_modified <= :date")
    fun getUnscheduledKeysBeforeDate(date: Long): List<String>

    /**
     * Matches revision ids across every store, so keys from getUnscheduledKeysBeforeDate also
     * bring back rows of those revisions modified after the cutoff.
     */
    @Query("SELECT * FROM unscheduled_prepping WHERE revision_id IN (:scheduleKey)")
    fun getUnscheduledPreppingsByKeys(scheduleKey: List<String>): List<UnscheduledPrepping>
}
