/*
 * Fetches label fonts for pricing. It asks PricingGate for the current pricing session and stops
 * if there is none. Otherwise it passes the session's print job repository and the manual-sync
 * flag to LabelFontDataManager, which gets the fonts.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.LabelFontDataManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetPricingFonts(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private var isManualSync: Boolean
): SyncOperation(context, fullResponse, coroutineScope, false, true, false) {
    override suspend fun executeOperation() {
        AppLogger.logMessage("getPricingFonts: in function executeOperation")
        var pricingModule = PricingGate.getPricingSession()

        // With no session it returns without writing any state fields, so the step ends with
        // whatever state it started with.
        if(pricingModule == null) {
            AppLogger.logMessage("pricing module not retrieved for Fonts")
            return
        }

        AppLogger.logMessage("pricing module available for Fonts")
        val dataManager = LabelFontDataManager(context,pricingModule.printJobRepository, isManualSync)
        dataManager.getFonts()

    }
}
