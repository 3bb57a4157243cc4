package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.pricing.utilities.PreviewImageUtils
import com.bridabex.goops.utilities.AppStorage

/**
 * Downloads the option images of the pricing image custom fields (type 8) into the pricing folder,
 * each under the hash of its link, where AppStorage.findFilePath finds it when a label prints.
 */
class PricingImageDownloader(private val context: Context) {

    // Without a pricing session nothing is fetched; links already on disk are skipped.
    suspend fun downloadPricingImages() {
        val repository = PricingGate.getPricingSession()?.scanJobRepository ?: return
        repository.findRemovedCustomFields()
            .filter { it.typeId == 8 }
            .flatMap { it.metadata?.options.orEmpty() }
            .mapNotNull { it.imageLink }
            .distinct()
            .filter { AppStorage.findFilePath(context, it) == null }
            .forEach { PreviewImageUtils.getLabelPreviewImage(context, it) }
    }
}
