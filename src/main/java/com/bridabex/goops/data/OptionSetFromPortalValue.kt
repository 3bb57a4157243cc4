/*
 * Applies one portal-controllable non-boolean option to the app settings, chosen by key.
 * saveSetting lives in the companion, so callers pass only the key. It reads the value from
 * SettingsData and passes it to AppSettings.applySetting. For most keys it then blanks a related
 * TerminalPreferences entry, and unrecognised keys do nothing.
 */
package com.bridabex.goops.data

import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.TerminalPreferences

/**
 * Instances carry a string value, the portal flag and an optional timestamp, but saveSetting reads
 * none of them.
 */
data class OptionSetFromPortalValue(var value: String, var isSetFromPortal: Boolean, var lastUpdated: String? = null) {



    companion object {
        fun saveSetting(key: String) {
            when(key) {

                "SETTINGS_DEFAULT_PRINT_QUANTITY" -> {
                    val defaultPrintQuantity = SettingsData.defaultPrintQuantity
                    // The default print quantity is the only branch that clears no preference
                    // after applying.
                    AppSettings.applySetting(key, defaultPrintQuantity)
                }
                "USER_DEFAULTS_TIMER_FORMAT" -> {
                    val timerFormat = SettingsData.timerTimeFormat
                    // Each timer branch applies the value first, then writes an empty string to
                    // its own TerminalPreferences key.
                    AppSettings.applySetting(key, timerFormat)
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED", "")
                }
                "USER_DEFAULTS_TIMERS_PER_ROW" -> {
                    val timersPerRow = SettingsData.timersPerRow
                    AppSettings.applySetting(key, timersPerRow)
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW", "")
                }
                "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1" -> {
                    // Each of the three ring-colour options has its own value and its own
                    // timestamp key, and each is applied independently.
                    val timerRingColorUnder1 = SettingsData.timerRingColorUnder1Min
                    AppSettings.applySetting(key, timerRingColorUnder1)
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED", "")
                }
                "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5" -> {
                    val timerRingColorBetween1And5 = SettingsData.timerRingColorBetween1And5Mins
                    AppSettings.applySetting(key, timerRingColorBetween1And5)
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED", "")
                }

                "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5" -> {
                    val timerRingColorAbove5 = SettingsData.timerRingColorAbove5Mins
                    AppSettings.applySetting(key, timerRingColorAbove5)
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED", "")
                }
            }
        }
    }
}
