/*
 * Pushes one portal-controllable boolean option into the app settings, chosen by key.
 * persistSetting picks a branch by key and reads the current value from SettingsData or
 * SettingsRepository, not from this instance's fields. It passes that value to
 * AppSettings.applySetting and then blanks the option's last-updated preference with an empty
 * string. The data class itself holds an enabled flag, whether the portal set the option, and an
 * optional last-updated string.
 */
package com.bridabex.goops.data

import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences

data class OptionSetFromPortalStatus(var isEnabled: Boolean, var isSetFromPortal: Boolean, var lastUpdated: String? = null) {


    fun persistSetting(key: String) {
        // Keys not listed here fall through silently: nothing is applied and no preference is
        // touched.
        when(key) {
            "SETTINGS_CLEAR_SEARCH_LABELING" -> {
                val value = SettingsData.isClearSearchAfterPrint
                AppSettings.applySetting(key, value)
                // The value is applied first and the matching timestamp is cleared afterwards, and
                // every branch below keeps this two-step order.
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_CLEAR_SEARCH_LAST_UPDATED", "")
            }
            "SETTINGS_COLLAPSE_CATEGORIES_MEDIA" -> {
                val value = SettingsData.isCollapseCategoriesInMedia
                AppSettings.applySetting(key, value)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", "")
            }
            "SETTINGS_COLLAPSE_CATEGORIES_KIOSK" -> {
                val value = SettingsData.isCollapseCategoriesInLabeling
                AppSettings.applySetting(key, value)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", "")
            }
            "SETTINGS_EPC_VALIDATION" -> {
                val value = SettingsData.isEpcValidation
                AppSettings.applySetting(key, value)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_EPC_VALIDATION_LAST_UPDATED", "")
            }
            "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW" -> {
                // When the repository has no stored value under this name, the elvis operator
                // falls back to true, so a missing entry is applied as true.
                val value = SettingsRepository.getSetting("allowPrintingDialog") ?: true
                AppSettings.applySetting(key, value)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_show_print_label_dialog_user_last_updated", "")
            }
            "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER" -> {
                val isForcePrintOnScanner = SettingsData.isForcePrintOnScanner()
                AppSettings.applySetting(key, isForcePrintOnScanner)
                // This branch clears its timestamp through a dedicated AppSharedPreferences setter
                // instead of a TerminalPreferences string key.
                AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingForcePrintOnScannerLastUpdated("")
            }
            "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION" -> {
                val isTimerShowDurationCompletion = SettingsData.isShowTimerDurationAndCompletionTime
                AppSettings.applySetting(key, isTimerShowDurationCompletion)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED", "")
            }
            "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP" -> {
                // Same fallback as above: a null repository result is applied as true.
                val value = SettingsRepository.getSetting("AutoDisplayPrinterDialog") ?: true
                AppSettings.applySetting(key, value)
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_automatic_display_printer_setup_last_updated", "")
            }

        }
    }
}
