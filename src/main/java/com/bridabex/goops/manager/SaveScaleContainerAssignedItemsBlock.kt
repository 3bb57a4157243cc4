/*
 * Holds scale container item assignments and inserts them all through the manager's DAO only when
 * a coroutine invokes this block.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.ScaleContainerAssignedItem
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is kept by reference, so any edits made before invoke are saved.
 */
class SaveScaleContainerAssignedItemsBlock(
    private val manager: KioskDataManager,
    private val scaleContainerAssignedItems: ArrayList<ScaleContainerAssignedItem>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Save scale_container_assigned_items to db
        manager.scaleContainerAssignedItemDao().insertAll(scaleContainerAssignedItems)
    }
}
