/*
 * Room access to the GCP table: list all rows, look one up by mPrefix, clear the table, or check
 * whether any row exists.
 */
package com.bridabex.goops.database.settings

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.epcgenerator.GCP

@Dao
abstract class GCPDao : BaseDao<GCP> {
    @Query("SELECT * FROM GCP")
    abstract fun getAll(): List<GCP>

    @Query("SELECT * FROM GCP WHERE mPrefix = :mPrefix")
    abstract fun getPrefix(mPrefix: String): GCP?

    @Query("DELETE FROM GCP")
    abstract fun deleteAll()

    /**
     * EXISTS yields 1 or 0, which Room maps to true or false.
     */
    @Query("SELECT EXISTS(SELECT * FROM GCP)")
    abstract fun hasData(): Boolean
}
