/*
 * Room DAO for the timelimits table: returns the row whose key and location id both match, or null
 * when none does.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.TimeLimit

@Dao
abstract class TimeLimitDao : BaseDao<TimeLimit> {
    @Query("SELECT * FROM timelimits WHERE `key`=:timeLimitKey AND locationId = :locationId")
    abstract fun getTimeLimit(timeLimitKey: String, locationId: String): TimeLimit?
}
