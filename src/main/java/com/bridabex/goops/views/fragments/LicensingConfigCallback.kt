/*
 * Applies a loaded configuration for the sign-in screen. When ConfigurationManager accepts it, the
 * sign-in layout is refreshed. When it is rejected, or the load reports an error, the event is
 * logged under the fragment's class name and the store context is refreshed instead. Only the
 * error path guards its work against exceptions.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.util.Log
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.subventory.utilities.AppLogger

private class LicensingConfigCallback(
    private val context: Context,
    private val fragment: SISignInFragment,
) : ConfigSyncManager.ConfigurationListener {

    override fun onConfigurationLoaded(configData: ConfigurationModel?) {
        val (success, _) = ConfigurationManager.implementConfigurationLogic(
            context, configData
        )
        if (success) {
            if (LicensingInfo.hasBridaBexModels()) {
                fragment.refreshSignInLayout()
            } else {
                fragment.refreshSignInLayout()
            }
        } else {
            AppLogger.logScreenEvent(
                "Didn't get brand configuration",
                SISignInFragment::class.java.simpleName,
                "error getting licensing in sign in"
            )
            fragment.refreshStoreContext(context)
        }
    }

    override fun onError(errorMessage: String) {
        Log.e("error", errorMessage)
        // Any exception from logging or refreshing the store context is caught here and its stack
        // trace printed, so it does not reach the caller of onError.
        try {
            AppLogger.logScreenEvent(
                "Didn't get brand configuration",
                SISignInFragment::class.java.simpleName,
                errorMessage
            )
            fragment.refreshStoreContext(context)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
