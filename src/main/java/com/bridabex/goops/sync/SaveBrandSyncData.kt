/*
 * Stores the brand data carried in the shared sync state. Timer templates are written to the
 * database on the IO dispatcher. The brand eTag is then recorded against the current store number,
 * and that store number is saved for offline migration. The template write is awaited before any
 * eTag work starts. If the write throws, the await rethrows, and neither the eTag nor the store
 * number is saved.
 */
package com.bridabex.goops.sync

import android.content.Context
import android.text.TextUtils
import com.bridabex.goops.database.entity.BrandTimerTemplate
import com.bridabex.goops.database.entity.sync.BrandSyncWrapper
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.DatabaseSyncer
import com.bridabex.goops.manager.OfflineDataMigrationManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async

class SaveBrandSyncData(context: Context, fullResponse: SyncState, coroutineScope: CoroutineScope) : SyncOperation(context, fullResponse, coroutineScope) {
    protected override suspend fun executeOperation() {
        saveBrandData(context, state.brandSync, state.gtinCode)
    }

    private suspend fun saveBrandData(context2: Context, brandData: BrandSyncWrapper?, brandETag: String?) {
        val TAG: String = SaveBrandSyncData::class.java.simpleName
        AppLogger.logScreenEvent("Saving brand data", TAG, "")
        val dataManager = DatabaseSyncer(context2)
        val timerTemplates: ArrayList<BrandTimerTemplate>? = brandData?.brandTimerTemplateArray
        // Stays null when the wrapper or its template list is null, which skips both the database
        // write and the wait.
        var brandDataSaved: Deferred<Boolean>? = null
        if (timerTemplates != null) {
            brandDataSaved = coroutineScope.async(ioDispatcher) {
                dataManager.storeBrandTimerTemplatesForTenant(timerTemplates)
            }
        }
        if (brandDataSaved != null) {
            brandDataSaved.await()
        }
        // A null or empty eTag skips both the preference write and the store-number save. Any eTag
        // other than "0", such as "42", is stored unchanged.
        if (brandETag != null && !TextUtils.isEmpty(brandETag)) {
            val storeNumber = AppSettings.storeNumber
            var editStoreNumber: String?
            // An eTag of "0" is stored as "1"
            if (brandETag == "0") {
                editStoreNumber = "1"
            } else {
                editStoreNumber = brandETag
            }
            AppSharedPreferences.getInstance(context2).setBrandEtagDictionary(editStoreNumber, storeNumber)
            OfflineDataMigrationManager.getInstance().saveStoreNumber(storeNumber)
        }
    }
}
