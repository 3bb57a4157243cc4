/*
 * Saves the pricing labels part of a portal sync and reports its progress on MainBus.
 * savePricingData first posts an in-progress ModuleStatus carrying the currently stored etag. It
 * then saves label templates, fonts and label sizes in that order, awaiting each save. After that
 * it stores the new etag and clears the sync error flag. Any exception instead sets the flag, logs
 * to Crashlytics and the app log, and calls logoutIfNoUsers. Both paths finish by posting a
 * ModuleStatus marked not in progress.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.pricing.PricingLabelData
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import app.events.MessageHolder
import app.events.ModuleStatus

class PricingDataManager(
    context: Context,
    appDatabase: AppDatabase
) : PortalDataManager(context, appDatabase) {

    /**
     * Returns true when saving failed and false when it succeeded.
     */
    suspend fun savePricingData(response: PortalResponse<*>, etag: String?): Boolean {
        var hasError = false
        AppLogger.logScreenEvent("Saving Pricing data", PricingDataManager::class.java.simpleName, "")
        try {
            MainBus.instance?.post(
                ModuleStatus(
                    true, PortalDataManager.SyncType.PricingLabels,
                    AppSharedPreferences.getInstance(context).getPricingLabelsEtag()
                )
            )

            // When results is null, all saving is skipped, but the etag is still updated. Results
            // of another type throw ClassCastException and fall into the catch block.
            response.results?.let { results ->
                val data = results as PricingLabelData

                // Each section is awaited before the next one starts, and a null section is
                // skipped.
                data.pricingLabelTemplates?.let { labels ->
                    saveLabelTemplatesAsync(labels).await()
                }

                data.pricingFontsArray?.let { fonts ->
                    saveFontsAsync(fonts).await()
                }

                data.pricingLabelSizeArray?.let { sizes ->
                    saveLabelSizesAsync(sizes).await()
                }
            }

            // The etag is stored only after every save has finished, so a save that throws leaves
            // the previous etag in place.
            if (etag != null) {
                AppLogger.logMessage("Updating etag for pricing from the Portal")
                sharedPreferences.setPricingLabelsEtag(etag)
            }
            sharedPreferences.setSyncDbErrorMessage(0)
            MainBus.instance?.post(MessageHolder("Pricing Labels Sync - Data inserted successfully"))
            MainBus.instance?.post(ModuleStatus(false, PortalDataManager.SyncType.PricingLabels))
        } catch (e: Exception) {
            sharedPreferences.getPricingLabelsEtag()
            crashlytics.log("Error while trying to save pricing sync data exception: ${e.stackTraceToString()}")
            crashlytics.recordException(e)
            AppLogger.logMessage("Error while trying to save pricing sync data exception: ${e.stackTraceToString()}")
            hasError = true
            sharedPreferences.setSyncDbErrorMessage(1)
            e.printStackTrace()
            logoutIfNoUsers()
            MainBus.instance?.post(ModuleStatus(false, PortalDataManager.SyncType.PricingLabels))
        }
        return hasError
    }
}
