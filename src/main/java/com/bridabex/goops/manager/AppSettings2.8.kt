package com.bridabex.goops.manager

import com.bridabex.goops.StringResources2
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel

abstract class AppSettings2 {

    /** Defines an explicit, type safe way to access our settings */
    companion object {

        fun getManualPredictionsLogicChange(): Boolean {
            // A stored false still wins; the default applies only when the key is absent and the
            // lookup returns null.
            val localValue = SettingsStore.getBoolean("PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE")
            return if (localValue != null) {
                localValue
            } else {
                manualPredictionsLogicChangeDefault
            }
        }

        fun getCollapseOnHandCountCategories(): Boolean  {
            // As above, the default is used only when nothing is stored under this key.
            val localValue = SettingsStore.getBoolean("USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES")
            return if (localValue != null) {
                localValue
            } else {
                collapseOnHandCountCategoriesDefault
            }
        }

        fun getPrepThawAlphabeticalOrder(): Boolean {
            // As above, the default is used only when nothing is stored under this key.
            val localValue = SettingsStore.getBoolean("USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER")
            return if (localValue != null) {
                localValue
            } else {
                prepThawAlphabeticalOrderDefault
            }
        }

        // Printers
        fun setPrintersPreppingLabels(newValue: String) {
            SettingsStore.putString("SETTINGS_PRINTERS_PREPPING_LABELS", newValue)
        }

        fun setPrinterLabelSizeLeft(newValue: LabelSizeModel) {
            // Label sizes are stored as the model's size string, not as the model itself.
            SettingsStore.putString("SETTINGS_PRINTERS_LABEL_SIZE_LEFT", newValue.toSizeString())
        }

        fun setPrinterLabelSizeRight(newValue: LabelSizeModel) {
            SettingsStore.putString("SETTINGS_PRINTERS_LABEL_SIZE_RIGHT", newValue.toSizeString())
        }

        fun setPrinterLabelSizeWireless(newValue: LabelSizeModel) {
            SettingsStore.putString("SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS", newValue.toSizeString())
        }


        /**
         * An absent key counts as disabled.
         */
        fun getSubtempEnabled(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_SUBTEMP_ENABLED") ?: false

        // Clear search
        fun getClearSearchState(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            val prefsClearSearch = prefs.getBoolean("PREFS_CLEAR_SEARCH", false)
            val prefsClearSearchLastUpdated = prefs.getString("PREFS_CLEAR_SEARCH_LAST_UPDATED")
            val defaultClearSearch = SettingsData.defaultClearSearch()

            // If we dont have it stored we should return the default
            if (prefsClearSearchLastUpdated.isEmpty()) {
                return OptionSetFromPortalStatus(defaultClearSearch, true)
            }

            // Return with option found value;
            return OptionSetFromPortalStatus(prefsClearSearch, false, prefsClearSearchLastUpdated)
        }

        // Setter for the week view bread enabled
        fun setWeekViewBreadEnabled(newValue: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD", newValue)
        }

        // Setter for the week view prep enabled
        fun setWeekViewPrepEnabled(newValue: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP", newValue)
        }

        /**
         * Returns "" when no timeout is stored, and also for 0, because every part is then empty
         * and trim leaves nothing.
         */
        fun formatSessionTime(): String {
            val sessionTime = getSessionTimeout()
            var formattedTime = ""

            if (sessionTime == null) {
                return formattedTime
            }

            // Seconds are split into parts, e.g. 3725 gives 1 hour, 2 minutes and 5 seconds; any
            // part that is zero is left out of the text.
            val hours: Int = sessionTime / 3600
            val minutes: Int = (sessionTime % 3600) / 60
            val seconds: Int = sessionTime % 60

            val hoursTime = if (hours == 0) {
                ""
            } else {
                hours.toString() + SubWayApplication.getAppContext().getString(StringResources2.user_session_time_hour)
            }

            val minutesTime = if (minutes == 0) {
                ""
            } else {
                minutes.toString() + SubWayApplication.getAppContext().getString(StringResources2.user_session_time_minute)
            }

            val secondsTime = if (seconds == 0) {
                ""
            } else {
                seconds.toString() + SubWayApplication.getAppContext().getString(StringResources2.user_session_time_second)
            }

            // trim only strips the outer spaces left by an empty first or last part.
            formattedTime = "$hoursTime $minutesTime $secondsTime"
            return formattedTime.trim()
        }

        // Setters for label editor store data
        fun setLabelEditorStorePhone(newValue: String?) {
            SettingsStore.putString("USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE", newValue)
        }

        fun setLabelEditorStoreEmail(newValue: String?) {
            SettingsStore.putString("USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL", newValue)
        }

        fun setLabelEditorStoreAddress(newValue: String) {
            SettingsStore.putString("USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS", newValue)
        }

        fun setLabelEditorStoreName(newValue: String?) {
            SettingsStore.putString("USER_DEFAULTS_LABEL_EDITOR_STORE_NAME", newValue)
        }

        // Prediction suggestions percentage
        fun getPreppingSuggestionsPercentage(): Double = SettingsStore.getDouble("PREPPING_SUGGESTIONS_PERCENTAGE") ?: 0.0

        fun getConnectionMode(): String {
            // Builds that are neither flavor always report "OFF" and never read the preferences.
            if (!AppFlavor.isPrimaryFlavor() && (!AppFlavor.isSecondaryFlavor())) {
                return "OFF"
            }

            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            // Falls back to "SERVER" when no value is stored.
            return prefs.getStringOrDefault(TerminalPreferences.PREFS_DEV_CONSUME_ADVANCED_CHECKLIST, "SERVER")
        }
    }
}
