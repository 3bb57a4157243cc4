/*
 * Room access to UpdatableEntity rows: paged reads of rows that have a server date, lookups by id,
 * and a bulk insert that replaces rows on conflict.
 */
package com.bridabex.goops.database.interfaces

import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import com.bridabex.goops.database.entity.UpdatableEntity

interface UpdatableDao {

    /**
     * Returns the oldest server date first. For example, limit 50 with offset 100 returns the
     * third page of 50 rows.
     */
    @Query("SELECT * FROM UpdatableEntity WHERE syncable_lastUpdatedServerDate > 0 ORDER BY syncable_lastUpdatedServerDate ASC LIMIT :limit OFFSET :offset")
    fun findLimitOffset(limit: Int, offset: Int): List<UpdatableEntity>

    @Query("SELECT * FROM UpdatableEntity WHERE id IN (:ids)")
    fun findInIds(ids: List<String>): List<UpdatableEntity>

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertAllEntities(allEntities: List<UpdatableEntity>?)
}
