/*
 * Reads and updates checklist execution records per location, along with their sync bookkeeping.
 * update(from, to) moves rows between SyncStatus values in bulk, getSyncing lists those at status
 * 1, and updateOlderChecklistMetaExecToday re-flags one record that is at status -1 and was
 * updated on the given day.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.ChecklistMetaExec
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime

@Dao
abstract class ChecklistMetaExecDao : BaseDao<ChecklistMetaExec> {
    @Query("Select * from ChecklistMetaExecs where Location_Key = :locationId order by Title asc")
    abstract fun getAll(locationId: String): List<ChecklistMetaExec>

    /**
     * Rows whose Completed is null are also excluded, since null != -1 is not true in SQL; keys
     * are de-duplicated and span all locations.
     */
    @Query("""
        Select distinct Checklist_Meta_Exec_Key from ChecklistMetaExecs where Completed != -1
    """)
    abstract fun getAllKeys(): List<String>

    @Query("""
        Select * from ChecklistMetaExecs where Checklist_Meta_Exec_Key = :checklistMetaExecKey and Location_Key = :locationId
        limit 1
    """)
    abstract fun get(checklistMetaExecKey: String, locationId: String): ChecklistMetaExec?

    @Query("""
        Select * from ChecklistMetaExecs where Checklist_Meta_Exec_Key = :checklistMetaExecKey and Location_Key = :locationId
        and Checklist_Key = :checklistKey limit 1
    """)
    abstract fun getByChecklistKey(checklistMetaExecKey: String, locationId: String, checklistKey: String): ChecklistMetaExec?

    @Query("Select * from ChecklistMetaExecs where Checklist_Key = :checklistKey and Location_Key = :locationId  and DueTime < :date " +
            "order by Due_Date DESC limit 1")
    /**
     * Filters on DueTime strictly before date but orders by Due_Date, returning only the newest
     * row; getLatestChecklistKeys uses <= instead and returns every matching key.
     */
    abstract fun getLatestChecklistKey(checklistKey: String, locationId: String, date: LocalDateTime): ChecklistMetaExec?

    @Query("Select Checklist_Meta_Exec_Key from ChecklistMetaExecs where Checklist_Key = :checklistKey and Location_Key = :locationId  and DueTime <= :date " +
            "order by Due_Date DESC")
    abstract fun getLatestChecklistKeys(checklistKey: String, locationId: String, date: LocalDateTime): List<String>

    @Query("Select * from ChecklistMetaExecs where SyncStatus = :syncState and Location_Key = :locationId order by Due_Date DESC")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistMetaExec>

    /**
     * Moves every row of one location from one sync state to another, stamps UpdatedDate with the
     * device's local time and clears LocallyUpdated.
     */
    @Query("Update ChecklistMetaExecs set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' where SyncStatus = :fromSyncstate and Location_Key = :locationId")
    abstract fun update(fromSyncstate: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)

    /**
     * Touches a row only if its SyncStatus is -1 and date(UpdatedDate) equals todayDate, so
     * todayDate must bind as YYYY-MM-DD text; it then sets LocallyUpdated to 1 and the new status,
     * which is 0 by default.
     */
    @Query("UPDATE ChecklistMetaExecs SET UpdatedDate = :newUpdatedDate, LocallyUpdated = 1, SyncStatus = :syncStatus where " +
            "Checklist_Meta_Exec_Key = :checklistKey and SyncStatus = -1 and date(UpdatedDate) is :todayDate")
    abstract suspend fun updateOlderChecklistMetaExecToday(checklistKey: String, newUpdatedDate: LocalDateTime, todayDate: LocalDate, syncStatus: Int = 0)
}
