/*
 * Sends the clear-app-data request through the portal service and returns the raw Retrofit
 * response, or null when there is no service.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.nome.models.ClearAppDataRequest
import com.bridabex.goops.nome.models.PortalResponse
import retrofit2.Response

suspend fun clearAppdataResponse(
    service: PortalService?,
    request: ClearAppDataRequest
): Response<PortalResponse<String>>? {
    return service?.clearAppData(request)
}
