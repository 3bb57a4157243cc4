/*
 * Syncs pricing products as a sync step. It uses a PricingDataManager held through its
 * PortalDataManager type, records the sync's failure flag in shared preferences, and copies the
 * result's fields into the shared sync state. Unlike the other steps here, it passes true as the
 * base class's fourth argument.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.PortalDataManager
import com.bridabex.goops.manager.PricingDataManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope

class GetAndSavePricingProductSyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope, true, showCancelDialog = true) {

    override suspend fun executeOperation() {
        // Sync pricing products
        val pricingDataManager: PortalDataManager = PricingDataManager(context, AppDatabase.getAppDatabase(context))
        val res = pricingDataManager.sync(PortalDataManager.SyncType.PricingProducts)
        // The failure flag is saved before the state is updated, so it stays available after this
        // operation completes.
        AppSharedPreferences.getInstance(context).setPricingProductsSyncError(res.failed)
        state.apply {
            successful = res.failed
            errorMessage = res.errorMessage
            errorCode = res.errorCode
        }
    }
}
