/*
 * Retrofit callback that turns the portal's store-swap reply into ResetCallback success or error
 * calls and logs each outcome.
 */
package com.bridabex.goops.manager

import android.util.Log
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.AppLogger
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PortalSwapCallback(private val callback: PortalDataManager.ResetCallback) :
    Callback<PortalResponse<*>> {
    override fun onFailure(call: Call<PortalResponse<*>>, t: Throwable) {
        // Any transport failure is reported with the fixed code 400 before the throwable is
        // logged.
        callback.onError(400)
        AppLogger.logScreenEvent(
            "Changing store via portal...response",
            PortalDataManager::class.java.simpleName,
            t.toString()
        )
        Log.e("response swap f", t.toString())
    }

    override fun onResponse(
        call: Call<PortalResponse<*>>,
        response: Response<PortalResponse<*>>
    ) {
        AppLogger.logScreenEvent(
            "Changing store via portal...response",
            PortalDataManager::class.java.simpleName,
            "${response.body()?.errorCode}"
        )
        Log.e("response swap", "${response.body()}")
        // Success is tested on statusCode here and on errorCode below, and onSuccess is called at
        // most once per response.
        if (response.body()?.statusCode == 202) {
            callback.onSuccess()
        }
        // An errorCode of 200 counts as an error here. Codes outside this list, and a null body,
        // add no callback, so statusCode 500 with errorCode 0 calls neither method. Both checks
        // can fire for one reply: statusCode 202 with errorCode 1028 calls onSuccess and then
        // onError(1028).
        when (response.body()?.errorCode) {
            1028, 1029, 8001, 423, 200, 216 -> callback.onError(response.body()?.errorCode)
            202 -> {
                if (response.body()?.statusCode != 202) callback.onSuccess()
            }
        }
    }
}
