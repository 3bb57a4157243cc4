/*
 * Reads a location's checklists in two different orders, counts them, lists them per assignee, and
 * returns checklist keys from every location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.Checklist

@Dao
abstract class ChecklistDao : BaseDao<Checklist> {
    /**
     * Sorted by Title descending, unlike getByLocationKey, which follows Checklist_Order.
     */
    @Query("SELECT * FROM Checklists Where Location_Key = :locationId order by Title desc")
    abstract fun getAll(locationId: String): List<Checklist>

    /**
     * Not filtered by location, so keys from every location are returned.
     */
    @Query("SELECT Checklist_Key FROM Checklists")
    abstract fun getAllKeys(): List<String>

    @Query("SELECT * FROM Checklists WHERE Checklist_Key = :checklistKey and Location_Key = :locationId")
    abstract fun get(checklistKey: String, locationId: String): Checklist

    @Query("SELECT * FROM Checklists WHERE Location_Key = :locationId order by Checklist_Order asc")
    abstract fun getByLocationKey(locationId: String): List<Checklist>

    /**
     * Counts each Checklist_Key once even if it appears in several rows, and only rows whose
     * Is_Original_Checklist is '0'.
     */
    @Query(
        "SELECT Count(distinct Checklist_Key) FROM Checklists WHERE Location_Key = :locationId " +
                "and Is_Original_Checklist = '0'"
    )
    abstract fun getChecklistCount(locationId: String): Int

    /**
     * Rows with a null or empty Assignee are left out; results are grouped by assignee, then
     * follow Checklist_Order.
     */
    @Query(
        "SELECT * FROM Checklists WHERE Assignee is not null and Assignee != '' and " +
                "Location_Key = :locationId order by Assignee asc, Checklist_Order asc"
    )
    abstract fun getChecklistPerEmployee(locationId: String): List<Checklist>

}
