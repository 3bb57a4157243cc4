/*
 * Handles the answer to the configuration request that ConfigSyncManager.fetchConfiguration
 * enqueues, and reports the outcome to the optional listener. A 304 answer makes
 * ConfigurationManager load the configuration it already holds. Any other answer stores the Etag
 * header and saves the brand from the body. Every HTTP answer resets the shared sync error flag to
 * 0, and a transport failure sets it to 1.
 */
package com.bridabex.goops.manager

import android.widget.Toast
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection

class ConfigCallback(private val listener: ConfigSyncManager.ConfigurationListener?, private val manager: ConfigSyncManager, private val preferences: AppSharedPreferences) : Callback<ConfigurationModelWrapper> {

    override fun onResponse(
        call: Call<ConfigurationModelWrapper>,
        response: Response<ConfigurationModelWrapper>
    ) {
        val ctx = SubWayApplication.getAppContext()
        val prefs = AppSharedPreferences.get(ctx)
        prefs.setSyncDbErrorMessage(0)

        // A 304 reply means the configuration is unchanged since the etag that was sent, so no
        // body is read and null is passed in place of a new brand.
        if (response.code() == HttpURLConnection.HTTP_NOT_MODIFIED) {
            val configuration =
                ConfigurationManager.implementConfigurationLogic(manager.context, null)
            if (configuration.first) {
                listener?.onConfigurationLoaded(configuration.second)
            } else {
                // Clearing the stored etag makes the next fetchConfiguration send an empty etag
                // instead of the one whose local configuration just failed to load.
                preferences.setJsonConfigurationEtag("")
                listener?.onError("Failed to get Json configuration")
            }
        }

        else {
            // Every code other than 304 comes here, error codes included; Retrofit gives no body
            // for a non-2xx code, so those end in the onError branch at the bottom.
            val data = response.body()?.result
            val etag = response.headers()["Etag"]

            // The etag is stored before the body is checked, so it is kept even when the result or
            // brand turns out to be missing.
            etag?.let {
                preferences.setJsonConfigurationEtag(it)
            }

            data?.let { model ->
                //invokes when successful
                val context = manager.context
                model.brand?.let { brand ->
                    try {
                        // An exception while saving shows a toast and reports the same text to the
                        // listener, so the caller never receives a partly saved configuration.
                        val obj = ConfigurationManager.saveConfiguration(context, brand)

                        listener?.onConfigurationLoaded(obj)
                    } catch (e: Exception) {
                        Toast.makeText(
                            context,
                            context.getString(R.string.error_updating_configuration),
                            Toast.LENGTH_SHORT
                        )
                            .show()
                        listener?.onError(context.getString(R.string.error_updating_configuration))
                        AppLogger.logScreenEvent(
                            "Failed to get Json configuration",
                            ConfigSyncManager::class.java.simpleName,
                            ""
                        )
                    }
                } ?: run {
                    // A result without a brand is reported as a failure, just like a missing
                    // result.
                    listener?.onError("Failed to get Json configuration")
                    AppLogger.logScreenEvent(
                        "Failed to get Json configuration",
                        ConfigSyncManager::class.java.simpleName,
                        ""
                    )
                }

            } ?: run {
                listener?.onError("Failed to get Json configuration")
                AppLogger.logScreenEvent(
                    "Failed to get Json configuration",
                    ConfigSyncManager::class.java.simpleName,
                    ""
                )
            }
        }
    }

    /**
     * Called for network or parsing failures, not for HTTP error codes; the listener always gets
     * the tenant message, whatever the cause.
     */
    override fun onFailure(call: Call<ConfigurationModelWrapper>, t: Throwable) {
        val ctx = SubWayApplication.getAppContext()
        val prefs = AppSharedPreferences.get(ctx)
        prefs.setSyncDbErrorMessage(1)
        listener?.onError("Invalid tenant Id")
        AppLogger.logScreenEvent(
            "Failed to get Json configuration",
            ConfigSyncManager::class.java.simpleName,
            ""
        )
    }
}
