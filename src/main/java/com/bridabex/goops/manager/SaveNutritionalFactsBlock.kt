/*
 * Wraps inserting nutritional facts as a suspending block, so the database write waits until a
 * coroutine invokes it.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeNutritionalFact
import java.util.ArrayList
import kotlinx.coroutines.CoroutineScope

/**
 * The list is held by reference, so edits made before invoke are what gets written.
 */
class SaveNutritionalFactsBlock(
    private val manager: KioskDataManager,
    private val nutritionalFacts: ArrayList<NomeNutritionalFact>
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Save nutritional_facts to db
        manager.nutritionalFactDao().insertAll(nutritionalFacts)
    }
}
