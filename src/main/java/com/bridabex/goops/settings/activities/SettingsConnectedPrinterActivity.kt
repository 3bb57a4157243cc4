/*
 * Shows the connected-printer settings screen. onCreate takes an optional nested-setting string
 * from the launching intent and renders ConnectedPrinterScreen inside mainTheme, and the screen's
 * callback finishes the activity. onDestroy clears the variables held by
 * PathfinderSettingsManager.
 */
package com.bridabex.goops.settings.activities

import android.os.Bundle
import androidx.activity.compose.setContent
import com.bridabex.goops.composeUI.mainTheme
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.settings.layout.ConnectedPrinterScreen
import com.bridabex.goops.views.activities.OpsBaseActivity

class SettingsConnectedPrinterActivity : OpsBaseActivity() {

    override fun onConnectionChanged(isConnected: Boolean) {

    }

    private var nestedSettingParam: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If there is no intent, no extras or no such key, nestedSettingParam stays null and the
        // screen receives null.
        intent?.extras?.let {
            nestedSettingParam = it.getString("EXTRA_NESTED_SETTING_PARAM")
        }

        setContent {
            mainTheme {
                ConnectedPrinterScreen(this, nestedSettingParam) {
                    finish()
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        PathfinderSettingsManager.clearVariables()
    }
}
