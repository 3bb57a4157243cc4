/*
 * Stores and queries PreppingSettingsRevision rows, mostly scoped by store number and found by
 * createdAt time, revision key or eTag. Inserts replace conflicting rows, and a sync status column
 * is read and moved in bulk.
 */
package com.bridabex.goops.database.interfaces.prepping

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.database.entity.sync.PreppingSettingsRevision

@Dao
interface PreppingRevisionDao {

    /**
     * Filters on createdAt but orders by date, and LIMIT 1 keeps the list to at most one element.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE createdAt BETWEEN :startDate AND :endDate AND storeNumber = :storeNumber ORDER BY date DESC LIMIT 1")
    fun getPreppingRevisionsBetweenDates(storeNumber: String, startDate: Long, endDate: Long): List<PreppingSettingsRevision>

    @Query("SELECT * FROM PreppingSettingsRevision WHERE createdAt = :createdDateLong AND storeNumber = :storeNumber ORDER BY date DESC LIMIT 1")
    fun getPreppingRevisionscreatedDate(storeNumber: String, createdDateLong: Long): List<PreppingSettingsRevision>

    /**
     * Returns every revision created at or after the given time, newest date first, rather than a
     * single oldest one.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE createdAt >= :createdDateLong AND storeNumber = :number ORDER BY date DESC")
    fun getOldestPreppingRevision(number: String, createdDateLong: Long): List<PreppingSettingsRevision>

    /**
     * REPLACE overwrites any stored revision that conflicts on a key.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun saveRevisions(preppingSettingsRevision: List<PreppingSettingsRevision>)

    /**
     * Returns the newest createdAt first. Keys with no row in this store are simply missing from
     * the result.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (:revisionKeys) AND storeNumber = :storeNumber ORDER BY createdAt DESC")
    fun getPreppingRevisions(storeNumber: String, revisionKeys: List<String>): List<PreppingSettingsRevision>

    /**
     * Returns null when the store has no revision with that eTag.
     */
    @Query("SELECT eTag FROM PreppingSettingsRevision WHERE eTag = :etag AND storeNumber = :number ORDER BY createdAt DESC")
    fun checkIfEtagExistsInPreppingRevisions(etag: String, number: String): Int?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun createPreppingRevision(revision: PreppingSettingsRevision?)

    @Query("SELECT * FROM PreppingSettingsRevision WHERE revisionKey = :revisionKey AND storeNumber = :storeNumber")
    fun getPreppingRevision(storeNumber: String, revisionKey: String?): PreppingSettingsRevision?

    @Query("SELECT * FROM PreppingSettingsRevision WHERE revisionKey IN (:keys) ")
    fun fetchPreppingSettingsRevisions(keys: List<String?>): List<PreppingSettingsRevision>

    /**
     * Uses the same filter as getPreppingRevisionscreatedDate but without LIMIT, so it returns
     * every revision of the store with exactly that createdAt.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE createdAt = :createdDateLong AND storeNumber = :storeNumber ORDER BY createdAt DESC")
    fun getPreppingRevisionscreatedDateForSettings(storeNumber: String, createdDateLong: Long): List<PreppingSettingsRevision>

    /**
     * Single-row form of the query above; returns null when none matches.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE createdAt = :createdDateLong AND storeNumber = :storeNumber ORDER BY createdAt DESC LIMIT 1")
    fun getPreppingRevisionsCreatedDate(storeNumber: String, createdDateLong: Long): PreppingSettingsRevision?

    @Query("SELECT * FROM PreppingSettingsRevision WHERE eTag = :etag AND storeNumber = :number ORDER BY createdAt DESC LIMIT 1")
    fun getPreppingSettingsRevisionByEtag(etag: String, number: String): PreppingSettingsRevision?

    @Query("SELECT * FROM PreppingSettingsRevision WHERE storeNumber = :storeNumber ORDER BY createdAt DESC LIMIT 1")
    fun getLatestPreppingSettingsRevision(storeNumber: String): PreppingSettingsRevision?

    @Query("DELETE FROM PreppingSettingsRevision WHERE date < :date")
    fun deletePreppingSettingsRevisionBeforeDate(date: Long): Int

    /**
     * Not scoped by store; the default matches status 0.
     */
    @Query("SELECT * FROM PreppingSettingsRevision WHERE syncMetadata_syncStatus = :syncStatus")
    fun fetchUnsyncedPreppingSettingsRevision(syncStatus: Int? = 0) : List<PreppingSettingsRevision>

    /**
     * Moves every row, in all stores, from oldSync to newSyncStatus and returns the count. A null
     * oldSync matches no row.
     */
    @Query("UPDATE PreppingSettingsRevision SET syncMetadata_syncStatus = :newSyncStatus WHERE syncMetadata_syncStatus = :oldSync")
    fun updatePreppingSettingsRevisionSync(oldSync: Int?, newSyncStatus: Int?): Int
}
