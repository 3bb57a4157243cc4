/*
 * Sends the licensing and configuration requests through the secondary API that it builds once at
 * construction. Both requests are asynchronous through enqueue. fetchLicensing stores the licence
 * info, then either logs the user out when the prep-only licence newly applies or notifies the
 * listener and posts LicensingLoadedEvent; refresh wraps it with a single completion callback.
 * fetchConfiguration needs a stored token and a tenant before it hands the call to ConfigCallback.
 * ConfigCallback reads this manager's context back through the context property.
 */
package com.bridabex.goops.manager

import android.content.Context
import app.bus.MainBus
import events.LicensingLoadedEvent
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ConfigSyncManager(context: Context) {

    private var appContext: Context = context

    /**
     * The calls below use this with ?., so when it is null no request is enqueued and no listener
     * callback ever runs.
     */
    private val apiService = ApiUtils(appContext, RequestType.DEFAULT).createSecondaryApi()

    /**
     * The value is read once, when the manager is created, and is sent with both requests; the !!
     * at each use throws if it is null.
     */
    private val etag = DemoModeManager.getStoreNumber(appContext)

    val context: Context
        get() = appContext

    interface LicensingListener {
        fun onLicensingLoaded(licensingModuleInfo: LicensingModuleWrapper?)
        fun onError(message: String)
    }


    fun fetchLicensing(listener: ConfigSyncManager.LicensingListener?) {
        val call = apiService?.getLicensingModule(etag!!)
        call?.enqueue(object : Callback<RetrofitResponse<LicensingModuleWrapper>> {
            override fun onResponse(
                call: Call<RetrofitResponse<LicensingModuleWrapper>>?,
                response: Response<RetrofitResponse<LicensingModuleWrapper>>?
            ) {
                val appSharedPreferences = AppSharedPreferences.get(context)

                val licensingModuleWrapper: LicensingModuleWrapper? = response?.body()?.results
                // Both flags are compared with == true or == false, so a null on either side
                // matches neither logout branch and falls through to the listener.
                val isLiteVersion = appSharedPreferences.getLiteVersion()
                val newLiteVersion = licensingModuleWrapper?.licensingInfo?.prepOnlyLicense

                // The licence info is stored before the checks below, so it is saved even when the
                // user is then logged out.
                LicensingInfo.storeLicenseInfoFromApi(context, licensingModuleWrapper?.licensingInfo)

                // Example: stored false and now true means the licence has just become prep-only,
                // so the user is logged out and the listener is not called.
                if (isLiteVersion == false && newLiteVersion == true) {
                    val logMsg =
                        "Logging out: Got newLiteVersion = $newLiteVersion while isLiteVersion = $isLiteVersion"
                    AppLogger.logScreenEvent(logMsg, ConfigSyncManager::class.java.simpleName, "")
                    Utilities.logout(context, true, null, true, false, null, false, null)
                } else if (isLiteVersion == true && newLiteVersion == true && !appSharedPreferences.isLiteVersionChecked()) {
                    val logMsg =
                        "Logging out: License lite was true in the json before user updated the app so need to log out"
                    AppLogger.logScreenEvent(logMsg, ConfigSyncManager::class.java.simpleName, "")
                    Utilities.logout(context, true, null, true, false, null, false, null)
                } else {
                    // This branch also covers a missing body, where the listener receives null.
                    listener?.onLicensingLoaded(licensingModuleWrapper)
                    MainBus.instance?.post(LicensingLoadedEvent())
                }

                // On the first launch after update, it does a check of the json.
                appSharedPreferences.setLiteVersionChecked(true)
            }

            override fun onFailure(call: Call<RetrofitResponse<LicensingModuleWrapper>>?, t: Throwable?
            ) {
                // On failure nothing is stored and the checked flag stays unset, so the first-run
                // check still runs on the next successful response.
                listener?.onError("Failed to get licensing info")
            }
        })
    }

    // Fetches the licensing again after a sync; onComplete runs once it is loaded or failed (not
    // after a licence change that logs the user out).
    fun refresh(onComplete: () -> Unit) {
        fetchLicensing(object : LicensingListener {
            override fun onLicensingLoaded(licensingModuleInfo: LicensingModuleWrapper?) = onComplete()
            override fun onError(message: String) = onComplete()
        })
    }

    interface ConfigurationListener {
        fun onConfigurationLoaded(configuration: ConfigurationModel?)
        fun onError(message: String)
    }

    /**
     * With no token the request is skipped and only logged, and the listener is never called; with
     * no tenant the listener gets an error.
     */
    fun fetchConfiguration(listener: ConfigurationListener?) {
        val appSharedPreferences = AppSharedPreferences.get(appContext)
        val token = TokenStore.loadSubventoryToken(appContext).getTokenValue()

        token?.let { authToken ->
            val deviceId = AppPreferences.getInstance(appContext).getAppInstanceId(appContext)
            val tenantId = TenantProvider.loadTenant(appContext)?.key

            tenantId?.let { key ->
                val call = apiService?.getAppSettings(
                    appSharedPreferences.getJsonConfigurationEtag(),
                    Utilities.getVersionCode(appContext),
                    authToken,
                    deviceId!!,
                    Utilities.getTenantVersion(key),
                    etag!!
                )

                call?.enqueue(ConfigCallback(listener, this, appSharedPreferences))
            } ?: run {
                listener?.onError("Invalid tenant Id")
                AppLogger.logScreenEvent("Failed to get Json configuration", ConfigSyncManager::class.java.simpleName, "")
            }
            // The explicit returns only end the let and run blocks early; the function returns
            // nothing in either case.
            return
        } ?: run {
            AppLogger.logScreenEvent("Failed to get Json configuration", ConfigSyncManager::class.java.simpleName, "")
            return
        }
    }
}
