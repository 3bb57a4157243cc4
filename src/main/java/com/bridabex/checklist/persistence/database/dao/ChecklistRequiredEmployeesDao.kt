/*
 * Reads required-employee records by key, by checklist execution keys or by sync state, observes
 * one record per checklist, store and day, and moves rows between sync states per location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.ChecklistRequiredEmployees
import org.threeten.bp.LocalDateTime

@Dao
abstract class ChecklistRequiredEmployeesDao : BaseDao<ChecklistRequiredEmployees> {
    @Query("Select * from ChecklistRequiredEmployees where Checklist_Required_Employees_Key = :key")
    abstract fun get(key: String): ChecklistRequiredEmployees

    /**
     * Matches any row whose Checklist_Meta_Exec_Key is in the given list, across all locations.
     */
    @Query("SELECT * FROM ChecklistRequiredEmployees WHERE Checklist_Meta_Exec_Key in (:keys)")
    abstract fun getByKeys(keys: List<String>): List<ChecklistRequiredEmployees>

    @Query("SELECT * FROM ChecklistRequiredEmployees where SyncStatus = :syncState and Location_Key = :locationId")
    abstract fun getBy(syncState: Int, locationId: String): List<ChecklistRequiredEmployees>

    /**
     * date() drops the time, so any time on the same day matches; LIMIT 1 keeps the
     * earliest-created row, so the observed list holds zero or one element.
     */
    @Query("""
        Select * from ChecklistRequiredEmployees where Checklist_Key = :checklistKey and 
        Store_Number = :storeNumber and date(Execution_Date) = date(:executionDate) 
        COLLATE NOCASE order by CreatedDate limit 1
    """)
    abstract fun getChecklistRequiredEmployees(checklistKey: String, storeNumber: String, executionDate: LocalDateTime, ): LiveData<List<ChecklistRequiredEmployees>>

    @Query("Update ChecklistRequiredEmployees set SyncStatus = :toSyncState, UpdatedDate = DATETIME('now', 'localtime'), LocallyUpdated = '0' " +
            "where SyncStatus = :fromSyncState and Location_Key = :locationId")
    abstract fun update(fromSyncState: Int, toSyncState: Int, locationId: String)

    // sync state 1 = syncing
    fun getSyncing(locationId: String) = getBy(1, locationId)
}
