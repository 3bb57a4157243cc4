/*
 * Reads session execution records per location or up to a date, moves their sync state in bulk,
 * and re-flags one record updated on a given day.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.SessionMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class SessionMetaExecDao : BaseDao<SessionMetaExec> {
    @Query("Select * from SessionMetaExecs where Location_Key = :locationId")
    abstract fun getAll(locationId: String): List<SessionMetaExec>

    /**
     * Also returns rows whose Location_Key is empty, and only those created at or before
     * endOfDate.
     */
    @Query("SELECT * FROM SessionMetaExecs where (Location_Key = :locationId or Location_Key = '') and DATETIME(CreatedDate) <= DATETIME(:endOfDate)")
    abstract fun getAllForDate(locationId: String, endOfDate: LocalDateTime): List<SessionMetaExec>

    @Query("SELECT * FROM SessionMetaExecs where SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<SessionMetaExec>

    /**
     * Moves each row of the location from one state to the other, stamping local time and clearing
     * LocallyUpdated.
     */
    @Query("Update SessionMetaExecs set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)
    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)

    /**
     * Matches by Session_Key, only at SyncStatus -1, and only when UpdatedDate falls on todayDate.
     */
    @Query("UPDATE SessionMetaExecs SET UpdatedDate = :newUpdatedDate, LocallyUpdated = 1, SyncStatus = :syncStatus where " +
            "Session_Key = :sessionKey and SyncStatus = -1 and date(UpdatedDate) is :todayDate")
    abstract suspend fun updateOlderSessionMetaExecToday(sessionKey: String, newUpdatedDate: LocalDateTime, todayDate: LocalDate, syncStatus: Int = 0)

}
