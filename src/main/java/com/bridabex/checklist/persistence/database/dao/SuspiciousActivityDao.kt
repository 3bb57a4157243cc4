/*
 * Reads suspicious-activity records by key, by task execution or by sync state, and moves their
 * sync state in bulk per location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.SuspiciousActivity

@Dao
abstract class SuspiciousActivityDao : BaseDao<SuspiciousActivity> {
    @Query("SELECT * FROM SuspiciousActivities WHERE Suspicious_Activity_Key = :key and Location_Key = :locationId LIMIT 1")
    abstract fun get(key: String, locationId: String): SuspiciousActivity

    @Query("SELECT * FROM SuspiciousActivities WHERE SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<SuspiciousActivity>

    /**
     * Returns all records raised against one task execution in the location.
     */
    @Query("SELECT * FROM SuspiciousActivities WHERE Task_Execution_Key = :taskExecutionkey and Location_Key = :locationId")
    abstract fun getByTaskExecutionKey(taskExecutionkey: String, locationId: String): List<SuspiciousActivity>

    /**
     * Returns every record at SyncStatus -1 regardless of location, unlike getBy, which is scoped
     * to one location.
     */
    @Query("SELECT * FROM SuspiciousActivities WHERE SyncStatus = -1")
    abstract fun getUnsyncedSuspiciousActivities(): List<SuspiciousActivity>

    /**
     * Moves every row of the location from one state to the other, stamping local time into
     * UpdatedDate and clearing LocallyUpdated.
     */
    @Query("Update SuspiciousActivities set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), " +
            "LocallyUpdated = '0' where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)
}
