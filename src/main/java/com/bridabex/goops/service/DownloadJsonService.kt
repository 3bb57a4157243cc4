/*
 * Downloads the tenant's configuration and stores its brand section as local JSON, run as queued
 * JobIntentService work. Callers use enqueueWork, which places the intent on this service's queue
 * under a fixed job id. onHandleWork then runs on the worker thread that JobIntentService
 * provides, so it calls Retrofit synchronously with no thread of its own. It reads the token, app
 * instance id and current tenant from TenantManagerGoOps, parses the brand string into
 * ConfigurationModel, and saves it again as JSON through JsonFileManager. The intent's contents
 * are never read; every request depends only on stored state.
 */
package com.bridabex.goops.service

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import androidx.core.app.JobIntentService

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.manager.TenantManagerGoOps
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.RetrofitServices
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities

import retrofit2.Call
import retrofit2.Response

/**
 * An {@link JobIntentService} subclass for downloading json file on background.
 */
class DownloadJsonService : JobIntentService() {

    companion object {
        /**
         * JobIntentService expects each enqueue for a given service class to use the same job id.
         * Here that id is hard-coded, so every caller shares it.
         */
        fun enqueueWork(context: Context, work: Intent) {
            Log.d("service", "enqueueWork called")

            // 800 is the job id used for this work
            JobIntentService.enqueueWork(context, DownloadJsonService::class.java, 800, work)
        }
    }

    /**
     * This runs off the main thread. The work counts as done when the method returns, so
     * everything inside it, including the network call, stays synchronous.
     */
    override fun onHandleWork(intent: Intent) {
        Log.d("service", "onHandleWork called")

        applicationContext?.let { it ->
            val apiService: RetrofitServices? =
                ApiUtils(it, CommonHeaderIdentifier.HeaderType.COMMON).soService
            val certificate: String? = TokenCredentials.tokenCredentials(it).token()

            // Without a token, or without a tenant key below, the method returns and nothing is
            // downloaded or saved.
            if (certificate != null) {
                val appInstanceId =
                    UserDefaultsHelper.getInstance(it).appInstanceId(it)
                val tenantModel = TenantManagerGoOps.currentTenant(it)
                tenantModel?.key?.let { tenant ->
                    val call: Call<ConfigurationModelWrapper>? = apiService?.getConfigurationJson(
                        Utilities.getVersionCode(it), certificate, appInstanceId,
                        Utilities.getTenantVersion(tenant), tenant
                    )

                    try {
                        // A thrown network error is caught by the outer handler; an error status
                        // gives a null body instead, which leads to the null-result branch.
                        val response: Response<ConfigurationModelWrapper>? = call?.execute()
                        val result = response?.body()?.result
                        if (result != null) {
                            val brand = result.brand
                            if (brand != null) {
                                try {
                                    // If the brand string cannot be parsed, an exception skips the
                                    // save, so the file already stored stays as it was.
                                    val model = Gson().fromJson<ConfigurationModel>(brand, object : TypeToken<ConfigurationModel>() {
                                        }.type)
                                    JsonFileManager.saveConfiguration(Gson().toJson(model), it)
                                } catch (e: Exception) {
                                    // The error toast is posted to the main looper, because this
                                    // code runs on the queue's worker thread.
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(
                                            it,
                                            getString(R.string.error_updating_configuration),
                                            Toast.LENGTH_SHORT
                                        ).show()
                                    }
                                }
                                // The brand is logged even when parsing failed.
                                Log.d("DownloadJsonService", brand)
                            } else {
                                Log.d(
                                    "DownloadJsonService",
                                    "error while downloading config json"
                                )
                            }
                        } else {
                            Log.d("DownloadJsonService", "error while downloading config json")
                        }
                    } catch (e: Exception) {
                        // Request failures are logged only at debug level, and nothing is retried.
                        Log.d("DownloadJsonService", e.message)
                    }
                }
            }
        }
    }

}
