/*
 * Reads session days for a location, optionally for one day of the week, plus keys across all
 * locations.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.SessionDay

@Dao
abstract class SessionDayDao : BaseDao<SessionDay>{
    @Query("Select * from SessionDays where Location_Key = :locationId")
    abstract fun getAll(locationId: String): List<SessionDay>

    /**
     * Note the argument order: location first, then the DayOfWeek number, which is matched
     * exactly.
     */
    @Query("Select * from SessionDays where DayOfWeek = :day and Location_Key = :locationId")
    abstract fun getAllByDay(locationId: String, day: Int): List<SessionDay>

    @Query("Select Session_Day_Key from SessionDays")
    abstract fun getAllKeys(): List<String>
}
