/*
 * Picks the portal or pricing endpoint for one sync module and builds its request body from that
 * module's saved etag. Timers, Labeling and Settings also pass a reset flag, which is true only
 * when the etag is "0" and the module's table is empty. Workflows and PricingLabels send the etag
 * alone. PricingProducts takes its etag from the caller and chooses a page cursor. Each branch
 * returns null when the service it needs is absent.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.PortalDataInterface
import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.database.entity.sync.pricing.PricingService
import com.bridabex.goops.manager.PortalDataManager.SyncType
import com.bridabex.goops.nome.models.PortalResponse
import retrofit2.Response

suspend fun PortalDataManager.nomeSyncResponse(
    module: SyncType,
    portalService: PortalService?,
    pricingService: PricingService?,
    next: Int?,
    pricingProductsEtag: String,
    pricingPageSize: Int
): Response<out PortalResponse<out PortalDataInterface>>? {
    when (module) {
        SyncType.Timers -> {
            val etag = sharedPreferences.getTimersEtag()
            // Both conditions must hold, so an etag of "0" with rows already stored sends a false
            // reset flag.
            val needsReset = SyncType.Timers.isSyncTypeTableEmpty() && etag == "0"
            val service = portalService ?: return null
            val requestBody = buildEpochDateJson(etag, needsReset)
            return service.getTimersUpdates(requestBody)
        }

        SyncType.Labeling -> {
            val etag = sharedPreferences.getKioskEtag()
            val needsReset = etag == "0" && SyncType.Labeling.isSyncTypeTableEmpty()
            val service = portalService ?: return null
            val requestBody = buildEpochDateJson(etag, needsReset)
            return service.getKioskUpdates(requestBody)
        }

        SyncType.Settings -> {
            val etag = sharedPreferences.getSettingsEtag()
            val needsReset = etag == "0" && SyncType.Settings.isSyncTypeTableEmpty()
            val service = portalService ?: return null
            val requestBody = buildEpochDateJson(etag, needsReset)
            return service.getSettingsUpdates(requestBody)
        }

        SyncType.Workflows -> {
            // Workflows checks the service before reading the etag, so a null service returns
            // without touching preferences.
            val service = portalService ?: return null
            val etag = sharedPreferences.getWorkflowsEtag()
            val requestBody = buildEpochDateJson(etag)
            return service.getWorkflowUpdates(requestBody)
        }

        SyncType.PricingLabels -> {
            val service = pricingService ?: return null
            val etag = sharedPreferences.getPricingLabelsEtag()
            val requestBody = buildEpochDateJson(etag)
            return service.getPricingLabels(requestBody)
        }

        SyncType.PricingProducts -> {
            // A saved page cursor takes precedence over the given one
            val cursor = if (sharedPreferences.getPricingProductsNextPage() > 0) {
                sharedPreferences.getPricingProductsNextPage()
            } else {
                next
            }

            val service = pricingService ?: return null
            val requestBody = buildEpochDateJson(pricingProductsEtag)
            // Null, zero or negative cursors are sent as null. For example, a saved cursor of 0
            // with next 3 sends 3, and a saved cursor of 5 sends 5 whatever next is.
            val nextCursor = if (cursor != null && cursor > 0) cursor else null
            return service.getPricingProducts(requestBody, nextCursor, pricingPageSize)
        }
    }
}
