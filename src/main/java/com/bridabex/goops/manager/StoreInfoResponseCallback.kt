/*
 * Retrofit callback for the store-info request that logs each reply and passes either StoreDetails
 * or an error code to StoreInfoCallback.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.StoreDetails
import com.bridabex.goops.subventory.utilities.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class StoreInfoResponseCallback(private val callback: PortalDataManager.StoreInfoCallback) :
    Callback<PortalResponse<*>> {
    override fun onFailure(call: Call<PortalResponse<*>>, t: Throwable) {
        // A network failure always surfaces as code 400.
        callback.onError(400)
        AppLogger.logScreenEvent(
            "Get Store Info...response",
            PortalDataManager::class.java.simpleName,
            t.toString()
        )
    }

    override fun onResponse(
        call: Call<PortalResponse<*>>,
        response: Response<PortalResponse<*>>
    ) {
        AppLogger.logScreenEvent(
            "Get Store Info...response",
            PortalDataManager::class.java.simpleName,
            "${response.body()?.errorCode}"
        )
        // On errorCode 0, results must be a StoreDetails or null, because the cast throws for any
        // other type. A null results gives onStoreInfo(null), and a null body goes to
        // onError(null).
        if (response.body()?.errorCode == 0) {
            callback.onStoreInfo(response.body()?.results as StoreDetails?)
        } else callback.onError(response.body()?.errorCode)
    }
}
