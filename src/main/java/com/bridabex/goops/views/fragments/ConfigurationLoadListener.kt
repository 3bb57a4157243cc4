/*
 * Takes the result of a configuration sync and hands it to a HomeFragment. If the configuration
 * logic accepts the loaded model, the page listener is told what was saved and the fragment
 * reloads. Otherwise a stored configuration file, if present, is reported instead. Errors are only
 * logged.
 */
package com.bridabex.goops.views.fragments

import android.content.Context
import android.text.TextUtils
import android.util.Log
import com.bridabex.goops.configuration.ConfigurationModel
import com.bridabex.goops.manager.ConfigSyncManager
import com.bridabex.goops.manager.ConfigurationManager
import com.bridabex.goops.utilities.JsonFileManager

internal class ConfigurationLoadListener(private val context: Context, private val fragment: HomeFragment) :
    ConfigSyncManager.ConfigurationListener {

    override fun onConfigurationLoaded(configurationModel: ConfigurationModel?) {
        // The pair's first value chooses the path; its second value is what gets reported as
        // saved.
        val isValidLicense = ConfigurationManager.implementConfigurationLogic(context, configurationModel)
        if (isValidLicense.first) {
            fragment.getPageListener()?.onConfigurationSaved(isValidLicense.second)
            fragment.loadConfiguration(context)
        } else {
            // Falls back only when a configuration file exists or reading it returns non-empty
            // text.
            if (JsonFileManager.hasConfigurationFile(context) || !TextUtils.isEmpty(JsonFileManager.readConfigurationFile(context))) {
                fragment.getPageListener()?.onConfigurationSaved(ConfigurationManager.getStoredConfiguration(context))
                // Runs the configuration logic again with the same model and reloads the fragment
                // only if that second run succeeds.
                if (ConfigurationManager.implementConfigurationLogic(context, configurationModel).first) {
                    fragment.loadConfiguration(context)
                }
            }
        }
    }

    override fun onError(errorMessage: String) {
        Log.e("error", errorMessage)
    }

}
