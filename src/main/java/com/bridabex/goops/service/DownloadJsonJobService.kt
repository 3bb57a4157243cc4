/*
 * Downloads the tenant's configuration from the server when the scheduled job starts, and stores
 * its brand section as local JSON. onStartJob does the work on a new thread: it gets an API
 * service and a token, then the app instance id and the current tenant key, and makes a
 * synchronous Retrofit call. The brand string from the response is parsed into ConfigurationModel,
 * turned back into JSON and passed to JsonFileManager. Failures are logged, or shown as a toast
 * when parsing fails. After the work, the thread reports the job finished without asking for a
 * reschedule.
 */
package com.bridabex.goops.service

import android.app.job.JobParameters
import android.app.job.JobService
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.widget.Toast

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.R
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.configuration.ConfigurationModelWrapper
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.RetrofitServices
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.checklist.service.interfaces.CommonHeaderIdentifier
import com.bridabex.goops.subventory.utilities.TokenCredentials
import com.bridabex.goops.subventory.utilities.UserDefaultsHelper
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities

import retrofit2.Call
import retrofit2.Response

/**
 * A {@link android.app.job.JobService} for downloading json file on background.
 */
class DownloadJsonJobService : JobService() {

    /**
     * The download runs on a background thread, and the job ends when that thread calls jobFinished.
     */
    override fun onStartJob(params: JobParameters?): Boolean {
        Log.d("service", "on start job called")
        // A new thread is needed because JobService callbacks run on the main thread, and
        // call.execute() below blocks on the network.
        Thread {
        applicationContext?.let {
            val apiService: RetrofitServices? =
                ApiUtils(it, CommonHeaderIdentifier.HeaderType.COMMON).soService
            val certificate: String? = TokenCredentials.tokenCredentials(it).token()

            // With no token nothing is requested, and the job only finishes.
            if (certificate != null) {
                val appInstanceId =
                    UserDefaultsHelper.getInstance(it).appInstanceId(it)
                val tenantModel = TenantManager.currentTenant(it)
                // A missing tenant or tenant key also skips the request; the key is both a request
                // parameter and the input to the tenant version.
                tenantModel?.key?.let { tenant ->
                    val call: Call<ConfigurationModelWrapper>? = apiService?.getConfigurationJson(
                            Utilities.getVersionCode(it), certificate, appInstanceId,
                            Utilities.getTenantVersion(tenant), tenant)

                    try {
                        // execute() is synchronous; a network failure throws here and is caught by
                        // the outer handler.
                        val response: Response<ConfigurationModelWrapper>? = call?.execute()
                        // A null body, such as from an error status, or a null result ends in the
                        // same log message.
                        val result = response?.body()?.result
                        if (result != null) {
                            val brand = result.brand
                            if (brand != null) {
                                try {
                                    // Parsing and then serializing again means only what
                                    // ConfigurationModel holds is saved. A brand string that is
                                    // not valid JSON throws here, so the stored file is left
                                    // unchanged.
                                    val model = Gson().fromJson<ConfigurationModel>(brand, object : TypeToken<ConfigurationModel>() {
                                            }.type)
                                    JsonFileManager.saveConfiguration(Gson().toJson(model), it)
                                } catch (e: Exception) {
                                    // The toast is posted to the main looper because this code
                                    // runs on the background thread.
                                    Handler(Looper.getMainLooper()).post {
                                        Toast.makeText(it, getString(R.string.error_updating_configuration), Toast.LENGTH_SHORT).show()
                                    }
                                }
                                // The raw brand is logged whether or not it was parsed and saved.
                                Log.d("DownloadJsonService", brand)
                            } else {
                                Log.d("DownloadJsonService", "error while downloading config json")
                            }
                        } else {
                            Log.d("DownloadJsonService", "error while downloading config json")
                        }
                    } catch (e: Exception) {
                        Log.e("DownloadJsonService", "error while downloading config json", e)
                    }
                }
            }
        }
        // Passing false means a failed download is not retried by the scheduler; the next run
        // happens only when the job is scheduled again.
        jobFinished(params, false)
        }.start()

        // True tells the scheduler the work goes on in the background until jobFinished is called.
        return true
    }

    /**
     * Returning false means the scheduler does not reschedule a stopped job; the running thread is
     * not interrupted here.
     */
    override fun onStopJob(params: JobParameters?): Boolean {
        Log.d("service", "on stop  job called")
        return false
    }
}
