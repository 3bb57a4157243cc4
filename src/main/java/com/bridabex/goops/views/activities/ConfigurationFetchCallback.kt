/*
 * Chains two loads: when configuration loading succeeds, it asks the activity's appManager for
 * licensing, and the optional callback then gets true only if licensing loads. It gets false if
 * configuration or licensing fails. If appManager is null, neither licensing listener runs and the
 * callback is never invoked. Every path that runs posts ConfigurationLoadedEvent unless the
 * activity reports it is syncing. Only the two failure paths run the activity's deferred action,
 * and only when shouldInvokeDeferred is set.
 */
package com.bridabex.goops.views.activities

import android.app.Activity
import android.util.Log
import app.bus.MainBus
import app.events.ConfigurationLoadedEvent
import app.events.DataRefreshEvent
import app.events.LicensingState
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingModuleWrapper
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

class ConfigurationFetchCallback(
    private val activity: SubOpsMainActivity,
    private val isLabeling: Boolean,
    private val context: Activity,
    private val callback: ((Boolean) -> Unit)?,
    private val shouldInvokeDeferred: Boolean
) : ConfigSyncManager.ConfigurationListener {
    override fun onConfigurationLoaded(model: ConfigurationModel?) {
        // The loaded model is not read; success here only triggers the licensing fetch.
        activity.appManager?.fetchLicensing(
            object : ConfigSyncManager.LicensingListener {
                override fun onLicensingLoaded(wrapper: LicensingModuleWrapper?) {
                    // While the setup's refresh is running, ConfigurationLoadedEvent is not posted
                    // (the refresh posts it), on success or on failure.
                    if (!SubOpsMainActivity.isSyncing(activity))
                        MainBus.getMainBus()?.post(ConfigurationLoadedEvent())
                    // A null wrapper skips only the LicensingState post; the rest of the success
                    // path still runs and reports true.
                    wrapper?.let {
                        MainBus.getMainBus()?.post(LicensingState(wrapper))

                    }
                    AppLogger.logScreenEvent(
                        "Syncing data...", "${if (isLabeling.not()) "Home Screen" else "Labeling"}", ""
                    )
                    // Only the labeling flow asks for a data refresh after licensing.
                    if (isLabeling) {
                        MainBus.getMainBus()?.post(DataRefreshEvent(false))
                    }
                    // The status and timestamp are written only after a licensing success, never
                    // on either error path.
                    AppSharedPreferences.get(context).setConfigurationStatus(
                        true)
                    AppSharedPreferences.get(context).setConfigurationDate(
                        System.currentTimeMillis())
                    callback?.invoke(true)
                }

                override fun onError(errorMessage: String) {
                    if (!SubOpsMainActivity.isSyncing(activity))
                        MainBus.getMainBus()?.post(ConfigurationLoadedEvent())
                    if (shouldInvokeDeferred) SubOpsMainActivity.runDeferredAction(activity)
                    AppLogger.logScreenEvent(
                        "Failed to fetch the latest updates...", "${if (isLabeling.not()) "Home Screen" else "Labeling"}", ""
                    )
                    Log.i("Syncing","Error")
                    callback?.invoke(false)
                }
            }
        )
    }

    /**
     * A configuration failure never reaches the licensing fetch, so no LicensingState is posted.
     */
    override fun onError(errorMessage: String) {
        if (!SubOpsMainActivity.isSyncing(activity))
            MainBus.getMainBus()?.post(ConfigurationLoadedEvent())
        if (shouldInvokeDeferred) SubOpsMainActivity.runDeferredAction(activity)
        AppLogger.logScreenEvent(
            "Failed to fetch the json configuration updates...", "${if (isLabeling.not()) "Home Screen" else "Labeling"}", ""
        )
        Log.i("Syncing","Error")
        callback?.invoke(false)
    }
}
