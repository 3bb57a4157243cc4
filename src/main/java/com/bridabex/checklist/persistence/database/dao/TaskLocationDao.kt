/*
 * Room data-access object for the location table; both lookups skip rows with sync_status 3.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TaskLocation

@Dao
abstract class TaskLocationDao : BaseDao<TaskLocation> {
    /**
     * Looks up by key alone, with no location_id filter.
     */
    @Query("SELECT * FROM location WHERE key = :locationKey AND sync_status !=3")
    abstract fun getLocation(
        locationKey: String
    ): TaskLocation

    /**
     * Matches the value column exactly within one location_id.
     */
    @Query("SELECT * FROM location WHERE value = :value AND location_id = :locationId AND sync_status !=3")
    abstract fun getByValue(value: String, locationId: String): TaskLocation
}
