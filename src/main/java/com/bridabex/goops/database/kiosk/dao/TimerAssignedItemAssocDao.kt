/*
 * Room access to timer_assigned_item_assoc, which links a timer key to an item key and a variant
 * parent id, with lookup and deletion by timerAssignedItemAssocId. Single-row lookups return null
 * when nothing matches. getTimerItemAssocByTimer keeps only the first row Room reads if one timer
 * has several links. getTimerAssignedItemAssocByKeys needs all three keys to be equal, so a row
 * with a null variantParentId never matches.
 */
package com.bridabex.goops.database.kiosk.dao

import androidx.room.Dao
import androidx.room.Query
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.kiosk.TimerAssignedItemAssoc

@Dao
abstract class TimerAssignedItemAssocDao : BaseDao<TimerAssignedItemAssoc> {

    @Query("DELETE FROM timer_assigned_item_assoc WHERE timerAssignedItemAssocId==:id")
    abstract fun deleteTimerAssignedItemAssoc(id: String)

    @Query("SELECT * FROM timer_assigned_item_assoc WHERE timerAssignedItemAssocId==:id")
    abstract fun getTimerAssignedItemAssocById(id: String): TimerAssignedItemAssoc?

    @Query("SELECT * FROM timer_assigned_item_assoc WHERE timerKey==:timerKey")
    abstract fun getTimerItemAssocByTimer(timerKey: String): TimerAssignedItemAssoc?

    @Query("SELECT * FROM timer_assigned_item_assoc WHERE timerKey==:timerKey AND itemKey==:itemKey AND variantParentId==:variantParentId")
    abstract fun getTimerAssignedItemAssocByKeys(timerKey: String, itemKey: String, variantParentId: String): TimerAssignedItemAssoc?

    @Query("SELECT * FROM timer_assigned_item_assoc")
    abstract fun findAll(): List<TimerAssignedItemAssoc>
}
