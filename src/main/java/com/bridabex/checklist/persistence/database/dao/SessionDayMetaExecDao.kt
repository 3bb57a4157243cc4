/*
 * Reads session-day execution records per location, moves their sync state in bulk, and re-flags
 * one record updated on a given day.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.SessionDayMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class SessionDayMetaExecDao : BaseDao<SessionDayMetaExec>{
    @Query("Select * from SessionDayMetaExecs where Location_Key = :locationId")
    abstract fun getAll(locationId: String): List<SessionDayMetaExec>

    /**
     * Returns Session_Key values for one weekday whose EndTime is at or before endOfDate once both
     * are normalised by DATETIME; a key repeats if several rows share it.
     */
    @Query("Select Session_Key from SessionDayMetaExecs where " +
            "Location_Key = :locationId and DayOfWeek = :day and DATETIME(EndTime) <= DATETIME(:endOfDate) ")
    abstract fun getAllSessionKeysForDate(
        locationId: String, day: Int, endOfDate: LocalDateTime
    ): List<String>

    @Query("SELECT * FROM SessionDayMetaExecs where SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<SessionDayMetaExec>

    @Query("Update SessionDayMetaExecs set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' " +
            "where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)
    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)


    /**
     * Keyed by Session_Day_Key; touches a row only when it is at SyncStatus -1 and its UpdatedDate
     * falls on todayDate, then marks it locally updated with the given status.
     */
    @Query("UPDATE SessionDayMetaExecs SET UpdatedDate = :newUpdatedDate, LocallyUpdated = 1, SyncStatus = :syncStatus where " +
            "Session_Day_Key = :sessionDayKey and SyncStatus = -1 and date(UpdatedDate) is :todayDate")
    abstract suspend fun updateOlderSessionDayMetaExecToday(sessionDayKey: String, newUpdatedDate: LocalDateTime, todayDate: LocalDate, syncStatus: Int = 0)

}
