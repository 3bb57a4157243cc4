package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.MeasurementUnit
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import app.camera.PermissionManager

/**
 * Abstract, so it is never instantiated itself; every setting lives in the companion and is read
 * as AppSettings2.name.
 */
abstract class AppSettings2 {

    /**
     * Getters here re-read their store on each access rather than caching, so a value written
     * elsewhere shows up on the next read.
     */
    companion object {
        // Maps a stored setting key to its current value; unknown keys give null.
        fun getValueForKey(key: String, context: Context?): Any? {
            // Only the serial number, server and version branches use the context argument as a
            // source; they give null without it. The four permission branches give false without a
            // context, so those keys never return null. Every other branch ignores the argument
            // and reads its property, so it answers the same with or without a context.
            when (key) {
                "SERIAL_NUMBER_SETTINGS" -> return if (context != null) TerminalPreferences(context).getString(
                    "SERIAL_NUMBER_SETTINGS",
                    ""
                ) else null

                "SETTINGS_SERVER" -> return if (context != null) TerminalPreferences(context).getString(
                    "SETTINGS_SERVER",
                    "Dev"
                ) else null

                "SETTINGS_CURRENT_VERSION_ID" -> return if (context == null) null else getVersionLabel(context)
                "SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE" -> return disableSwitchingPrinterSide
                "SETTINGS_PRINTERS_LABEL_SIZE_LEFT" -> return leftLabelSize
                "SETTINGS_PRINTERS_LABEL_SIZE_RIGHT" -> return rightLabelSize
                "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS" -> return wirelessLabelSize
                "SETTINGS_USER_UNIT_MEASURE" -> return MeasurementUnit.from(userUnitMeasure).symbol
                "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP" -> return autoDisplayPrinterSetup
                "USER_DEFAULTS_TIMEOUT_KEY" -> return timeoutSeconds
                "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED" -> return isDevTimerRestartEnabled
                "USER_DEFAULTS_LOCALE" -> return locale

                "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP" -> return isWeekViewPrepEnabled

                "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD" -> return isWeekViewBreadEnabled

                "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME" -> return storeName

                "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS" -> return storeAddress

                "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL" -> return storeEmail

                "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE" -> return storePhone

                "SETTING_LOG_FILES_LIMIT" -> return logFilesLimit

                "DEV_CONSUME_ADVANCED_CHECKLIST" -> return consumeAdvancedChecklist

                "SEND_EMAIL_SETTINGS" -> return isPrintSharedEnabled

                "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING" -> return isAppSharedFlagEnabled

                "DEV_USER_DEFAULTS_DISABLE_LOGS" -> return isDebugPrefEnabled

                "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP" -> return isDevSaveLabelBitmap

                "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER" -> return clearSearchSetting

                "DEV_CHECKLIST_TASKS_TIME_SENSITIVE" -> return isDebugTrackingEnabled

                "DEV_SYNC_SET_KIOSK_ETAG_VALUE" -> return kioskEtag

                "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC" -> return isDevSettingsDisableAutomaticSync

                "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER" -> return isDevSettingsInventoryManagementForceReportPicker

                "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA" -> return isDevSettingsInventoryManagementUseRealPrintData

                "DEV_LOG_ZY_LOGS_IN_LOGCAT" -> return isDevSettingsLogZyLogsInLogcat

                "USER_DEFAULTS_DISPOSING_BREAD_MORNING" -> return disposingBreadMorning

                "LAST_PRINT_LINE_NEW" -> return lastPrintLine

                "OPERATING_USER_SESSION_TIMEOUT_OPS" -> return sessionTimeout

                "USER_DEFAULTS_USE_MANUAL_SALES_DATA" -> return isManualSalesDataUsed

                "PREPPING_SUGGESTIONS_PERCENTAGE" -> return preppingSuggestionsPercentage

                "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION" -> return firmwareVersion

                "SETTING_ALLOW_FINGERPRINT_LOGIN" -> return isFingerprintLoginAllowed

                "SETTINGS_PRINTERS_TIMER_LABELS" -> return printerTimerLabels

                "SETTINGS_END_USER_SESSION_SWITCHING_MODULE" -> return isSessionSwitchingEnabled

                "SETTINGS_MEDIA_AUTO_DOWNLOAD" -> return isMediaAutoDownload

                "SETTINGS_CHECKLIST_CAMERA_PERMISSION" -> return if (context != null) PermissionManager.isGranted(
                    context,
                    PermissionType.CAMERA_CHECKLIST.permission
                ) else false

                "SETTINGS_PREPPING_CAMERA_PERMISSION" -> return if (context != null) PermissionManager.isGranted(
                    context,
                    PermissionType.CAMERA_PREPPING.permission
                ) else false

                "SETTINGS_PHONE_STATE_TIMERS_PERMISSION" -> return if (context != null) PermissionManager.isGranted(
                    context,
                    PermissionType.READ_PHONE_STATE_TIMERS.permission
                ) else false

                "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION" -> return if (context != null) PermissionManager.isOverlayGranted(
                    context
                ) else false

                "SETTING_PULL_TO_SYNC" -> return isPullToSync

                "CUSTOM_LABELS_EDIT_ACCESS_CODE" -> return isCustomLabelsEditOpen

                "USER_DEFAULTS_SUBTEMP_ENABLED" -> return subtempEnabled

                "USER_DEFAULTS_LABEL_SIZE_SELECTION" -> return null

                "USER_DEFAULTS_CAPITALIZE_TITLE" -> return isCapitalizeTitle

                "USER_DEFAULTS_TITLE_CHARACTERS" -> return titleCharacters

                "USER_DEFAULTS_PRINT_BREAD_LABEL" -> return isPrintBreadLabel

                "USER_DEFAULTS_ENABLE_SIGN_BAKING" -> return isSignBakingEnabled

                "USER_DEFAULTS_ENABLE_SIGN_RETARDING" -> return isSignRetardingEnabled

                "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT" -> return isBottlesOneLabelPrint

                "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT" -> return isThawingOneLabelPrint

                "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY" -> return inventoryFillMode

                "USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN" -> return isBiometricSignInAllowed

                "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE" -> return isAskEmployeesToCount

                "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING" -> return isAskEmployeesToCountBeforeBaking

                "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE" -> return isGoToActivePreppingSchedule

                "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" -> return isStartupPreppingScheduleEnabled

                "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" -> return isStartupBakingScheduleEnabled

                "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT" -> return isDevInventoryManagementEnabled

                "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES" -> return collapseOnHandCountCategories

                "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" -> return isFractionsAllowedInPrepping

                "SETTINGS_INTERNAL_STORAGE_THRESHOLD" -> return internalStorageThreshold

                "SETTINGS_SD_CARD_THRESHOLD" -> return sdCardThreshold

                "SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE" -> return checklistVideoInputSizeLimit

                "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM" -> return epcFailedAttemptsPerItem

                "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH" -> return epcFailedAttemptsPerBatch

                "SETTINGS_EPC_VALIDATION" -> return epcValidation

                "SETTINGS_DEFAULT_PRINT_QUANTITY" -> return defaultPrintQuantity

                "SETTINGS_SEVEN_ELEVEN_FONT" -> return storeBrandFont

                "SETTINGS_STORE_GEOFENCE_RADIUS" -> return storeGeofenceRadius

                "SETTINGS_TRANSACT_PRINTING_CONTRAST" -> return transactPrintingContrast

                "SETTINGS_AUTOMATIC_RECURRING_SYNC" -> return isAutomaticRecurringSync

                "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE" -> return checklistNextTaskAfterComplete

                "SETTINGS_CLEAR_SEARCH_LABELING" -> return clearSearchState

                "SETTING_USER_ENFORCE_PIN" -> return isPinEnforced

                "SETTINGS_PRINTER_GO_LABEL_SIZES" -> return goLabelSizes

                "SETTINGS_LOG_FILES_LOCATION" -> return logFilesLocation

                "SETTING_MEDIA_FILES_LOCATION" -> return mediaFilesLocation

                "SETTINGS_START_PRINT_SERVER_WITH_APP" -> return isStartPrintServerWithApp

                "USER_DEFAULTS_ALLOWED_PRINTERS" -> return allowedPrinters

                "USER_DEFAULTS_BREAD_PRINTING_LABEL" -> return breadPrintingLabels

                "USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER" -> return prepThawAlphabeticalOrder

                "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION" -> return durationCompletionTime

                "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW" -> return loadPrintDialogState()

                "SETTINGS_COLLAPSE_EXTRAS_KIOSK" -> return isKioskExtrasCollapsed

                "SETTINGS_COLLAPSE_CATEGORIES_KIOSK" -> return kioskCategoriesCollapsed

                "USER_DEFAULTS_TIMER_FORMAT" -> return timeFormat

                "SETTINGS_COLLAPSE_CATEGORIES_MEDIA" -> return mediaCategoriesCollapsed

                "USER_DEFAULTS_ALARM_SOUND" -> return SettingsStore.getString("USER_DEFAULTS_ALARM_SOUND")

                "USER_DEFAULTS_CHECKLIST_USING_OLD" -> return storedFlag

                "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION" -> return inventoryNavigationDirection

                "USER_DEFAULTS_MANUAL_SALES_DATA" -> return manualSalesData

                "SETTINGS_DEFAULT_KEYBOARD_LABELING" -> return defaultKeyboardLabeling

                "DEV_USER_DEFAULTS_AUTOMATIC_DATE" -> return isDevAutomaticDate

                "SETTINGS_PRINTERS_PREPPING_LABELS" -> return preppingLabels

                "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1" -> return timerRingColorUnder1

                "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5" -> return timerRingColorBetween1And5

                "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5" -> return timerRingColorAbove5

                "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT" -> return isAutoImportBreadReport

                "USER_DEFAULTS_PREPPING_TIMER" -> return preppingTimer

                "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE" -> return labelSizeUnitOfMeasure

                "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED" -> return isPredictionPercentagesEnabled

                "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS" -> return isPreppingSuggestionsDisabled

                "SETTINGS_PORT_TCPIP_SERVER" -> return tcpIpServerPort

                else -> return null
            }
        }

        val rightLabelSize: LabelSizeModel
            get() {

                // A missing stored entry is passed to parse as an empty string so parse always
                // gets non-null input.
                val defaultSize = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTERS_LABEL_SIZE_RIGHT") ?: "")
                // Whenever parse gives null, whether the entry is absent or unparseable, the
                // right-side default is used, so callers never see null.
                return defaultSize ?: accuRightPrinterLabelSizeDefault
            }


        val leftLabelSize: LabelSizeModel
            get() {

                // Mirrors the right side: a missing entry becomes an empty string before parsing.
                val defaultSize = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTERS_LABEL_SIZE_LEFT") ?: "")

                // A null parse result falls back to the left-side default, keeping this property
                // non-null.
                return defaultSize ?: accuLeftPrinterLabelSizeDefault
            }


        fun setSdCardThreshold(value: Float) {
            // Writes to TerminalPreferences rather than SettingsStore, under the same key string
            // that getValueForKey maps to sdCardThreshold.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putFloat(
                "SETTINGS_SD_CARD_THRESHOLD",
                value)
        }

        val kioskEtag: String
            get() {
                // Goes through the application context, so this works when getValueForKey was
                // called with a null context.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).kioskMenuEtag
            }


        val isDevSettingsInventoryManagementUseRealPrintData: Boolean
            get() {
                // Read from AppSharedPreferences, not SettingsStore, so writes to SettingsStore
                // under a similar name have no effect here.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagementUseRealPrintData

            }

        val storeNumber: String
            get() {
                // Null when storeGoOps is null or when its number is null.
                val storeNumber = storeGoOps?.number

                // Both null cases collapse to an empty string, so an empty result cannot tell "no
                // store" from "store with no number".
                return if (storeNumber != null) {
                    storeNumber
                } else {
                    ""
                }
            }

        fun setAppFlag(value: Boolean) {
            // Stored in AppSharedPreferences via the application context; no context parameter is
            // needed.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setSendEmailFromDeviceClient(value)
        }

        fun setDisposingBreadMorning(value: Int) {
            // Uses the same key string that getValueForKey maps to disposingBreadMorning.
            SettingsStore.setInt(
                "USER_DEFAULTS_DISPOSING_BREAD_MORNING",
                value)

        }

        val preppingLabels: String
            get() {

                // Unlike the label-size getters, the stored string is returned as is, with no
                // parsing or validation.
                val defaultSize = SettingsStore.getString("SETTINGS_PRINTERS_PREPPING_LABELS")

                // Only an absent entry falls back to the default; a stored empty string is
                // returned unchanged.
                return if (defaultSize != null)
                    defaultSize
                else
                    accuPrinterPreppingLabelLocationDefault


            }
    }
}
