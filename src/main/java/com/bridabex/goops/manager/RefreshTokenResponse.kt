/*
 * Asks the account service for a new token for the given serial number, with PortalDataManager
 * building the request body from the refresh-token request, and returns the Retrofit response.
 */
package com.bridabex.goops.manager

import app.network.AccountService
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.RefreshTokenRequest
import com.bridabex.goops.nome.models.TokenRefreshModel
import retrofit2.Response

suspend fun refreshTokenResponse(
    accountService: AccountService,
    serialNumber: String,
    manager: PortalDataManager,
    refreshToken: RefreshTokenRequest
): Response<PortalResponse<TokenRefreshModel>> {
    return accountService.refreshToken(
        serialNumber,
        manager.buildTokenAssignJson(refreshToken)
    )
}
