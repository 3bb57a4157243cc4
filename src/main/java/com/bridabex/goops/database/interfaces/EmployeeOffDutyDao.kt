/*
 * Room DAO for employeeOffDuty rows, mostly filtered by their integer syncStatus. Sync code
 * fetches rows at one status and moves rows between statuses, either for one employee or for the
 * whole table. Two location queries join to the employee table through employeeKey: one observes a
 * date's rows and one prunes rows.
 */
package com.bridabex.goops.database.interfaces

import org.threeten.bp.LocalDate
import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.entity.sync.EmployeeOffDuty

/**
 * Data Access Object for the employeeOffDuty table.
 *
 */
@Dao
abstract class EmployeeOffDutyDao : BaseDao<EmployeeOffDuty> {

    // Query to fetch all employeeOffDuty
    @Query("SELECT * FROM employeeOffDuty")
    abstract fun getAllEmployees(): List<EmployeeOffDuty>

    /**
     * Changes only the rows of this employee that are still at oldStatus, so rows already at
     * another status keep it.
     */
    @Query("UPDATE employeeOffDuty SET syncStatus= :newStatus WHERE syncStatus== :oldStatus AND employeeKey== :key")
    abstract fun update(newStatus: Int, oldStatus: Int, key: String)

    /**
     * Returns the count of updated rows. A null oldSync binds SQL NULL, and "=" against NULL
     * matches no row.
     */
    @SuppressLint("RoomWarnings")
    @Query("UPDATE employeeOffDuty SET syncStatus=:newSyncStatus WHERE syncStatus=:oldSync")
    abstract fun updateEmployeeSyncStatus(oldSync: Int?, newSyncStatus: Int?): Int

    /**
     * The query binds only notSyncedStatus, which defaults to 0.
     */
    @SuppressLint("RoomWarnings")
    @Query("SELECT * from employeeOffDuty WHERE syncStatus=:notSyncedStatus")
    abstract fun fetchUnsyncedEmployees(notSyncedStatus: Int? = 0, syncingStatus: Int? = 2): List<EmployeeOffDuty>

    /**
     * The date default is taken at call time. The LiveData re-emits when the table changes, with
     * rows ordered oldest entityCreatedDate first.
     */
    @SuppressLint("RoomWarnings")
    @Query("SELECT * from employeeOffDuty WHERE offDutyDate =:date AND employeeKey IN (SELECT employeeKey FROM  employee WHERE locationKey = :locationId) ORDER BY  entityCreatedDate")
    abstract fun getOffEmployeesByDate(locationId: String, date: LocalDate = LocalDate.now()): LiveData< List<EmployeeOffDuty>>

    /**
     * Deletes rows of this location's employees whose key is not listed. For example, list [a]
     * keeps a's rows and drops b's. Other locations stay untouched.
     */
    @SuppressLint("RoomWarnings")
    @Query("DELETE FROM employeeOffDuty WHERE employeeKey NOT IN (:offDutyEmployeeIds) AND employeeKey IN(SELECT employeeKey FROM employee WHERE locationKey = :locationKey)")
    abstract fun removeEmployeesOffDuty(locationKey: String,  offDutyEmployeeIds: List<String>)
}
