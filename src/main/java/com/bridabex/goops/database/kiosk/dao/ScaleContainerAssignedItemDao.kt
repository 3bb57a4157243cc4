/*
 * Room reads of scale_container_assigned_item. findById matches on containerId and returns every
 * item row assigned to that container, so an unknown id gives an empty list rather than null.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.ScaleContainerAssignedItem

@Dao
abstract class ScaleContainerAssignedItemDao : BaseDao<ScaleContainerAssignedItem> {
    @Query("SELECT * FROM scale_container_assigned_item WHERE containerId = :key")
    abstract fun findById(key: String): List<ScaleContainerAssignedItem>

    @Query("SELECT * FROM scale_container_assigned_item")
    abstract fun findAll(): List<ScaleContainerAssignedItem>
}
