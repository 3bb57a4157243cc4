/*
 * Turns the outcome of a Retrofit unregister-device call into one call on the dialog's
 * UnregisterResultListener and logs a screen event for each outcome. A network failure and a reply
 * without a recognized code both report the generic unregister error string. A body whose
 * errorCode is 222 reports the tenant-specific string instead.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.views.fragments.UnregisterDeviceDialogFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class UnregisterResponseCallback(
    private val listener: UnregisterDeviceDialogFragment.UnregisterResultListener,
    private val context: Context) :
    Callback<Any> {
    override fun onFailure(call: Call<Any>, t: Throwable) {
        AppLogger.logScreenEvent("unregistering device failed", KioskDataManager::class.java.simpleName, "")
        listener.onError(context.getString(R.string.error_unregister_device))
    }

    /**
     * statusCode is checked before errorCode, so a body with status 202 counts as success even if
     * its errorCode is 222.
     */
    override fun onResponse(call: Call<Any>?, response: Response<Any>?) {
        // status code 202 means the device was unregistered
        if (response?.body() as PortalResponse<*>? != null && (response?.body() as PortalResponse<*>?)!!.statusCode != null &&
            (response?.body() as PortalResponse<*>?)!!.statusCode == 202) {
            AppLogger.logScreenEvent("unregistering device successful", KioskDataManager::class.java.simpleName, "")
            listener.onSuccess()
        } else if (response?.body() as PortalResponse<*>? != null && (response?.body() as PortalResponse<*>?)!!.errorCode!=null && (response?.body() as PortalResponse<*>?)!!.errorCode==222) {
            AppLogger.logScreenEvent("unregistering device failure: Tenant is not allowing to unregister a device", KioskDataManager::class.java.simpleName, "")
            listener.onError(context.getString(R.string.error_unregister_device_tenant))
        } else {
            // This branch is reached for a null response, a null body or any other code, and the
            // log says Invalid Token in all of these cases.
            AppLogger.logScreenEvent("unregistering device failure: Invalid Token", KioskDataManager::class.java.simpleName, "")
            listener.onError(context.getString(R.string.error_unregister_device))
        }
    }
}
