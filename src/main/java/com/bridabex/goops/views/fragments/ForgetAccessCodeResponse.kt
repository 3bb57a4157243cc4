/*
 * Sends the reset-access-code request for a store number with the given parameters and an empty
 * second argument. It returns null without a request when no API service is supplied.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.nome.models.ResetAccessCodeSelfServiceResponse
import com.bridabex.goops.server.GoopsApi
import retrofit2.Response

private suspend fun forgetAccessCodeResponse(
    retrofitService: GoopsApi?,
    attemptedStoreNumber: String,
    params: Map<String, Any>,
): Response<RetrofitResponse<ResetAccessCodeSelfServiceResponse>>? {
    return retrofitService?.resetAccessCode(attemptedStoreNumber, "", params)
}
