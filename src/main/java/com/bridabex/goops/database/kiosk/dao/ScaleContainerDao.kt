/*
 * Room reads of scale_container by containerId: one row at a time, in batches through Room's
 * expansion of the ids list into the IN clause, or the whole table.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.ScaleContainer

@Dao
abstract class ScaleContainerDao : BaseDao<ScaleContainer> {
    @Query("SELECT * FROM scale_container WHERE containerId = :id")
    abstract fun findById(id: String): ScaleContainer?

    @Query("SELECT * FROM scale_container WHERE containerId IN (:ids)")
    abstract fun findByIds(ids: List<String>): List<ScaleContainer>

    @Query("SELECT * FROM scale_container")
    abstract fun findAll(): List<ScaleContainer>

    /**
     * Same query and result as findAll.
     */
    @Query("SELECT * FROM scale_container")
    abstract fun getAllContainers(): List<ScaleContainer>
}
