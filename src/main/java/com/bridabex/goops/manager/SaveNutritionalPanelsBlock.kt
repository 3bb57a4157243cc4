/*
 * Defers a batch insert of nutritional panels through the manager's DAO until a coroutine invokes
 * this suspending block.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeNutritionalPanel
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so changes made to it before invoke are what reach the database.
 */
class SaveNutritionalPanelsBlock(
    private val manager: KioskDataManager,
    private val nutritionalPanels: ArrayList<NomeNutritionalPanel>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Save nutritional_panels to db
        manager.nutritionalPanelDao().insertAll(nutritionalPanels)
    }
}
