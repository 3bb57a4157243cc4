/*
 * Requests one page of pricing products, sending the stored products etag in the body and passing
 * the cursor and page size straight through.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.pricing.PricingProductsData
import com.bridabex.goops.database.entity.sync.pricing.PricingService
import com.bridabex.goops.nome.models.PortalResponse
import retrofit2.Response

suspend fun PortalDataManager.fetchPricingProducts(
    pricingService: PricingService?,
    next: Int?,
    pricingPageSize: Int
): Response<PortalResponse<PricingProductsData>>? {
    // A missing service returns null and sends no request.
    val service = pricingService ?: return null
    val requestBody = buildEpochDateJson(sharedPreferences.getPricingProductsEtag())
    return service.getPricingProducts(requestBody, next, pricingPageSize)
}
