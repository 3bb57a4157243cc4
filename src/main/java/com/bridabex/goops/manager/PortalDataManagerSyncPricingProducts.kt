/*
 * Launches a pricing products sync in a new IO-dispatcher scope and returns without waiting for it
 * to finish.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.manager.PortalDataManager.SyncType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun PortalDataManager.startPricingProductsSync() {
    CoroutineScope(Dispatchers.IO).launch {
        callSuccessfulSync(false, SyncType.PricingProducts)
    }
}
