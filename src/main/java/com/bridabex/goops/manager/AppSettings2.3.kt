package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.goops.utilities.formatDefaultDateTime
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

// Settings read from and written to the synced settings store, the terminal
// preferences and the shared app preferences.
abstract class AppSettings2 {

    /**
     * Every member lives on the companion and fetches the application context per call, so no
     * state is held between calls.
     */
    companion object {

        // General settings

        private val storeGoOps: StoreGoOps
            get() {
                val context = SubWayApplication.getAppContext()
                return DemoModeManager.getStoreGoOps(context)
        }

        fun setUserTimeout(value: Int) {
            // The timeout is stored unchecked; zero and negative values are saved as given.
            SettingsStore.putInt("USER_DEFAULTS_TIMEOUT_KEY", value)
        }

        fun setAskEmployeesToCountBefore(value: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE", value)
        }

        fun setAskEmployeesToCountBeforeBaking(value: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING", value)

         }

        fun setManualSalesData(value: String?) {
            SettingsStore.putString("USER_DEFAULTS_MANUAL_SALES_DATA", value)
    }

        fun setAllowedPrinters(value: String?) {
            SettingsStore.putString("USER_DEFAULTS_ALLOWED_PRINTERS", value)
    }

    // View Settings
        fun setLocale(value: String) {
            // A new LocaleManager is created on each call with the application context, not an
            // activity context.
            LocaleManager(SubWayApplication.getAppContext()).saveLanguagePreference(value)
    }

        // Security
    fun setAllowBiometricSignIn(value: Boolean) {
        SettingsStore.putBoolean("USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN", value)
    }

        fun isPreppingDisableSuggestions(): Boolean {
            // If the key is missing, the compile-time default is used instead of false.
            return SettingsStore.getBoolean("USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS")
                ?: defaultPreppingDisableSuggestions
        }

        fun isAppSharedFlagEnabled(): Boolean {
            return AppSharedPreferences
                .get(SubWayApplication.getAppContext())
                .isDevSettingsInventoryManagementPrintBlocking
    }


        // --- Timer Ring Colour (OptionSetFromPortalValue) ---
        private fun getTimerRingColorAbove5(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.defaultTimerRingColorAbove5().toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED")

            // An empty last-updated date is the only marker of "never set from the portal". In
            // that case the default is returned and any stored colour is ignored, even if one was
            // written.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalValue(value, isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setTimerRingColorAbove5(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5", setting.value)
            // A null lastUpdated is saved as an empty string, so the getter will report this
            // setting as the default and ignore the value saved just above it.
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        private fun getTimerRingColorBetween1And5(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.defaultTimerRingColorBetween1And5().toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED")
            // The same rule as the other ring colours applies: no last-updated date means the
            // default is returned.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalValue(value, isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setTimerRingColorBetween1And5(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5", setting.value)
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        private fun getTimerRingColorUnder1(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.defaultTimerRingColorUnder1().toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED")
            // The same rule as the other ring colours applies: no last-updated date means the
            // default is returned.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalValue(value, isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setTimerRingColorUnder1(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1", setting.value)
            prefs.putString2("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Duration Completion Time (OptionSetFromPortalStatus) ---
        private fun getDurationCompletionTime(): OptionSetFromPortalStatus {
            val defaultValue = SettingsData.defaultDurationCompletionTime()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getBoolean("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED")

            // The boolean read above is used only when a last-updated date exists. Otherwise the
            // default is returned, whatever is stored.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalStatus(value, isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setDurationCompletionTime(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putBoolean2("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME", setting.isEnabled)
            // An empty date written here makes the getter fall back to the default.
            prefs.putString2("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Time Format (OptionSetFromPortalValue) ---
        private fun getTimeFormat(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.defaultTimeFormat()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIME_FORMAT", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED")

            // The stored format counts only when it has a last-updated date. Otherwise the default
            // is returned.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalValue(value, isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setTimeFormat(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2(
                "PREFS_TIMER_SETTINGS_TIME_FORMAT",
                setting.value
            )
            prefs.putString2(
                "PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED",
                setting.lastUpdated ?: ""
            )
        }

        private fun isEnforcePinConfig(): Boolean {
        val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
        // Reads as false when the key has never been written.
        return prefs.getBoolean("PREFS_USER_MANAGEMENT_ENFORCE_PIN_CONFIG", false)
    }


        // --- Media Categories Collapsed (OptionSetFromPortalStatus) ---
        private fun getMediaCategoriesCollapsed(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER")
            val lastUpdated = prefs.getString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED")
            val defaultValue = SettingsData.defaultMediaCategoriesCollapsed()

            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isDefault = true)
            } else {
                // Kotlin's toBoolean gives true only for "true" (case ignored), so any other
                // stored text reads as false.
                OptionSetFromPortalStatus(value.toBoolean(), isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setMediaCategoriesCollapsed(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            // The flag is kept as text, not as a boolean preference, so the getter has to parse it
            // back with toBoolean.
            prefs.putString2("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER", setting.isEnabled.toString())
            prefs.putString2("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Kiosk Categories Collapsed (OptionSetFromPortalStatus) ---
        private fun getKioskCategoriesCollapsed(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER")
            val lastUpdated = prefs.getString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED")
            val defaultValue = SettingsData.defaultKioskCategoriesCollapsed()

            // The same rule as the media categories flag applies. The stored text is parsed only
            // when a date exists.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalStatus(value.toBoolean(), isDefault = false, lastUpdated = lastUpdated)
            }
        }
        private fun setKioskCategoriesCollapsed(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER", setting.isEnabled.toString())
            prefs.putString2("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Default Print Quantity (OptionSetFromPortalValue) ---
        fun getDefaultPrintQuantity(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.defaultPrintQuantity()
            val row = SettingsStore.getSettingEntity("SETTINGS_DEFAULT_PRINT_QUANTITY")
            // Only a stored value that differs from the default counts as set from the portal
            val lastUpdated = row?.value?.takeIf { it != defaultValue }
                ?.let { row.updatedDateLong }
                ?.let { it.formatDefaultDateTime() }
                .orEmpty()
            // This is also empty when the stored value equals the default or the row has no
            // updated date. Both cases are reported as the default, with no date.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isDefault = true)
            } else {
                OptionSetFromPortalValue(row?.value ?: "1", isDefault = false, lastUpdated = lastUpdated)
            }
        }

        val transactPrintingContrast: Int
            get() {
                val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
                // A contrast of 70 is used until a value is stored.
                return prefs.getInt("SETTINGS_TRANSACT_PRINTING_CONTRAST", 70)
            }

        private fun getVersionLabel(context: Context): String {
            // The debug label is an empty string outside debug mode, so release builds show only
            // the build part.
            val debugString: String = if (SubWayApplication.isDebugMode) context.getString(R.string.debug_) else ""
            val versionString: String = Utilities.getInstance().getVersionName(SubWayApplication.getAppContext())
            val buildString: String = Utilities.getInstance().getBuildNumber(SubWayApplication.getAppContext())
            // Arguments are passed build first, then the debug label, so they must stay in the
            // order the current_build format string expects.
            val versionFormattedString = String.format(
                context.getString(R.string.current_build),
                buildString,
                debugString
            )
            // The result is the version name, a space, then the formatted build text.
            return "$versionString $versionFormattedString"
        }

        fun setSettingEnabled(value: Boolean) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putBoolean2(TerminalPreferences.prefsDevChecklistTimeSensitive, value)
        }
        val isSettingEnabled: Boolean
            get() {
                return isAdvancedOpsChecklistEnabled()
            }

        fun getPreppingTimer(): Int {
            val fallback = defaultPreppingTimer
            // A missing value and a stored 0 both fall back to defaultPreppingTimer. For example,
            // a stored 0 gives the default, not a zero-length timer.
            return SettingsStore.getInt("USER_DEFAULTS_PREPPING_TIMER").takeIf { value -> value != null && value != 0 } ?: fallback
        }
        fun isCustomLabelsEditOpen(): Boolean {
            // If the key has never been stored, an access code is treated as required, so editing
            // stays closed by default.
            val accessCodeRequired = SettingsStore.getBoolean("CUSTOM_LABELS_EDIT_ACCESS_CODE")
                ?: true
            return !accessCodeRequired
        }
        fun setPrintersTimerLabels(newValue: String) {
            SettingsStore.putString("SETTINGS_PRINTERS_TIMER_LABELS", newValue)
        }

        fun setLastPrintLine(value: String?) {
            SettingsStore.putString("LAST_PRINT_LINE_NEW", value)
        }
        val defaultKeyboardLabeling: String
            get() {
                val context = SubWayApplication.getAppContext()
                val tenantKey = TenantProvider.loadTenant(context)?.key
                // With no tenant loaded, the key is null and the null-safe equals returns false,
                // so the alphanumeric keyboard is used.
                val isNumericTenant = tenantKey.equals(context.getString(
                    R.string.kroger_tenant_id), ignoreCase = true)
                val setValue = if (isNumericTenant) "NUMERIC_KEYBOARD" else "ALPHANUMERIC_KEYBOARD"
                // An explicitly stored labeling always wins. The tenant check only picks the
                // fallback used when nothing is stored.
                return TerminalPreferences.getInstance(context).getString("SETTINGS_DEFAULT_KEYBOARD_LABELING", setValue)
        }

        val isDeviceFlagEnabled: Boolean
            get() {
                val is6059 = DeviceIdHelper.is6059()
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isPricingLogsDisabled(is6059)

        }

        private fun setPrintLabelDialogSetting(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString2(
                "prefs_show_print_label_dialog_user",
                setting.isEnabled.toString()
            )
            prefs.putString2(
                "prefs_show_print_label_dialog_user_last_updated",
                setting.lastUpdated.orEmpty()
            )
        }

        val isPullToSync: Boolean
            get() {
                val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
                // Pull to sync is on unless it has been explicitly turned off.
                return prefs.getBoolean("SETTING_PULL_TO_SYNC", true)
            }

        fun setLastSyncedDate(newValue: Date) {
            val context = SubWayApplication.getAppContext()
            // The date is stored as epoch milliseconds from Date.time.
            AppSharedPreferences.get(context).setLastPromptForAlarmsAndReminders(newValue.time)
        }

        val isAppSharedFlagDisabled: Boolean
            get() {
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isSystemAlertWindow
            }

        val isAutomaticSyncDisabled: Boolean
            get() {
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isDevSettingsDisableAutomaticSync
            }

        fun setLogsInLogcat(value: Boolean) {
            val context = SubWayApplication.getAppContext()
            AppSharedPreferences.get(context).setDevSettingsLogsInLogcat(value)
        }

        val isPrintBreadLabel: Boolean
            get() {
        // If the key is missing, defaultPrintBreadLabel is used.
        return (SettingsStore.getBoolean("USER_DEFAULTS_PRINT_BREAD_LABEL")
            ?: defaultPrintBreadLabel)
    }

        fun setLogFilesLimit(value: Int) {
            val context = SubWayApplication.getAppContext()
            val prefs = TerminalPreferences.getInstance(context)
            prefs.putInt2("SETTING_LOG_FILES_LIMIT", value)
        }

        fun setLogFilesLocation(value: Int) {
            val context = SubWayApplication.getAppContext()
            val prefs = TerminalPreferences.getInstance(context)
            prefs.putInt2("SETTINGS_LOG_FILES_LOCATION", value)
        }
        val disableSwitchingPrinterSide: Boolean?
            get() {
                val printingOrientation = SettingsStore.getBoolean("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE")
                // An unset key reads as false, so this getter never returns null despite its
                // nullable type.
                return printingOrientation ?: false
        }
    }
}
