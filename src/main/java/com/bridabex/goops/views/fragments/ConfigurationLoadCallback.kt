/*
 * Turns a configuration load into one callback pair of result and error message. A loaded model is
 * handed to ConfigurationManager. If that reports success, the licensing value goes out with a
 * null message. Otherwise, and on any load error, a failed login step is recorded and the pair
 * carries null with the localized configuration-failure text.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import android.content.Context
import android.util.Log
import com.bridabex.goops.StringResources2
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.ConfigurationManager

internal class ConfigurationLoadCallback(
    private val context: Context,
    private val callback: ((Pair<Any?, String?>) -> Unit)?,
    private val fragment: SISignInFragment,
) : ConfigSyncManager.ConfigurationListener {

    override fun onConfigurationLoaded(configData: ConfigurationModel?) {
        val (success, licensing) = ConfigurationManager.implementConfigurationLogic(
            context, configData
        )
        if (success) {
            callback?.invoke(licensing to null)
        } else {
            LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
            callback?.invoke(null to fragment.getString(StringResources2.failed_to_get_configurationFile))
        }
    }

    /**
     * Before reporting, the raw error message is logged, but the callback gets only the localized
     * text.
     */
    override fun onError(errorMessage: String) {
        LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
        Log.e("error", errorMessage)
        callback?.invoke(null to fragment.getString(StringResources2.failed_to_get_configurationFile))
    }
}
