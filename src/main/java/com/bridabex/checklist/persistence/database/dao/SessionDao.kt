/*
 * Reads sessions for one location, and session keys across every location.
 */
package com.bridabex.checklist.persistence.database.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.checklist.persistence.database.entity.Session

@Dao
abstract class SessionDao : BaseDao<Session>{
    @Query("Select * from Sessions where Location_Key = :locationId")
    abstract fun getAll(locationId: String): List<Session>

    @Query("Select Session_Key from Sessions")
    abstract fun getAllKeys(): List<String>
}
