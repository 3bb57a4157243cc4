/*
 * Packages a batch insert of nutritional fact details as a suspending block, so the write happens
 * only when a coroutine runs it.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeNutritionalFactDetail
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is kept by reference, so changes made before invoke are what the DAO receives.
 */
class SaveNutritionalFactDetailsBlock(
    private val manager: KioskDataManager,
    private val nutritionalFactDetails: ArrayList<NomeNutritionalFactDetail>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Save nutritional_fact_details to db
        manager.nutritionalFactDetailDao().insertAll(nutritionalFactDetails)
    }
}
