package com.bridabex.goops.manager

import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.formatDefaultDateTime
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import java.util.Date

/**
 * Application settings manager; its companion applies settings by key.
 */
abstract class AppSettings2 {

    /**
     * Accessor for application settings
     */
    companion object {


        /**
         * Applies a setting value based on its key.
         * Routes to the appropriate setter method for the key.
         * 
         * @param key The setting key to apply.
         * @param value The value to apply (Boolean, String, Number, etc.)
         * 
         * Unknown keys and values of another type are ignored.
         */
        fun applySetting(key: String, value: Any) {

            // Each listed key writes through at most one setter.
            // USER_DEFAULTS_LABEL_SIZE_SELECTION and USER_DEFAULTS_BREAD_PRINTING_LABEL are
            // matched but write nothing. Keys whose numbers arrive as text go through toIntOrNull,
            // so "15" applies while "", "15.5" or " 15" are dropped with no write.
            when (key) {
    "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1" -> {
        val latestValue = SettingsData.getTimerRingColorUnder1Default()
        // This is computed on each call, so the stamp is the date the setting is applied, even in
        // branches that end up blanking it.
        val lastUpdate = Date().time.formatDefaultDateTime()
        // The default check runs before the type check and compares text ignoring case, so
        // "#FF0000" counts as default when the default reads "#ff0000".
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)

        // A value of any type other than these two falls through with no write.
        if(value is String)
            // A String that matches the default is stored with an empty update date. Any other
            // String is stamped with today's formatted date.
            setTimerRingColorUnder1(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue){
            // Only the wrapper's value is kept. Its default flag is recomputed here, and today's
            // date is stamped whether or not the value matches the default.
            setTimerRingColorUnder1(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
        }
    }
    "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION" -> { if(value is String) setGoLabelFirmwareVersion(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS" -> { if(value is String) setLabelEditorStoreAddress(value) }
    "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD" -> { if(value is Boolean) setWeekViewBreadEnabled(value) }
    "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT" -> { if(value is Boolean) setInventoryManagementEnabled(value) }
    "USER_DEFAULTS_SUBTEMP_ENABLED" -> { if(value is Boolean) setSubtempEnabled(value) }
    "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" -> { if(value is Boolean) setQuickStartBakingSchedule(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME" -> { if(value is String) setLabelEditorStoreName(value) }
    "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING" -> { if(value is Boolean) setAppDebugMode(value) }
    "SEND_EMAIL_SETTINGS" -> { if(value is Boolean) setAppFlag(value) }
    "SETTINGS_COLLAPSE_EXTRAS_KIOSK" -> { if(value is Boolean) setKioskExtrasCollapsed(value) }
    "SETTINGS_EPC_VALIDATION" -> {
        // The baseline is read from SettingsRepository under its own key name. Only the text
        // "true", in any letter case, counts as enabled, and any other text counts as false.
        val latestValue = SettingsRepository.getSetting("EpcValidation").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        // For a Boolean value this holds only when it equals the baseline flag.
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            // Status settings checked against SettingsRepository stamp today's date even when the
            // value matches the baseline, unlike the String settings, which blank the date.
            setEpcValidation(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            // Only isEnabled is carried over from the incoming wrapper, and its flag and date are
            // recomputed.
            setEpcValidation(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTING_LOG_FILES_LIMIT" -> { if(value is Int) setLogFilesLimit(value) }
    "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE" -> { if(value is Boolean) setGoToActivePreppingSchedule(value) }
    "LAST_PRINT_LINE_NEW" -> {
        if(value is String) {
            // An empty value falls back to the default line, with the `[store#]`
            // token replaced by the display store name when one is available.
            val finalValue = if (value.isEmpty()) {
                // orEmpty turns a missing store name into "", which keeps the default line
                // unchanged.
                val sc = com.bridabex.goops.manager.DemoModeManager
                    .getDisplayStoreName(SubWayApplication.getAppContext()).orEmpty()
                // String.replace swaps every occurrence of `[store#]`. For instance, "Prepared at
                // [store#]" with store name "1234" becomes "Prepared at 1234".
                if (sc.isNotEmpty()) getDefaultSetting().replace("[store#]", sc) else getDefaultSetting()
            } else value
            setLastPrintLine(finalValue)
        }
    }
    "CUSTOM_LABELS_EDIT_ACCESS_CODE" -> { if(value is Boolean) setCustomLabelsEditAccess(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL" -> { if(value is String) setLabelEditorStoreEmail(value) }
    "USER_DEFAULTS_USE_MANUAL_SALES_DATA" -> { if(value is Boolean) setUseManualSalesData(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE" -> { if(value is String) setLabelEditorStorePhone(value) }
    "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES" -> { if(value is Boolean) setCollapseOnHandCountCategories(value) }
    "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW" -> {
        // Same rules as SETTINGS_EPC_VALIDATION, with the baseline read from
        // "allowPrintingDialog".
        val latestValue = SettingsRepository.getSetting("allowPrintingDialog").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)

        if(value is Boolean)
            setShowPrintLabelDialog(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setShowPrintLabelDialog(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTINGS_PRINTERS_PREPPING_LABELS" -> { if(value is String) setPrintersPreppingLabels(value) }
    "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING" -> { if(value is Boolean) setAskEmployeesToCountBeforeBaking(value) }
    "SETTINGS_TRANSACT_PRINTING_CONTRAST" -> { if(value is Int) setTransactPrintingContrast(value) }
    "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE" -> { if(value is Boolean) setAskEmployeesToCountBefore(value) }
    "SETTINGS_END_USER_SESSION_SWITCHING_MODULE" -> { if(value is Boolean) setEndUserSessionSwitching(value) }
    "USER_DEFAULTS_ENABLE_SIGN_BAKING" -> { if(value is Boolean) setSignBakingEnabled(value) }
    "SETTINGS_DEFAULT_KEYBOARD_LABELING" -> { if(value is String) setDefaultKeyboardLabeling(value) }
    "SETTINGS_AUTOMATIC_RECURRING_SYNC" -> { if(value is Boolean) setAutomaticSyncSetting(value) }
    "DEV_USER_DEFAULTS_DISABLE_LOGS" -> { if(value is Boolean) setAutoLabelRotation(value) }
    "SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE" -> { if(value is Boolean) setDisableSwitchingPrinterSide(value) }
    "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH" -> { if(value is String) { value.toIntOrNull()?.let { setEpcMaxFailedAttemptsBatch(it) } } }
    "USER_DEFAULTS_TIMER_FORMAT" -> {
        val latestValue = SettingsData.getTimerFormatDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()

        // The default is compared without toString and ignoring case, so text that differs only in
        // letter case counts as default.
        val isValueDefault = (value.toString()).equals(latestValue, ignoreCase = true)

        if(value is String)
            // Same date rule as the ring colours: the date is blank when the value is default and
            // today's date otherwise.
            setTimeFormat(OptionSetFromPortalValue(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimeFormat(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }
    "USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER" -> { if(value is Boolean) setPrepThawAlphabeticalOrder(value) }
    "USER_DEFAULTS_LABEL_SIZE_SELECTION" -> { }
    "OPERATING_USER_SESSION_TIMEOUT_OPS" -> { if(value is String) { value.toIntOrNull()?.let { setSessionTimeout(it) } } }
    "SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE" -> { if(value is Int) setPreferredPrintSpeed(value) }
    "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT" -> { if(value is Boolean) setBottlesOneLabelPrint(value) }
    "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" -> { if(value is Boolean) setQuickStartPreppingSchedule(value) }
    "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION" -> { if(value is String) setInventoryNavigationDirection(value) }
    "SETTINGS_START_PRINT_SERVER_WITH_APP" -> { if(value is Boolean) setDisplayDarkMode(value) }
    "DEV_USER_DEFAULTS_AUTOMATIC_DATE" -> { if(value is Boolean) setDoubleSidedPrinting(value) }
    "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT" -> { if(value is Boolean) setThawingOneLabelPrint(value) }
    "SETTING_USER_ENFORCE_PIN" -> { if(value is Boolean) setPinEnforced(value) }
    "SETTINGS_PRINTER_GO_LABEL_SIZES" -> { if(value is LabelSizeModel) setPrinterGoLabelSizes(value) }
    "SETTINGS_STORE_GEOFENCE_RADIUS" -> { if(value is String) { value.toIntOrNull()?.let { setStoreGeofenceRadius(it) } } }
    "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT" -> { if(value is Boolean) setAutoImportBreadReport(value) }
    "USER_DEFAULTS_PREPPING_TIMER" -> { if(value is String) { value.toIntOrNull()?.let { setPreppingTimer(it) } } }
    "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE" ->{ if(value is Boolean) setStoredOption(value) }
    "SETTING_MEDIA_FILES_LOCATION" -> { if(value is Int) setMediaFilesLocation(value) }
    "DEV_CHECKLIST_TASKS_TIME_SENSITIVE" -> { if(value is Boolean) setSettingEnabled(value) }
    "DEV_CONSUME_ADVANCED_CHECKLIST" -> { if(value is String) setKeyboardLayout(value) }
    "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED" -> { if(value is Boolean) setStoredFlag(value) }
    "DEV_LOG_ZY_LOGS_IN_LOGCAT" -> { if(value is Boolean) setLogZyLogsInLogcat(value) }
    "SETTINGS_INTERNAL_STORAGE_THRESHOLD" -> { if(value is Float) setInternalStorageThreshold(value) }
    "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE" -> { if(value is String) setSharedString(value) }
    "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM" -> { if(value is String) { value.toIntOrNull()?.let { setEpcFailedAttemptsItem(it) } } }
    "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" -> { if(value is Boolean) setAllowFractionsInPrepping(value) }
    "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC" -> { if(value is Boolean) setPrinterSidesSwitching(value) }
    "USER_DEFAULTS_MANUAL_SALES_DATA" -> { if(value is String) setManualSalesData(value) }
    "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP" -> {if(value is Boolean) setWeekViewPrepEnabled(value) }
    "PREPPING_SUGGESTIONS_PERCENTAGE" -> {if(value is Double) setPrepSuggestionsPercentage(value) }
    "SETTINGS_PRINTERS_LABEL_SIZE_RIGHT" -> {if(value is LabelSizeModel) setPrinterLabelSizeRight(value)  }
    "SETTINGS_PRINTERS_TIMER_LABELS" -> { if(value is String) setPrintersTimerLabels(value) }
    "USER_DEFAULTS_CAPITALIZE_TITLE" -> { if(value is Boolean) setCapitalizeTitle(value) }
    "USER_DEFAULTS_ENABLE_SIGN_RETARDING" -> { if(value is Boolean) setSignRetardingEnabled(value) }
    "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5" -> {
        val latestValue = SettingsData.getTimerRingColorBetween1And5Default()
        val lastUpdate = Date().time.formatDefaultDateTime()

        // Same default and date rules as the under-1 ring colour.
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)
        if(value is String)
            setTimerRingColorBetween1And5(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerRingColorBetween1And5(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }


    "USER_DEFAULTS_TIMERS_PER_ROW" -> {
        val latestValue = SettingsData.getTimersPerRowDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()
        // Compared as text ignoring case, like the timer format.
        val isValueDefault = (value.toString()).equals(latestValue, ignoreCase = true)
        if(value is String)
            // The date is blank for the default value and stamped otherwise.
            setTimerSettings(OptionSetFromPortalValue(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerSettings(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }

    "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP" -> { if(value is Boolean) setWifiScanOnStart(value) }
    "SETTINGS_SEVEN_ELEVEN_FONT" -> { if(value is String) setSevenElevenFont(value) }
    "DEV_SYNC_SET_KIOSK_ETAG_VALUE" -> { if(value is String) {
        setKioskEtagValue(value)

        // Every kiosk etag write also resets the stored timers etag to "0", and the reset comes
        // only after the kiosk value has been stored.
        val timerEtag = SubWayApplication.getAppContext()
        AppSharedPreferences.get(timerEtag).setTimersEtag("0") }
        }
    "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP" -> {
        // Same rules as SETTINGS_EPC_VALIDATION, with the baseline read from
        // "AutoDisplayPrinterDialog".
        val latestValue = SettingsRepository.getSetting("AutoDisplayPrinterDialog").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            setAutomaticDisplayPrinterSetup(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setAutomaticDisplayPrinterSetup(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTING_PULL_TO_SYNC" -> { if(value is Boolean) setPullToSync(value) }
    "SETTINGS_DEFAULT_PRINT_QUANTITY" -> {
        val latestValue = SettingsData.getDefaultPrintQuantityDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()
        // This uses exact equality with the default, not the case-insensitive text match used by
        // the timer settings. The date is stamped whether or not the value is default.
        val isValueDefault = (value == latestValue)
        if(value is String)
            setDefaultPrintQuantity(OptionSetFromPortalValue(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalValue)
            // Only the wrapper's value is kept, and its flag and date are recomputed.
            setDefaultPrintQuantity(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }
    "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS" -> { if(value is LabelSizeModel) setPrinterLabelSizeWireless(value) }
    "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED" -> { if(value is Boolean) setPredictionPercentagesEnabled(value) }
    "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER" -> { if(value is Boolean) setInventoryManagementForceReportPicker(value) }
    "USER_DEFAULTS_ALARM_SOUND" -> { if(value is String) SettingsStore.putString("USER_DEFAULTS_ALARM_SOUND", value) }
    "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS" -> { if(value is Boolean) setPrepDisableSuggestions(value) }
    "SETTINGS_CLEAR_SEARCH_LABELING" -> {
        // Same rules as SETTINGS_EPC_VALIDATION, with the baseline read from
        // "ClearSearchAfterPrint".
        val latestValue = SettingsRepository.getSetting("ClearSearchAfterPrint").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            setClearSearchSetting(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setClearSearchSetting(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTINGS_COLLAPSE_CATEGORIES_KIOSK" -> {
        // Same rules as SETTINGS_EPC_VALIDATION, with the baseline read from
        // "CollapseCategoriesInLabeling".
        val latestValue = SettingsRepository.getSetting("CollapseCategoriesInLabeling").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            setKioskCategoriesCollapsed(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setKioskCategoriesCollapsed(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }

    "SETTINGS_COLLAPSE_CATEGORIES_MEDIA" -> {
        // Same rules as SETTINGS_EPC_VALIDATION, with the baseline read from
        // "CollapseCategoriesInMedia".
        val latestValue = SettingsRepository.getSetting("CollapseCategoriesInMedia").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            setMediaCategoriesCollapsed(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setMediaCategoriesCollapsed(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "USER_DEFAULTS_PRINT_BREAD_LABEL" -> { if(value is Boolean) setPrintBreadLabel(value) }
    "USER_DEFAULTS_CHECKLIST_USING_OLD" -> { if(value is Boolean) setChecklistUsingOld(value) }
    "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5" -> {
        val latestValue = SettingsData.getTimerRingColorAbove5Default()
        val lastUpdate = Date().time.formatDefaultDateTime()
        // Same default and date rules as the under-1 ring colour.
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)
        if(value is String)
            setTimerRingColorAbove5(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerRingColorAbove5(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))

    }
    "USER_DEFAULTS_ALLOWED_PRINTERS" -> { if(value is String) setAllowedPrinters(value) }
    "SETTING_ALLOW_FINGERPRINT_LOGIN" -> { if(value is Boolean) setBackgroundSyncFlag(value) }
    "SETTINGS_PORT_TCPIP_SERVER" -> { if(value is Int) setPageOrientation(value) }
    "USER_DEFAULTS_DISPOSING_BREAD_MORNING" -> { if(value is String) { value.toIntOrNull()?.let { setDisposingBreadMorning(it) } } }
    "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION" -> {
        val latestValue = SettingsData.getDurationCompletionDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()

        // This Boolean path blanks the date when the value matches the default, as the String
        // settings do. A wrapper value is always stamped.
        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            setDurationCompletionTime(OptionSetFromPortalStatus(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setDurationCompletionTime(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA" -> {if(value is Boolean) setInventoryManagementRealPrintData(value) }
    "SETTINGS_SD_CARD_THRESHOLD" -> { if(value is Float) setSdCardThreshold(value) }
    "USER_DEFAULTS_BREAD_PRINTING_LABEL" -> { }
    "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY" -> { if(value is String) setInventoryFillManually(value) }
    "SETTINGS_LOG_FILES_LOCATION" -> { if(value is Int) setLogFilesLocation(value) }
    "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER" -> {
        // The baseline is the built-in SettingsData default, not a SettingsRepository value as in
        // the other status settings.
        val defaultValue = SettingsData.isForcePrintOnScannerDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == defaultValue)
        if(value is Boolean)
            setEpcValidationPrefs(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setEpcValidationPrefs(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "USER_DEFAULTS_TITLE_CHARACTERS" -> { if(value is Int) setTitleCharacters(value) }
    "USER_DEFAULTS_TIMEOUT_KEY" -> { if(value is String) { value.toIntOrNull()?.let { setUserTimeout(it) } } }
    "SETTINGS_MEDIA_AUTO_DOWNLOAD" -> { if(value is Boolean) setMediaAutoDownload(value) }
    "USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN" -> { if(value is Boolean) setAllowBiometricSignIn(value) }
    "USER_DEFAULTS_LOCALE" -> { if(value is String) setLocale(value) }
    "SETTINGS_USER_UNIT_MEASURE" -> { if(value is String) setUserUnitMeasure(value) }

    "SETTINGS_PRINTERS_LABEL_SIZE_LEFT" -> { if(value is LabelSizeModel) setPrinterLabelSizeLeft(value) }
                else ->{}
            }

        }
    }
}
