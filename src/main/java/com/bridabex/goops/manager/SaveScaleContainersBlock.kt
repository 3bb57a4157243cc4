/*
 * Packages inserting scale containers as a suspending block, so the database write runs only when
 * a coroutine calls it.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.ScaleContainer
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so changes made before invoke are what the DAO writes.
 */
class SaveScaleContainersBlock(
    private val manager: KioskDataManager,
    private val scaleContainers: ArrayList<ScaleContainer>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Save scale_containers to db
        manager.scaleContainerDao().insertAll(scaleContainers)
    }
}
