/*
 * Pulls label assets for pricing. With a session from PricingGate, it builds a
 * PricingLabelsDataManager on the session's print job repository and fetches labels, then labeling
 * logos, then label previews, in that order. Without a session it logs and returns.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.PricingLabelsDataManager
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.utilities.AppLogger
import kotlinx.coroutines.CoroutineScope

class GetPricingLabels(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private var isManualSync: Boolean
): SyncOperation(context, fullResponse, coroutineScope, false, true, false) {
    override suspend fun executeOperation() {
        AppLogger.logMessage("getPricingLabels: in function executeOperation")
        val pricingModule = PricingGate.getPricingSession()

        if(pricingModule == null) {
            AppLogger.logMessage("pricing module not retrieved for Labels")
            return
        }

        AppLogger.logMessage("pricing module available for Labels")
        // isManualSync is passed through unchanged, since this class never reassigns it.
        val dataManager = PricingLabelsDataManager(context, pricingModule.printJobRepository, isManualSync)
        dataManager.getLabels()
        dataManager.getLabelingLogos()
        dataManager.getLabelPreviews()
    }
}
