package com.bridabex.goops.manager

import com.bridabex.goops.utilities.SettingsStore

/** The app's configuration: the feature flags the screens ask for, read from the stored settings. */
object ConfigManager {
    fun featureFlags(): FeatureFlags = FeatureFlags

    object FeatureFlags {
        // Printing from a web browser checkout (its print action waits while several items are pending); off unless stored.
        fun showWebBrowserPrinting(): Boolean = SettingsStore.getBoolean("FEATURE_SHOW_WEB_BROWSER_PRINTING") ?: false
    }
}
