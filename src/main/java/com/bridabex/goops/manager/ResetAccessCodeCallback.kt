/*
 * Retrofit callback for the access-code reset call that logs the reply's error code and maps it to
 * exactly one ResetCallback outcome.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ResetAccessCodeCallback(private val callback: PortalDataManager.ResetCallback) :
    Callback<PortalResponse<*>> {
    override fun onFailure(call: Call<PortalResponse<*>>, t: Throwable) {
        // A failed request is reported as code 400 whatever the throwable was.
        callback.onError(400)
        AppLogger.logScreenEvent(
            "Reset Access Code...response",
            PortalDataManager::class.java.simpleName,
            t.toString()
        )
    }

    override fun onResponse(
        call: Call<PortalResponse<*>>,
        response: Response<PortalResponse<*>>
    ) {
        AppLogger.logScreenEvent(
            "Reset Access Code...response",
            PortalDataManager::class.java.simpleName,
            "${response.body()?.errorCode}"
        )
        // Only errorCode 0 means success. Any other value is passed to onError, so 8001 becomes
        // onError(8001) and a missing body becomes onError(null).
        if (response.body()?.errorCode == 0) callback.onSuccess()
        else callback.onError(response.body()?.errorCode)
    }
}
