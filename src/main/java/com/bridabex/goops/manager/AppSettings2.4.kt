package com.bridabex.goops.manager

import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.BiometricAuthHelper
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import java.util.Locale

/**
 * Abstract with only a companion object, so it is never instantiated; every member is a static
 * accessor over SettingsStore, AppSharedPreferences or TerminalPreferences, which are separate
 * backing stores.
 */
abstract class AppSettings2 {
    companion object {
        fun getAutoSyncEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isRemotePrintingSettingsStartWithApp
        fun setAutomaticSyncSetting(value: Boolean)
        {
            val message = "Automatic sync setting changed to $value"
            // The change is logged before the write, so the log entry appears even if the write
            // that follows does not take effect.
            AppLogger.logScreenEvent(message, AppSettings2::class.java.simpleName, "time: ${System.currentTimeMillis()}")
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setAutomaticRecurringSync(value)
        }

        /**
         * Returns this default text when nothing is stored; callers compare against these exact
         * strings.
         */
        fun getInventoryFillMode() = SettingsStore.getString("SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY") ?: "Carry-Over and Throw-Away"
        fun getInventoryNavigationDirection() = SettingsStore.getString("SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION") ?: "Automatic"
        fun getLabelFontSize() = x7.d_2.a(SubWayApplication.getAppContext())
        fun setWifiScanOnStart(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSaveLabelBitmap(value)
        }

        fun isGoLabelEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSaveLabelBitmap()
        fun isNetworkPrinterEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagement()
        fun isHapticFeedbackEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagementForceReportPicker()
        fun isPrintSharedEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isSendEmailFromDeviceClient()
        fun setPrintShared(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingAutomaticDateCheck(value)
        }

        fun getRecentItems() = recentItems
        fun getSavedItems() = savedItems
        fun getFirmwareVersion() = SettingsStore.getString("USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION") ?: defaultGoLabelFirmwareVersion
        fun getPrinterSpeed() = AppSharedPreferences.get(SubWayApplication.getAppContext()).epcFailedAttemptsPerItem
        fun getLabelContrast() = AppSharedPreferences.get(SubWayApplication.getAppContext()).epcFailedAttemptsPerBatch

        /**
         * Falls back to defaultGoLabelSize whenever parse returns null for the stored text.
         */
        fun getLabelSize() = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTER_GO_LABEL_SIZES") ?: "") ?: defaultGoLabelSize

        // The stored font is read, but the default font name is always returned
        fun getSevenElevenFont(): String {
            SettingsStore.getString("SETTINGS_SEVEN_ELEVEN_FONT")
            return getDefaultFontName()
        }

        fun isSignBakingEnabled() = SettingsStore.getBoolean("USER_DEFAULTS_ENABLE_SIGN_BAKING") ?: defaultEnableSignBaking
        fun isSignRetardingEnabled() = SettingsStore.getBoolean("USER_DEFAULTS_ENABLE_SIGN_RETARDING") ?: defaultEnableSignRetarding
        fun isGoToActivePreppingSchedule() = SettingsStore.getBoolean("USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE") ?: defaultGoToActivePreppingSchedule
        fun isDualDisplayEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDualDisplayEnabled()
        fun getDefaultPrinterModel() = AppSharedPreferences.get(SubWayApplication.getAppContext()).defaultPrinterModel
        fun setTitleCharacters(value: Int) = SettingsStore.putInt("USER_DEFAULTS_TITLE_CHARACTERS", value)
        fun setBottlesOneLabelPrint(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT", value)
        fun setPrintBreadLabel(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_PRINT_BREAD_LABEL", value)
        fun setCapitalizeTitle(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_CAPITALIZE_TITLE", value)

        fun setPrepDisableSuggestions(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS", value)
        fun setAutoImportBreadReport(enabled: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT", enabled)
        }

        fun getDisposingBreadMorning(): Int {
            // A missing key reads as 0, which is indistinguishable from an explicit 0.
            val value = SettingsStore.getInt("USER_DEFAULTS_DISPOSING_BREAD_MORNING") ?: 0
            return value
        }

        fun setCollapseOnHandCountCategories(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES", value)
        /**
         * The value is stored inverted. Passing true writes false under this key, so a reader of
         * the key must negate it again.
         */
        fun setCustomLabelsEditAccess(value: Boolean) = SettingsStore.putBoolean("CUSTOM_LABELS_EDIT_ACCESS_CODE", !value)
        /**
         * The key carries the getPrepSettingsKey() suffix, so the value is kept separately per
         * suffix. A reader must append the same suffix or it will miss the value.
         */
        fun setQuickStartPreppingSchedule(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" + getPrepSettingsKey(), value)
        fun setQuickStartBakingSchedule(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" + getPrepSettingsKey(), value)
        fun setPreppingTimer(value: Int) {
            // Zero is ignored and the previously stored timer is kept, so this setter cannot reset
            // the timer to zero.
            if (value != 0) {
                SettingsStore.putInt("USER_DEFAULTS_PREPPING_TIMER", value)
            }
        }

        // "ON" enables the checklist; "SERVER" defers to the remote config value
        fun isAdvancedOpsChecklistEnabled() = getAdvancedOpsChecklistMode().equals("ON", true) || getAdvancedOpsChecklistMode().equals("OFF", true).not() && ((SettingsRepository.getConfigValue("consumeAdvancedOpsChecklist")?.lowercase(Locale.US))?.equals("true", true) ?: false) && getAdvancedOpsChecklistMode().equals("SERVER", true)
        /**
         * Kotlin's nullable String.equals returns false when the config value is null, so a
         * missing key means the ingredients are hidden.
         */
        fun shouldShowIngredients() = (SettingsRepository.getConfigValue("showIngredients")).equals("true", true)
        fun hasPresetsConfiguration() = (SettingsRepository.getConfigValue("presetsConfiguration")).equals("true", true)
        fun hasScaleModels() = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_HAS_SCALE_MODELS", false)
        fun setQuickStartSuggestionsPercentage(value: Double) = SettingsStore.putDouble("PREPPING_SUGGESTIONS_PERCENTAGE", value)

        fun setPreferredPrintSpeed(value: Int) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistVideoInputSizeLimit(value)
        }

        fun setPageOrientation(value: Int) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setRemotePrintingSettingsTcpIpPort(value)
        }

        fun setAutomaticDisplayPrinterSetup(newValue: OptionSetFromPortalStatus) {
            // isEnabled is stored as the text "true" or "false", not as a boolean, so a reader
            // must parse it back.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_automatic_display_printer_setup", newValue.isEnabled.toString())
            // A null timestamp is stored as an empty string, the same form that the getters here
            // treat as never set.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_automatic_display_printer_setup_last_updated", newValue.lastUpdated ?: "")
        }

        fun setDefaultKeyboardLabeling(newValue: String) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("SETTINGS_DEFAULT_KEYBOARD_LABELING", newValue)
        }

        fun setKeyboardLayout(newValue: String) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.prefsDevConsumeAdvancedChecklist, newValue)
        }

        fun setDefaultPrintQuantity(newValue: OptionSetFromPortalValue) {
            SettingsStore.putString("SETTINGS_DEFAULT_PRINT_QUANTITY", newValue.value)
        }

        fun setTransactPrintingContrast(value: Int) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putInt("SETTINGS_TRANSACT_PRINTING_CONTRAST", value)
        }

        fun setAppDebugMode(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsInventoryManagementPrintBlocking(value)
        }

        fun getDefaultFontName(): String = defaultFont

        fun getClearSearchSetting(): OptionSetFromPortalStatus {
            val currentValue = AppSharedPreferences.get(SubWayApplication.getAppContext()).isPricingForcePrintOnScanner
            val lastUpdated = AppSharedPreferences.get(SubWayApplication.getAppContext()).pricingForcePrintOnScannerLastUpdated
            val defaultValue = SettingsData.getDefaultClearSearch()
            // An empty timestamp means no portal value was ever stored, so the default is
            // returned. The second argument is true only on this branch.
            return if (lastUpdated.isEmpty()) OptionSetFromPortalStatus(defaultValue, true)
            else OptionSetFromPortalStatus(currentValue, false, lastUpdated)
        }

        fun setClearSearchSetting(newValue: OptionSetFromPortalStatus) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("PREFS_CLEAR_SEARCH", newValue.isEnabled)
            // A null timestamp is stored as an empty string rather than removing the key.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_CLEAR_SEARCH_LAST_UPDATED", newValue.lastUpdated ?: "")
        }

        fun getEpcValidation(): OptionSetFromPortalStatus {
            val currentValue = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString("SETTINGS_EPC_VALIDATION")
            val lastUpdated = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString("PREFS_EPC_VALIDATION_LAST_UPDATED")
            val defaultValue = SettingsData.getDefaultEpcValidation()
            // String.toBoolean() is true only for "true" in any letter case; any other stored text
            // reads as false.
            return if (lastUpdated.isEmpty()) OptionSetFromPortalStatus(defaultValue, true)
            else OptionSetFromPortalStatus(currentValue.toBoolean(), false, lastUpdated)
        }

        fun setBackgroundSyncFlag(flag: Boolean) {
            // Stores one of three states: "DISABLE" when the flag is off; otherwise "SET" or
            // "UNSET", depending on whether biometrics are ready at the time of the call.
            if (!flag) {
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.ENABLE_BIOMETRIC_AUTHENTICATION, "DISABLE")
            } else {
                val biometricAuthHelper = BiometricAuthHelper(SubWayApplication.getAppContext())
                if (biometricAuthHelper.isBiometricReady()) {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.ENABLE_BIOMETRIC_AUTHENTICATION, "SET")
                } else {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.ENABLE_BIOMETRIC_AUTHENTICATION, "UNSET")
                }
            }
        }

        /**
         * Only the default passes through getValidThreshold, starting from 0.2f with false for
         * internal storage. A stored value is returned as is.
         */
        fun getInternalStorageThreshold(): Float {
            val defaultValue = AppStorage.getValidThreshold(SubWayApplication.getAppContext(), 0.2f, false)
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getFloat("SETTINGS_INTERNAL_STORAGE_THRESHOLD", defaultValue)
        }

        /**
         * Same as the internal threshold, but with true for the SD card. A stored value again
         * bypasses getValidThreshold.
         */
        fun getSdCardThreshold(): Float {
            val defaultValue = AppStorage.getValidThreshold(SubWayApplication.getAppContext(), 0.2f, true)
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getFloat("SETTINGS_SD_CARD_THRESHOLD", defaultValue)
        }

        fun setPullToSync(flag: Boolean) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("SETTING_PULL_TO_SYNC", flag)
        }

        /**
         * The value is nullable and is handed to SettingsStore unchanged.
         */
        fun setDisableSwitchingPrinterSide(value: Boolean?) = SettingsStore.putBoolean("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE", value)
        fun setAutoLabelRotation(enabled: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingDisableLogs(enabled)
        }

        fun setDoubleSidedPrinting(enabled: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDoubleSidedPrinting(enabled)
        }

        fun setPrinterAutoDetect(enabled: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setSystemAlertWindow(enabled)
        }

        fun setDisplayDarkMode(enabled: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setRemotePrintingSettingsStartWithApp(enabled)
        }

        fun setPredictionPercentagesEnabled(enabled: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED", enabled)
        }

        fun setMediaAutoDownload(enabled: Boolean) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("SETTINGS_MEDIA_AUTO_DOWNLOAD", enabled)
        }

        fun setMediaFilesLocation(value: Int) {
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putInt("SETTING_MEDIA_FILES_LOCATION", value)
        }

        fun getSendLogsOnSyncFailure(): Boolean {
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_SEND_LOGS_ON_SYNC_FAILURE", false)
        }

        /**
         * Reads the suffixed key, so it sees only values written under the current
         * getPrepSettingsKey(). It is false when the key is absent.
         */
        fun isFractionsAllowedInPrepping() = SettingsStore.getBoolean("USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" + getPrepSettingsKey()) ?: false
        fun setManualPredictionsLogicChange(enabled: Boolean) {
            SettingsStore.putBoolean("PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE", enabled)
        }

        fun setPrepThawAlphabeticalOrder(enabled: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER", enabled)
        }
    }
}
