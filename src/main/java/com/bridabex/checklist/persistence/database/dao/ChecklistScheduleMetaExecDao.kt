/*
 * Reads and updates schedule execution records per location. Records can be found by their own
 * key, by the checklist execution they belong to, by sync state, or as the list due by a given
 * time. Sync state moves in bulk through update(from, to), and
 * updateOlderChecklistScheduleMetaExecToday re-flags one record updated on a given day.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.ChecklistScheduleMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class ChecklistScheduleMetaExecDao : BaseDao<ChecklistScheduleMetaExec> {
    @Query("Select * from ChecklistScheduleMetaExecs where Location_Key = :locationId order by CreatedDate asc")
    abstract fun getAll(locationId: String): List<ChecklistScheduleMetaExec>

    /**
     * Returns the first schedule tied to that checklist execution, or null when none exists.
     */
    @Query("""
        Select * from ChecklistScheduleMetaExecs where Checklist_Meta_Exec_Key = 
        :checklistMetaExecKey and Location_Key = :locationId limit 1
    """)
    abstract fun getSchedule(
        checklistMetaExecKey: String,
        locationId: String
    ): ChecklistScheduleMetaExec?

    @Query("Select * from ChecklistScheduleMetaExecs where Checklist_Schedule_Meta_Exec_Key = :checklistScheduleMetaExecKey and Location_Key = :locationId")
    abstract fun get(checklistScheduleMetaExecKey: String, locationId: String): ChecklistScheduleMetaExec?

    @Query("Select * from ChecklistScheduleMetaExecs where SyncStatus = :syncState and Location_Key = :locationId order by CreatedDate DESC")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistScheduleMetaExec>

    /**
     * Moves every row of the location from one sync state to the other, stamping local time into
     * UpdatedDate and clearing LocallyUpdated.
     */
    @Query("Update ChecklistScheduleMetaExecs set SyncStatus = :toSyncState, UpdatedDate " +
            "= DATETIME('now', 'localtime'), LocallyUpdated = '0' where SyncStatus = :fromSyncstate " +
            "and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)

    /**
     * Includes schedules due exactly at date, with the newest due first.
     */
    @Query("Select * from ChecklistScheduleMetaExecs where Location_Key = :locationId and DueDate <= :date order by DueDate DESC")
    abstract fun getLatestScheduleList(locationId: String, date: LocalDateTime): List<ChecklistScheduleMetaExec>

    /**
     * Matches only a row at SyncStatus -1 whose UpdatedDate falls on todayDate; that row becomes
     * locally updated with the given status, which is 0 unless one is passed.
     */
    @Query("UPDATE ChecklistScheduleMetaExecs SET UpdatedDate = :newUpdatedDate, LocallyUpdated = 1, SyncStatus = :syncStatus where " +
            "Checklist_Schedule_Meta_Exec_Key = :checklistScheduleKey and SyncStatus = -1 and date(UpdatedDate) is :todayDate")
    abstract suspend fun updateOlderChecklistScheduleMetaExecToday(checklistScheduleKey: String, newUpdatedDate: LocalDateTime, todayDate: LocalDate, syncStatus: Int = 0)

}
