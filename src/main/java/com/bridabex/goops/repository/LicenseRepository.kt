/*
 * Requests the license agreement through SubventoryService and reports the outcome as a Result on
 * a LiveData, which is returned right away and filled later by the callback. A transport error, an
 * unparseable body, or a body carrying both errorCode and errorMessage each produce a Failure with
 * code -1009. Any other body produces Success with its url and version. When the service is null,
 * no request is made and the LiveData never receives a value.
 */
package com.bridabex.goops.repository

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.bridabex.goops.R
import com.bridabex.goops.subventory.services.ResponseCallback
import com.bridabex.goops.subventory.services.SubventoryService
import com.bridabex.goops.subventory.utilities.ServiceException
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.Result
import org.json.JSONException
import org.json.JSONObject

class LicenseRepository(
    private val context: Context,
    private val service: SubventoryService?
) {

    /**
     * optString yields an empty string for a missing key, so a Success can carry an empty url or
     * version.
     */
    data class LicenseData(val url: String, val version: String)

    fun loadLicense(): MutableLiveData<Result<LicenseData>> {
        val status by lazy { MutableLiveData<Result<LicenseData>>() }

        /**
         * postValue is used so that the callback may run off the main thread.
         */
        service?.getLicenseAgreement(context, object: ResponseCallback() {
            override fun onResult(response: Any?, error: Any?) {
                if (error != null) {
                    status.postValue(Result.Failure(ServiceException(-1009, context.getString(
                                R.string.unable_to_access_licenseagreement_) + " (" + error + ")")))
                } else {
                    val returnedValue: JSONObject? = try {
                        // A body that does not parse as a JSON object gives null here and takes
                        // the invalid-response branch.
                        JSONObject(response.toString())
                    } catch (_: JSONException) {
                        null
                    }

                    if (returnedValue != null) {
                        val url: String = returnedValue.optString("url")
                        val version: String = returnedValue.optString("version")
                        val errorCode: String? = returnedValue.optString("errorCode")
                        val errorMessage: String? = returnedValue.optString("errorMessage")

                        // The call is treated as a server-reported failure only when both fields
                        // are non-empty, so a body with just one of them still succeeds.
                        if (Utilities.getInstance().isNotEmpty(errorCode) &&
                            Utilities.getInstance().isNotEmpty(errorMessage)) {
                            status.postValue(Result.Failure(ServiceException(-1009, String.format(
                                        context.getString(R.string.unable_to_access_licenseagreement_s_s_),
                                        errorCode, errorMessage))))
                            // Returning here prevents the Success below from also being posted.
                            return
                        }

                        status.postValue(Result.Success(LicenseData(url, version)))
                    } else {
                        status.postValue(Result.Failure(ServiceException(-1009, context.getString(
                                    R.string.invalid_response_from_server_no_response_data_))))
                    }
                }
            }
        })

        return status
    }
}
