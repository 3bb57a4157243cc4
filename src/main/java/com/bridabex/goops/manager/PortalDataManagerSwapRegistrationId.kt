package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.sync.portal.PortalService
import com.bridabex.goops.nome.models.CommonPortalModel
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.TokenStore
import retrofit2.Response

suspend fun PortalDataManager.nomeSwapResponse(
    portalService: PortalService,
    savedSerialNumber: String
): Response<PortalResponse<CommonPortalModel>> {
    // The stored token is sent as a Bearer value. The request body comes from buildDeviceIdJson,
    // not from the serial.
    val authToken = "Bearer " + TokenStore.loadToken(context).tokenValue
    val requestBody = buildDeviceIdJson()
    return portalService.swapSerial(authToken, savedSerialNumber, requestBody)
}
