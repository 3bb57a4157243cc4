/*
 * Downloads pricing images by handing all the work to PricingImageDownloader. It sets no state
 * fields of its own.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.PricingImageDownloader
import kotlinx.coroutines.CoroutineScope

class GetPricingImageFiles(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    ) : SyncOperation(context, fullResponse, coroutineScope, true, true) {
    override suspend fun executeOperation() {
        val dataManager = PricingImageDownloader(context)
        dataManager.downloadPricingImages()
    }
}
