/*
 * Holds the key strings, fallback defaults and accessors for the app's settings, all in the
 * companion, across four sources. SettingsStore keeps synced settings, TerminalPreferences keeps
 * device-local values, AppSharedPreferences keeps shared flags, and SettingsRepository supplies
 * values posted by the portal. Getters re-read their source on each access and fall back to a
 * constant in this companion when the key is absent. getValueForKey turns a key string into its
 * current value, and applySetting sends a value to the setter that matches its key and runtime
 * type. Several settings are stored as a value plus a last-updated string, and an empty date makes
 * the getter report the portal default instead of the stored value.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.entity.TimerTemplate
import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel
import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.data.OptionSetFromPortalValue
import com.bridabex.goops.data.SettingsData
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.locale.LocaleManager
import com.bridabex.goops.printer.DeviceIdHelper
import com.bridabex.goops.subventory.utilities.Utilities as SubventoryUtilities
import com.bridabex.goops.utilities.SettingsStore
import com.bridabex.goops.utilities.formatDefaultDateTime
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppStorage
import com.bridabex.goops.utilities.BiometricAuthHelper
import java.util.Locale
import com.bridabex.goops.utilities.MeasurementUnit
import app.camera.PermissionManager
import app.camera.RuntimePermission
import app.config.AppConstants
import com.bridabex.goops.database.entity.sync.LicensingInfo
import com.bridabex.goops.database.entity.sync.LicensingModuleConfiguration
import com.bridabex.goops.utilities.UnitLocale
import com.bridabex.goops.utilities.Utilities
import org.threeten.bp.DateTimeUtils
import org.threeten.bp.LocalTime
import org.threeten.bp.ZoneId
import java.text.SimpleDateFormat

// Key names of the settings and user defaults, plus some default flags.
abstract class AppSettings {

    /**
     * The companion's initializers run on its first use, and several read string resources through
     * SubWayApplication.getAppContext() or check AppFlavor, so that context must be ready before
     * any member of AppSettings is touched; the values they compute then stay fixed for the life
     * of the process.
     */
    companion object {

        /**
         * Private members of the companion object are visible only inside AppSettings, not in
         * subclasses. All six defaults are false.
         */
        private val DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE = false
        private val DEFAULT_GO_TO_ACTIVE_PREPPING_SCHEDULE = false
        private val DEFAULT_USER_DEFAULTS_COLLAPSE_CATEGORIES = false
        private val DEFAULT_BOTTLES_ONE_LABEL_PRINT = false
        private val DEFAULT_PREPPING_DISABLE_SUGESTIONS = false
        private val DEFAULT_PREP_THAW_ALPHABETICAL_ORDER = false
        /**
         * The stored flag means an access code is required, the opposite of what callers see:
         * setCustomLabelsEditAccess stores the negation of its argument and isCustomLabelsEditOpen
         * negates it back, so an unset key reads as editing closed.
         */
        const val CUSTOM_LABELS_EDIT_ACCESS_CODE = "CUSTOM_LABELS_EDIT_ACCESS_CODE"
        /**
         * The constant's name begins SETTINGS_ but its value begins SETTING_; the value string is
         * what getValueForKey, applySetting and the TerminalPreferences calls match.
         */
        const val SETTINGS_LOG_FILES_LIMIT = "SETTING_LOG_FILES_LIMIT"
        const val USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN = "USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN"

        const val DEV_USER_DEFAULTS_AUTOMATIC_DATE = "DEV_USER_DEFAULTS_AUTOMATIC_DATE"
        /**
         * applySetting sends this key to setBackgroundSyncFlag, which stores a biometric state
         * string, and getValueForKey answers it with isFingerprintLoginAllowed, so nothing is
         * stored under this key's own text.
         */
        const val SETTING_ALLOW_FINGERPRINT_LOGIN = "SETTING_ALLOW_FINGERPRINT_LOGIN"
        const val USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT = "USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT"
        const val USER_DEFAULTS_ENABLE_PRINT_BLOCKING = "USER_DEFAULTS_ENABLE_PRINT_BLOCKING"
        const val USER_DEFAULTS_FORCE_PRINT_ON_SCANNER = "USER_DEFAULTS_FORCE_PRINT_ON_SCANNER"
        // bread inventory settings
        const val USER_DEFAULTS_INVENTORY_MANAGEMENT_FILL_MANUALLY = "USER_DEFAULT_INVENTORY_MANAGEMENT_FILL_MANUALLY"
        const val USER_DEFAULTS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION = "USER_DEFAULT_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION"
        const val SETTINGS_COPY_PREPPING_SCHEDULE_ID = "SETTINGS_COPY_PREPPING_SCHEDULE_ID"
        const val DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA = "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA"
        const val DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_CLEAR_DATA = "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_CLEAR_DATA"
        const val USER_DEFAULTS_USE_REMAINING_FOR_BARCODE = "USER_DEFAULTS_USE_REMAINING_FOR_BARCODE"
        const val USER_DEFAULTS_PULL_TO_REFRESH = "USER_DEFAULTS_PULL_TO_REFRESH"
        const val SETTING_PULL_TO_SYNC = "SETTING_PULL_TO_SYNC"
        // receipt printing
        const val USER_DEFAULTS_RECEIPT_PRINTING_LABEL = "USER_DEFAULTS_RECEIPT_PRINTING_LABEL "
        //PROMOTIONS
        const val USER_DEFAULTS_PROMOTIONS_ENABLED = "USER_DEFAULTS_PROMOTIONS_ENABLED"
        // END PROMOTIONS

        const val USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING = "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING"
        const val USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE = "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE"
        const val HELP_TOOLS = "HELP_TOOLS"
        const val USER_DEFAULTS_SAVE_LABEL_BITMAP = "USER_DEFAULTS_SAVE_LABEL_BITMAP"
        const val USER_DEFAULTS_TESTING_COMP = "USER_DEFAULTS_TESTING_COMP"
        const val USER_DEFAULTS_ALLOWED_PRINTERS = "USER_DEFAULTS_ALLOWED_PRINTERS"
        // USD Pricing
        const val USER_DEFAULTS_ENABLE_PRICING = "USER_DEFAULTS_ENABLE_PRICING"
        const val USER_DEFAULTS_DARK_THEME = "USER_DEFAULTS_DARK_THEME"
        const val USER_DEFAULTS_PREPPING_NEW_PREP_LOGIC = "USER_DEFAULTS_PREPPING_NEW_PREP_LOGIC"
        const val PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE = "PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE"
        const val USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE = "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE"
        const val USER_DEFAULTS_COLLAPSE_CATEGORIES = "USER_DEFAULTS_COLLAPSE_CATEGORIES"
        const val SETTINGS_PREPPING_ENABLE_WEEKLY_VIEW_ID = "SETTINGS_PREPPING_ENABLE_WEEKLY_VIEW_ID"
        const val SETTINGS_COLLAPSE_CATEGORIES_MEDIA = "SETTINGS_COLLAPSE_CATEGORIES_MEDIA"
        const val SETTINGS_COLLAPSE_CATEGORIES_KIOSK = "SETTINGS_COLLAPSE_CATEGORIES_KIOSK"
        const val SETTINGS_COLLAPSE_EXTRAS_KIOSK = "SETTINGS_COLLAPSE_EXTRAS_KIOSK"
        const val USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT = "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT"
        /**
         * Kept as a Double: applySetting accepts only a Double for it, and
         * getPreppingSuggestionsPercentage reads 0.0 while it is absent.
         */
        const val PREPPING_SUGGESTIONS_PERCENTAGE = "PREPPING_SUGGESTIONS_PERCENTAGE"
        const val USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER = "USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER"
        const val USER_DEFAULTS_DISABLE_PREPPING_SUGESTIONS = "USER_DEFAULTS_DISABLE_PREPPING_SUGESTIONS"
        const val USER_DEFAULTS_MULTIPLE_LABELS_PRINTING = "USER_DEFAULTS_MULTIPLE_LABELS_PRINTING"
        const val SETTINGS_EULA_ID = "SETTINGS_EULA_ID"
        const val SETTINGS_CLEAR_APP_DATA = "SETTINGS_CLEAR_APP_DATA"
        const val SETTINGS_START_PRINT_SERVER_WITH_APP = "SETTINGS_START_PRINT_SERVER_WITH_APP"
        /**
         * applySetting passes an Int for this key to setPageOrientation, which writes the remote
         * printing TCP/IP port in AppSharedPreferences; getValueForKey reads that same port back.
         */
        const val SETTINGS_PORT_TCPIP_SERVER = "SETTINGS_PORT_TCPIP_SERVER"
        const val SETTING_USER_ENFORCE_PIN = "SETTING_USER_ENFORCE_PIN"
        /**
         * This key string also ends in a space, as the three checklist keys further down do.
         */
        const val SETTINGS_CHANGE_MY_PIN_CODE = "SETTINGS_CHANGE_MY_PIN_CODE "
        const val SETTINGS_BREAD_MANAGE_RETARDER_ID = "SETTINGS_BREAD_MANAGE_RETARDER_ID"
        const val SETTINGS_BREAD_MANAGE_OVEN_ID = "SETTINGS_BREAD_MANAGE_OVEN_ID"
        // IMPORT BREAD REPORTS AUTOMATICALLY
        const val USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT = "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT"
        const val SETTINGS_COPY_SETTINGS_ID = "SETTINGS_COPY_SETTINGS_ID"
        const val SETTINGS_PRINTERS_LABEL_SIZE_RIGHT = "SETTINGS_PRINTERS_LABEL_SIZE_RIGHT"
        const val SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS = "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS"
        const val SETTINGS_COPY_BREAD_SCHEDULE_ID = "SETTINGS_COPY_BREAD_SCHEDULE_ID"
        /**
         * The value lives in AppSharedPreferences, not SettingsStore: setSharedString writes it,
         * and getMeasureUnit and getValueForKey read it.
         */
        const val SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE = "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE"
        const val SETTINGS_END_USER_SESSION_SWITCHING_MODULE = "SETTINGS_END_USER_SESSION_SWITCHING_MODULE"
        /**
         * getTimersLabelSize parses the text stored under this key and falls back to
         * goLabelPrinterLabelSizeDefault when parsing gives null.
         */
        const val SETTINGS_PREPPING_TIMERS_LABEL_SIZE = "SETTINGS_PREPPING_TIMERS_LABEL_SIZE"
        const val SETTINGS_PREPPING_TIMERS_PRINT_ON = "SETTINGS_PREPPING_TIMERS_PRINT_ON"
        /**
         * getDefaultPrintQuantity decides whether this is set from the portal by comparing the
         * stored row with SettingsData.defaultPrintQuantity, not by a separate date key.
         */
        const val SETTINGS_DEFAULT_PRINT_QUANTITY = "SETTINGS_DEFAULT_PRINT_QUANTITY"
        const val SETTINGS_CUSTOM_LABELS_PRINT_ON = "SETTINGS_CUSTOM_LABELS_PRINT_ON"
        const val SETTINGS_LOGS_MANAGEMENT = "SETTINGS_LOGS_MANAGEMENT"
        const val SETTINGS_MEDIA_MANAGEMENT = "SETTINGS_MEDIA_MANAGEMENT"
        /**
         * Stored as LabelSizeModel.toSizeString text by setPrinterGoLabelSizes and parsed back by
         * getLabelSize.
         */
        const val SETTINGS_PRINTER_GO_LABEL_SIZES = "SETTINGS_PRINTER_GO_LABEL_SIZES"
        const val SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE = "SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE"
        const val SETTINGS_FORCE_PORTRAIT_MODE = "SETTINGS_FORCE_PORTRAIT_MODE"
        const val SETTINGS_PRINTERS_LABEL_SIZE_LEFT = "SETTINGS_PRINTERS_LABEL_SIZE_LEFT"
        const val SETTINGS_PRINTERS_PREPPING_LABELS = "SETTINGS_PRINTERS_PREPPING_LABELS"
        const val SETTINGS_PRINTERS_TIMER_LABELS = "SETTINGS_PRINTERS_TIMER_LABELS"
        const val SETTINGS_CALIBRATE_FIRST_HEAD = "SETTINGS_CALIBRATE_FIRST_HEAD"
        const val SETTINGS_CALIBRATE_SECOND_HEAD = "SETTINGS_CALIBRATE_SECOND_HEAD"
        const val SETTINGS_REMOTE_PRINTING_START_STOP = "SETTINGS_REMOTE_PRINTING_START_STOP"
        const val SETTINGS_VIEW_REMOTE_PRINTING_LOGS = "SETTINGS_VIEW_REMOTE_PRINTING_LOGS"
        const val SETTINGS_NEW_SOFTWARE_VERSION = "SETTINGS_NEW_SOFTWARE_VERSION"
        const val SETTINGS_CURRENT_SOFTWARE_VERSION = "SETTINGS_CURRENT_SOFTWARE_VERSION"
        const val SETTINGS_INSTALL_NEW_SOFTWARE_VERSION = "SETTINGS_INSTALL_NEW_SOFTWARE_VERSION"
        const val SETTINGS_SYNC_DATA_CLOUD_LAST_SUCCESSFUL_CLIENT_UPDATE = "SETTINGS_SYNC_DATA_CLOUD_LAST_SUCCESSFUL_CLIENT_UPDATE"
        const val SETTINGS_SYNC_DATA_CLOUD_LAST_SUCCESSFUL_CLIENT_TIMERS_UPDATE = "SETTINGS_SYNC_DATA_CLOUD_LAST_SUCCESSFUL_CLIENT_TIMERS_UPDATE"
        const val SETTINGS_SYNC_DATA_CLOUD_LAST_CLIENT_REQUEST = "SETTINGS_SYNC_DATA_CLOUD_LAST_CLIENT_REQUEST"
        const val SETTINGS_SYNC_DATA_CLOUD_ID = "SETTINGS_SYNC_DATA_CLOUD_ID"
        const val USER_DEFAULTS_MANUAL_PREDICTIONS_LOGIC_CHANGE = "USER_DEFAULTS_MANUAL_PREDICTIONS_LOGIC_CHANGE"
        const val SETTINGS_TIMER_DYNAMIC_TIMER_COLOR = "SETTINGS_TIMER_DYNAMIC_TIMER_COLOR"

        /**
         * The stored key drops the LABEL word of the constant's name; the font getter and setter
         * further down use the value string, not the name.
         */
        const val SETTINGS_SEVEN_ELEVEN_LABEL_FONT = "SETTINGS_SEVEN_ELEVEN_FONT"
        // USER DEFAULTS
        const val USER_DEFAULTS_ALARM_SOUND = "USER_DEFAULTS_ALARM_SOUND"
        const val USER_DEFAULTS_PREPPING_PRINTING_LABEL = "USER_DEFAULTS_PREPPING_PRINTING_LABEL"
        const val USER_DEFAULTS_TIMERS_PRINTING_LABEL = "USER_DEFAULTS_TIMERS_PRINTING_LABEL"
        const val USER_DEFAULTS_BREAD_PRINTING_LABEL = "USER_DEFAULTS_BREAD_PRINTING_LABEL"
        const val SETTINGS_CLEAR_SEARCH_LABELING = "SETTINGS_CLEAR_SEARCH_LABELING"
        const val SETTINGS_DEFAULT_KEYBOARD_LABELING = "SETTINGS_DEFAULT_KEYBOARD_LABELING"
        const val DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT = "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT"
        const val SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY = "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY"
        const val SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION = "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION"
        const val SETTINGS_DOWNLOAD_MEDIA = "SETTINGS_DOWNLOAD_MEDIA"
        const val SETTINGS_DELETE_MEDIA = "SETTINGS_DELETE_MEDIA"
        const val SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP = "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP"
        const val SETTINGS_AD_PRINTER_SETUP = "SETTINGS_AD_PRINTER_SETUP"
        const val SETTINGS_OPEN_PRINTER_CONNECTION_ID = "SETTINGS_OPEN_PRINTER_CONNECTION_ID"

        const val SETTINGS_LOG_FILES_LOCATION = "SETTINGS_LOG_FILES_LOCATION"
        const val SETTINGS_LABELS_TEMP_FILES_LOCATION = "SETTINGS_LABELS_TEMP_FILES_LOCATION"
        /**
         * The value begins SETTING_, not SETTINGS_; mediaFilesLocation, setMediaFilesLocation and
         * both key maps use the value.
         */
        const val SETTINGS_MEDIA_FILES_LOCATION = "SETTING_MEDIA_FILES_LOCATION"
        /**
         * Both thresholds are Floats in TerminalPreferences; while unset, their getters take a
         * default from AppStorage.getValidThreshold called with 0.2f.
         */
        const val SETTINGS_INTERNAL_STORAGE_THRESHOLD = "SETTINGS_INTERNAL_STORAGE_THRESHOLD"
        const val SETTINGS_SD_CARD_THRESHOLD = "SETTINGS_SD_CARD_THRESHOLD"

        // CONFIGURE USERS
        const val SETTINGS_CONFIGURE_USERS = "SETTINGS_CONFIGURE_USERS"

        // STORE DETAILS
        const val SETTINGS_STORE_GEOFENCE_RADIUS = "SETTINGS_STORE_GEOFENCE_RADIUS"

        // OPERATING SETTINGS
        const val OPERATING_USER_SESSION_TIMEOUT = "OPERATING_USER_SESSION_TIMEOUT"
        /**
         * sessionTimeout reads this key first and, while it is unset, copies the value of
         * OPERATING_USER_SESSION_TIMEOUT into it, so the older key matters only until the newer
         * one holds a value.
         */
        const val OPERATING_USER_SESSION_TIMEOUT_OPS = "OPERATING_USER_SESSION_TIMEOUT_OPS"

        // EPC SETTINGS
        const val SETTINGS_EPC_VALIDATION = "SETTINGS_EPC_VALIDATION"
        const val SETTINGS_EPC_DATA = "SETTINGS_EPC_DATA"
        /**
         * applySetting accepts the two EPC attempt counts only as Strings and stores them after
         * toIntOrNull; text that is not an integer is dropped without a write.
         */
        const val SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH = "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH"
        const val SETTINGS_EPC_FAILED_ATTEMPTS_ITEM = "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM"
        const val SETTINGS_DETAILS_EPC_HISTORY = "SETTINGS_DETAILS_EPC_HISTORY"

        // KIOSK MODE
        const val SETTINGS_STOP_KIOSK_MODE = "SETTINGS_STOP_KIOSK_MODE"

        // SCALE CONNECTION
        const val SETTINGS_SCALE_CONNECTION = "SETTINGS_SCALE_CONNECTION"
        const val SETTINGS_CONFIGURATION_DATE = "SETTINGS_CONFIGURATION_DATE"
        const val SETTINGS_DEFAULT_SCALE = "SETTINGS_DEFAULT_SCALE"
        // UNIT OF MEASURE
        const val SETTINGS_USER_UNIT_MEASURE = "SETTINGS_USER_UNIT_MEASURE"
        /**
         * Not stored: getValueForKey builds the version label for this key from the version name
         * and code, and returns null when no context is passed.
         */
        const val SETTINGS_CURRENT_VERSION_ID = "SETTINGS_CURRENT_VERSION_ID"
        // FONTS
        const val SETTINGS_FONT_DOWNLOAD_DATA = "SETTINGS_FONT_DOWNLOAD_DATA"

        const val SETTINGS_LABEL_DOWNLOAD_DATA = "SETTINGS_LABEL_DOWNLOAD_DATA"

        /**
         * The permission keys report live permission state from PermissionManager in
         * getValueForKey; applySetting has no branch for them, so nothing writes them.
         */
        const val SETTINGS_PHONE_STATE_TIMERS_PERMISSION = "SETTINGS_PHONE_STATE_TIMERS_PERMISSION"
        const val SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION = "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION"
        // MEDIA DATA
        const val SETTINGS_MEDIA_AUTO_DOWNLOAD = "SETTINGS_MEDIA_AUTO_DOWNLOAD"
        const val SETTINGS_DOWNLOAD_GS1 = "SETTINGS_DOWNLOAD_GS1"

        // MEDIA KEYS
        const val SETTINGS_MEDIA_DOWNLOAD_PROGRESS = "SETTINGS_MEDIA_DOWNLOAD_PROGRESS"
        const val SETTINGS_FONT_DOWNLOAD_PROGRESS = "SETTINGS_FONT_DOWNLOAD_PROGRESS"
        const val SETTINGS_LABEL_DOWNLOAD_PROGRESS = "SETTINGS_LABEL_DOWNLOAD_PROGRESS"
        const val SETTINGS_MEDIA_STOP_DOWNLOAD = "SETTINGS_MEDIA_STOP_DOWNLOAD"
        // PRODUCT DATA
        const val SETTINGS_PRODUCT_DATA_DOWNLOAD = "SETTINGS_PRODUCT_DATA_DOWNLOAD"
        const val SETTINGS_PRODUCT_DATA_DOWNLOADING = "SETTINGS_PRODUCT_DATA_DOWNLOADING"
        const val SETTINGS_PRODUCT_DATA_DOWNLOAD_ERROR = "SETTINGS_PRODUCT_DATA_DOWNLOAD_ERROR"
        const val SETTINGS_PRODUCT_DOWNLOAD_PROGRESS = "SETTINGS_PRODUCT_DOWNLOAD_PROGRESS"
        // AUTOMATIC SETTINGS
        const val SETTINGS_AUTOMATIC_RECURRING_SYNC = "SETTINGS_AUTOMATIC_RECURRING_SYNC"

        // ADVANCED SETTINGS
        const val DEV_LOG_ZY_LOGS_IN_LOGCAT = "DEV_LOG_ZY_LOGS_IN_LOGCAT"
        const val DEV_CONSUME_ADVANCED_CHECKLIST = "DEV_CONSUME_ADVANCED_CHECKLIST"
        const val DEV_CHECKLIST_TASKS_TIME_SENSITIVE = "DEV_CHECKLIST_TASKS_TIME_SENSITIVE"
        const val DEV_VIEW_CHECKLIST_DATABASE = "DEV_VIEW_CHECKLIST_DATABASE"
        const val DEV_VIEW_DATABASE = "DEV_VIEW_DATABASE"
        const val DEV_VIEW_PRICING_DATABASE = "DEV_VIEW_PRICING_DATABASE"
        const val DEV_VIEW_PRINT_REPORTS = "DEV_VIEW_PRINT_REPORTS"
        const val DEV_USER_DEFAULTS_DATA_INSPECTOR = "DEV_USER_DEFAULTS_DATA_INSPECTOR"
        /**
         * applySetting stores the kiosk ETag for this key and also resets the timers ETag to "0"
         * in the same step.
         */
        const val DEV_SYNC_SET_KIOSK_ETAG_VALUE = "DEV_SYNC_SET_KIOSK_ETAG_VALUE"
        const val DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC = "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC"
        const val DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_RUN_DATA_PURGE = "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_RUN_DATA_PURGE"
        const val DEV_USER_DEFAULTS_DISABLE_LOGS = "DEV_USER_DEFAULTS_DISABLE_LOGS"
        const val DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER = "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER"
        const val DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING = "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING"
        const val DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER = "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER"
        const val DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP = "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP"
        const val DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED = "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED"
        /**
         * The constant name says KEY but the value is LAST_PRINT_LINE_NEW, the string that
         * setLastPrintLine, lastPrintLine and both key maps use.
         */
        const val LAST_PRINT_LINE_KEY = "LAST_PRINT_LINE_NEW"
        const val DEV_USER_DEFAULTS_LOCAL_LOGS = "DEV_USER_DEFAULTS_LOCAL_LOGS"
        const val DID_ADVISE_ON_SYSTEM_ALERT_WINDOW = "DID_ADVISE_ON_SYSTEM_ALERT_WINDOW"

        const val SETTINGS_OPEN_LIVEIQ_ID = "SETTINGS_OPEN_LIVEIQ_ID"

        const val SETTINGS_ABOUT_ABOUT_ID = "SETTINGS_ABOUT_ABOUT_ID"
        const val SETTINGS_WATCH_INTRO_VIDEO_ID = "SETTINGS_WATCH_INTRO_VIDEO_ID"
        const val SETTINGS_KNOWLEDGE_BASE_ID = "SETTINGS_KNOWLEDGE_BASE_ID"
        const val SETTINGS_SEND_LOGS_ID = "SETTINGS_SEND_LOGS_ID"
        const val SETTINGS_HISTORY_ID = "SETTINGS_HISTORY_ID"
        const val SETTINGS_RATE_THIS_APP_ID = "SETTINGS_RATE_THIS_APP_ID"
        const val SETTINGS_IMPORT_BREAD_REPORTS_AUTO_ID = "SETTINGS_IMPORT_BREAD_REPORTS_AUTO_ID"
        const val SETTINGS_PREPPING_CAMERA_PERMISSION = "SETTINGS_PREPPING_CAMERA_PERMISSION"
        const val SETTINGS_CHECKLIST_CAMERA_PERMISSION = "SETTINGS_CHECKLIST_CAMERA_PERMISSION"

        /**
         * These three checklist key strings end in a space; use the constants rather than typed
         * text.
         */
        const val SETTINGS_CHECKLIST_ID = "SETTINGS_CHECKLIST_ID "
        const val SETTINGS_CHECKLIST_ID_CONFIGURE = "SETTINGS_CHECKLIST_ID_CONFIGURE "
        const val SETTINGS_CHECKLIST_ID_FILTER = "SETTINGS_CHECKLIST_ID_FILTER "
        const val SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE = "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE"
        const val SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW = "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW"

        /**
         * applySetting passes an Int for this key to setPreferredPrintSpeed, which writes the
         * checklist video input size limit; sharedIntW reads it back.
         */
        const val SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE = "SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE"

        /**
        * Keys and default values of the app settings.
        */
        
        const val USER_DEFAULTS_LOCALE               = "USER_DEFAULTS_LOCALE"
        
        /**
         * The flag and the text are separate keys: isManualSalesDataUsed and setUseManualSalesData
         * handle the flag, manualSalesData and setManualSalesData the text.
         */
        const val USER_DEFAULTS_USE_MANUAL_SALES_DATA = "USER_DEFAULTS_USE_MANUAL_SALES_DATA"
        const val USER_DEFAULTS_MANUAL_SALES_DATA = "USER_DEFAULTS_MANUAL_SALES_DATA"
        
        /**
         * An Int in SettingsStore; applySetting accepts it only as a numeric String, and
         * getDisposingBreadMorning reads 0 while it is unset.
         */
        const val USER_DEFAULTS_DISPOSING_BREAD_MORNING       = "USER_DEFAULTS_DISPOSING_BREAD_MORNING"
        const val USER_DEFAULTS_CUSTOM_SOUND                 = "USER_DEFAULTS_CUSTOM_SOUND"
        
        const val USER_DEFAULTS_GET_SUPPORT_CODE = "USER_DEFAULTS_GET_SUPPORT_CODE"
        
        /**
         * The value drops the _VERSION ending of the name; the setting itself lives in
         * AppSharedPreferences, written through setSharedOptionJ3.
         */
        const val USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION = "USER_DEFAULTS_CHECKLIST_USING_OLD"
        
        const val USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION = "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION"
        
        /**
         * Both quick-start keys get storeNumber appended before they are stored or read, so these
         * bare strings only select the branch in the two key maps.
         */
        const val USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE = "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE"
        const val USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE = "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE"
        const val USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE   = "USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE"
        
        const val USER_DEFAULTS_THAWING_ONE_LABEL_PRINT  = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT"
        
        const val USER_DEFAULTS_SUBTEMP_ENABLED          = "USER_DEFAULTS_SUBTEMP_ENABLED"
        
        const val USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES  = "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES"
        
        /**
         * titleCharacters falls back to userDefaultsTitleCharacters, 12, while this key is unset.
         */
        const val USER_DEFAULTS_TITLE_CHARACTERS = "USER_DEFAULTS_TITLE_CHARACTERS"
        
        const val USER_DEFAULTS_CAPITALIZE_TITLE     = "USER_DEFAULTS_CAPITALIZE_TITLE"
        const val USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES = "USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES"
        
        /**
         * Read through getPreppingTimer, which turns a missing value or a stored 0 into 5.
         */
        const val USER_DEFAULTS_PREPPING_TIMER      = "USER_DEFAULTS_PREPPING_TIMER"
        
        const val USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION  = "USER_DEFAULTS_PREPPING_PRODUCTS_CONFIGURATION"
        
        const val USER_DEFAULTS_LABEL_EDITOR_STORE_NAME = "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME"
        const val USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE = "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE"
        const val USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS = "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS"
        const val USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL = "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL"
        
        const val USER_DEFAULTS_ENABLE_SIGN_BAKING = "USER_DEFAULTS_ENABLE_SIGN_BAKING"
        const val USER_DEFAULTS_ENABLE_SIGN_RETARDING = "USER_DEFAULTS_ENABLE_SIGN_RETARDING"
        
        const val USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD = "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD"
        const val USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP = "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP"
        

        /**
         * This spelling, not the SUGESTIONS one above, is what isPreppingDisableSuggestions,
         * setPrepDisableSuggestions and both key maps use.
         */
        const val USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS = "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS"
        
        const val USER_DEFAULTS_PRINT_BREAD_LABEL = "USER_DEFAULTS_PRINT_BREAD_LABEL"
        
        const val USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED = "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED"
        
        const val USER_DEFAULTS_SEND_LOGS_SUPPORT = "USER_DEFAULTS_SEND_LOGS_SUPPORT"
        const val USER_DEFAULTS_EXPORT_LOGS = "USER_DEFAULTS_EXPORT_LOGS"
        
        /**
         * getValueForKey returns null for this key and applySetting has an empty branch for it.
         */
        const val USER_DEFAULTS_LABEL_SIZE_SELECTION = "USER_DEFAULTS_LABEL_SIZE_SELECTION"
        
        const val USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING = "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING"
        
        /**
         * In applySetting the timers-per-row key is written through setTimerSettings to
         * PREFS_TIMER_SETTINGS_TIMERS_PER_ROW plus a _LAST_UPDATED entry, as the ring colours and
         * time format are.
         */
        const val USER_DEFAULTS_TIMERS_PER_ROW = "USER_DEFAULTS_TIMERS_PER_ROW"
        const val USER_DEFAULTS_TIMER_FORMAT = "USER_DEFAULTS_TIMER_FORMAT"
        const val USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1 = "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1"
        const val USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5 = "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5"
        const val USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5 = "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5"
        
        const val USER_DEFAULTS_TIMER_FORMAT_UPDATED_DATE = "USER_DEFAULTS_TIMER_FORMAT_UPDATED_DATE"
        
        const val USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION = "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION"
        const val USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION_UPDATED_DATE = "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION_UPDATED_DATE"
        
        const val USER_DEFAULTS_TIMEOUT_KEY = "USER_DEFAULTS_TIMEOUT_KEY"
        
        /**
         * Fallback of timeoutSeconds while USER_DEFAULTS_TIMEOUT_KEY is unset.
         */
        private val DEFAULT_TIMEOUT = 300
        /**
         * Always the constant 300; the stored timeout is read by timeoutSeconds instead.
         */
        val timeout: Int
            get() = DEFAULT_TIMEOUT
        
        /**
         * Always false; getCollapseOnHandCountCategories uses it as its fallback.
         */
        val userDefaultsCollapseCategories: Boolean
            get() = DEFAULT_USER_DEFAULTS_COLLAPSE_CATEGORIES
        
        private val DEFAULT_USER_DEFAULTS_TITLE_CHARACTERS = 12
        val userDefaultsTitleCharacters: Int
            get() = DEFAULT_USER_DEFAULTS_TITLE_CHARACTERS
        
        /**
         * Used by getPreppingTimer for both a missing and a zero stored value.
         */
        private val DEFAULT_PREPPING_TIMER = 5

        private val DEFAULT_ENABLE_BREAD = 1

        /**
         * 60 * 60 = 3600, the last fallback of sessionTimeout; formatSessionTime renders it as 1
         * followed by the hour suffix.
         */
        private val USER_SESSION_TIMEOUT = 60 * 60
        val userSessionTimeout: Int
            get() = USER_SESSION_TIMEOUT

        private val DEFAULT_CHECKLIST_USING_OLD = true
        private val DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE = true
        /**
         * Fallback of isAskEmployeesToCount while its key is unset.
         */
        val askEmployeesToCountBefore: Boolean
            get() = DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE

        private val DEFAULT_THAWING_ONE_LABEL_PRINT = true
        /**
         * Fallback of isThawingOneLabelPrint while its key is unset.
         */
        val thawingOneLabelPrint: Boolean
            get() = DEFAULT_THAWING_ONE_LABEL_PRINT

        /**
         * Fallback of isBottlesOneLabelPrint, false.
         */
        val bottlesOneLabelPrint: Boolean
            get() = DEFAULT_BOTTLES_ONE_LABEL_PRINT

        private val DEFAULT_ALLOW_BIOMETRIC_SIGN_IN = true
        /**
         * Fallback of isBiometricSignInAllowed, so biometric sign-in is allowed until the key is
         * stored as false.
         */
        val allowBiometricSignIn: Boolean
            get() = DEFAULT_ALLOW_BIOMETRIC_SIGN_IN

        private val DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING = true
        /**
         * Fallback of isAskEmployeesToCountBeforeBaking while its key is unset.
         */
        val askEmployeesToCountBeforeBaking: Boolean
            get() = DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING

        private val DEFAULT_PRINT_BREAD_LABEL = true
        /**
         * Fallback of isPrintBreadLabel while its key is unset.
         */
        val printBreadLabel: Boolean
            get() = DEFAULT_PRINT_BREAD_LABEL

        private val DEFAULTS_LABEL_EDITOR_STORE_EMAIL = ""
        /**
         * Empty, as are the other label editor defaults, so storeEmail and its siblings return ""
         * until a value is stored.
         */
        val labelEditorStoreEmail: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_EMAIL

        private val DEFAULT_AUTO_IMPORT_BREAD_REPORT = true
        /**
         * Fallback of isAutoImportBreadReport while its key is unset.
         */
        val autoImportBreadReport: Boolean
            get() = DEFAULT_AUTO_IMPORT_BREAD_REPORT

        private val DEFAULTS_LABEL_EDITOR_STORE_NAME = ""
        val labelEditorStoreName: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_NAME

        /**
         * Chosen once by flavor when the companion loads; lastPrintLine and applySetting replace
         * its [store#] token with the display store name when one is available.
         */
        private val LAST_PRINT_LINE_DEFAULT_VALUE =
            if (AppFlavor.isSubOps()) "Sbw #[store#]" else "#[store#]"
        val lastPrintLineDefaultValue: String
            get() = LAST_PRINT_LINE_DEFAULT_VALUE

        private val DEFAULTS_LABEL_EDITOR_STORE_PHONE = ""
        val labelEditorStorePhone: String
        get() = DEFAULTS_LABEL_EDITOR_STORE_PHONE

        private val DEFAULTS_LABEL_EDITOR_STORE_ADDRESS = ""
        val labelEditorStoreAddress: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_ADDRESS

        /**
         * Fallback of getFirmwareVersion while no firmware version is stored.
         */
        private val DEFAULTS_GOLABEL_FIRMWARE_VERSION = "2.0"
        val golabelFirmwareVersion: String
            get() = DEFAULTS_GOLABEL_FIRMWARE_VERSION

        // No stored list backs these yet: both start empty.
        private val recentItems: List<String> = emptyList()
        /**
         * Both lists are empty and immutable, so getRecentItems and getSavedItems always return
         * empty lists.
         */
        private val savedItems: List<String> = emptyList()

        /**
         * Default print locations for each type of label, read from the string resources.
         */
        val accuPrinterPreppingLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        /**
         * These location defaults are read from the resources once, when the companion loads, so
         * they keep the text of the locale in force at that moment; preppingLabels and
         * printerTimerLabels fall back to them.
         */
        val accuPrinterTimerLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        private val accuPrinterMtoLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        /**
         * The nutritional label is the only one whose default location is the left string rather
         * than the right one.
         */
        private val accuPrinterNutritionalLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.left)

        private val accuPrinterMtoAddOnsLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        private val accuPrinterNameOnlyLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)
        
        private val DEFAULTS_ENABLE_SIGN_BAKING = true
        /**
         * Fallback of isSignBakingEnabled, true.
         */
        val enableSignBaking: Boolean
        get() = DEFAULTS_ENABLE_SIGN_BAKING
        
        private val DEFAULTS_ENABLE_SIGN_RETARDING = true
        /**
         * Fallback of isSignRetardingEnabled, true.
         */
        val enableSignRetarding: Boolean
            get() = DEFAULTS_ENABLE_SIGN_RETARDING
        
        private val DEFAULTS_ENABLE_WEEK_VIEW_BREAD = true
        /**
         * Fallback of isWeekViewBreadEnabled, true.
         */
        val enableWeekViewBread: Boolean
            get() = DEFAULTS_ENABLE_WEEK_VIEW_BREAD
        
        private val DEFAULTS_ENABLE_WEEK_VIEW_PREP = true
        /**
         * Fallback of isWeekViewPrepEnabled, true.
         */
        val enableWeekViewPrep: Boolean
            get() = DEFAULTS_ENABLE_WEEK_VIEW_PREP

        /**
         * Fallback of isGoToActivePreppingSchedule, false.
         */
        val goToActivePreppingSchedule: Boolean
            get() = DEFAULT_GO_TO_ACTIVE_PREPPING_SCHEDULE

        /**
         * Fallback of getManualPredictionsLogicChange, false.
         */
        val manualPredictionsLogicChange: Boolean
            get() = DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE

        /**
         * Default [LabelSizeModel] of each labeler printer.
         */
        private val wirelessPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()
        /**
         * Shared fallback of getLabelSize and getTimersLabelSize when their stored text does not
         * parse.
         */
        val goLabelPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()
        /**
         * Fallback of leftLabelSize, the only default here built as two by six.
         */
        val accuLeftPrinterLabelSizeDefault = LabelSizeModel.createTwoBySix()
        /**
         * Fallback of rightLabelSize when its stored text does not parse.
         */
        val accuRightPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()

        private val DEFAULT_PREDICTION_PERCENTAGES_ENABLED = true
        /**
         * Fallback of isPredictionPercentagesEnabled, true; AppPreferences.isFixedQuantityMode is
         * its negation.
         */
        val predictionPercentagesEnabled: Boolean
            get() = DEFAULT_PREDICTION_PERCENTAGES_ENABLED

        /**
         * A comma-separated list of printer names, returned by allowedPrinters while nothing is
         * stored.
         */
        private val ALLOWED_PRINTERS_DEFAULT_VALUE = "GPrinter,GoLabel,Printer,Avery,Pathfinder6140"
        val allowedPrintersDefault: String
            get() = ALLOWED_PRINTERS_DEFAULT_VALUE

        /**
         * getSevenElevenDefaultFont and getDefaultFontName both return this name, and it is the
         * fallback of the stored label font.
         */
        private var SEVEN_ELEVEN_DEFAULT_FONT = "Helvetica"
        fun getSevenElevenDefaultFont(): String = SEVEN_ELEVEN_DEFAULT_FONT

        /**
         * Fallback of isPreppingDisableSuggestions, false.
         */
        val preppingDisableSuggestions: Boolean
        get() = DEFAULT_PREPPING_DISABLE_SUGESTIONS


        // Settings that need a runtime permission
        private val settingsPermissionsArray: ArrayList<String> = arrayListOf(
            "SETTINGS_PREPPING_CAMERA_PERMISSION",
            "SETTINGS_CHECKLIST_CAMERA_PERMISSION",
            "SETTINGS_PHONE_STATE_TIMERS_PERMISSION",
            "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION"
        )
        // Setting keys paired with the permission each one needs
        private val settingsPermissionsMap: ArrayList<Pair<String, RuntimePermission>> = arrayListOf(
            Pair("SETTINGS_PREPPING_CAMERA_PERMISSION", PermissionType.CAMERA_PREPPING.permission),
            Pair("SETTINGS_PHONE_STATE_TIMERS_PERMISSION", PermissionType.READ_PHONE_STATE_TIMERS.permission),
            Pair("SETTINGS_CHECKLIST_CAMERA_PERMISSION", PermissionType.CAMERA_CHECKLIST.permission)
        )
        
        /**
         * Returns the private list itself, not a copy, so a caller that adds to or removes from it
         * changes what every later caller sees.
         */
        val settingsPermissionsArrayValue: ArrayList<String>
            get() = settingsPermissionsArray

        /**
         * Holds three pairs against the array's four keys: the display-on-top key has no
         * RuntimePermission here, and getValueForKey checks it through
         * PermissionManager.canDrawOverlays instead.
         */
        val settingsPermissionsMapValue: ArrayList<Pair<String, RuntimePermission>>
            get() = settingsPermissionsMap
        
        // MARK: Printers Prefs
        
        private val SETTINGS_CONNECTED_PRINTER_DEVICE_INFO = "SETTINGS_CONNECTED_PRINTER_DEVICE_INFO"
        private val SETTINGS_CONNECTED_PRINTER_SETTINGS = "SETTINGS_CONNECTED_PRINTER_SETTINGS"
        private val SETTINGS_CONNECTED_PRINTER_SCANNER_SETTINGS = "SETTINGS_CONNECTED_PRINTER_SCANNER_SETTINGS"
        
        /**
         * Whether the print label dialog should be shown: the user's own saved choice,
         * or the "allowPrintingDialog" setting while the user has not made one.
         */
        private fun loadPrintDialogState(): OptionSetFromPortalStatus {
            val ctx = SubWayApplication.getAppContext()
            val prefs = TerminalPreferences.getValue(ctx)
    
            // Stored as the text of a Boolean; toBoolean turns "true" in any case into true and
            // anything else, an empty string included, into false.
            val showPrintDialog = prefs.getString("prefs_show_print_label_dialog_user")
            val userUpdated: String = prefs.getString("prefs_show_print_label_dialog_user_last_updated")
            
            // The portal's value, or null when the portal has not posted allowPrintingDialog.
            val allowPrintingDialogStatus: String? = SettingsRepository.getSetting("allowPrintingDialog")
            
            // For example "TRUE" gives true and "yes" gives false; only a missing setting defaults
            // to allowing the dialog.
            val allowDialog: Boolean = if (allowPrintingDialogStatus != null) {
                allowPrintingDialogStatus.toBoolean()
            } else {
                // Allow the dialog when the setting is missing
                true
            }
    
            // An empty date means the user never chose, so the portal value is reported with
            // isSetFromPortal true and the stored text is ignored; otherwise the user's choice and
            // its date are returned.
            return if (userUpdated.isEmpty()) {
                OptionSetFromPortalStatus(allowDialog, true)
            } else {
                val currentDialogStatus = showPrintDialog.toBoolean()
                OptionSetFromPortalStatus(currentDialogStatus, false, userUpdated)
            }
        }

        // Settings read from and written to the synced settings store, the terminal
        // preferences and the shared app preferences.

        // General settings

        private val storeGoOps: StoreGoOps?
            get() {
                // The context is fetched on each read and DemoModeManager picks the store; a null
                // store makes storeNumber empty.
                val context = SubWayApplication.getAppContext()
                return DemoModeManager.getStoreGoOps(context)
        }

        /**
         * applySetting reaches this only for a String value that parses as an Int; timeoutSeconds
         * reads it back.
         */
        fun setUserTimeout(value: Int) {
            SettingsStore.putInt("USER_DEFAULTS_TIMEOUT_KEY", value)
        }

        /**
         * Read back by isAskEmployeesToCount, which falls back to true.
         */
        fun setAskEmployeesToCountBefore(value: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE", value)
        }

        /**
         * Read back by isAskEmployeesToCountBeforeBaking, which falls back to true.
         */
        fun setAskEmployeesToCountBeforeBaking(value: Boolean) {
            SettingsStore.putBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING", value)

         }

        /**
         * Read back by manualSalesData; applySetting passes only Strings here.
         */
        fun setManualSalesData(value: String?) {
            SettingsStore.putSetting("USER_DEFAULTS_MANUAL_SALES_DATA", value)
    }

        /** The most copies of a label one print may ask for (setting SETTINGS_DEFAULT_MAX_COPIES); the labeling limit when unset. */
        fun getDefaultMaxCopies(): Int = SettingsStore.getInt("SETTINGS_DEFAULT_MAX_COPIES") ?: AppConstants.LABELING_MAX_COPIES

        /** Whether items are named by their variant group (setting SETTINGS_VARIANT_GROUPING, off by default). */
        fun isVariantGroupingEnabled(): Boolean = SettingsStore.getBoolean("SETTINGS_VARIANT_GROUPING") ?: false

        /**
         * Read back by allowedPrinters, which falls back to allowedPrintersDefault.
         */
        fun setAllowedPrinters(value: String?) {
            SettingsStore.putSetting("USER_DEFAULTS_ALLOWED_PRINTERS", value)
    }

    // View Settings
        fun setLocale(value: String) {
            // Saved by LocaleManager rather than SettingsStore; locale reads it with
            // LocaleManager.getSavedLocale.
            LocaleManager(SubWayApplication.getAppContext()).saveLanguagePreference(value)
    }

        // Security
    fun setAllowBiometricSignIn(value: Boolean) {
        // Read back by isBiometricSignInAllowed.
        SettingsStore.putBoolean("USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN", value)
    }

        fun isPreppingDisableSuggestions(): Boolean {
            // Written by setPrepDisableSuggestions; falls back to false while the key is unset.
            return SettingsStore.getBoolean("USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS")
                ?: preppingDisableSuggestions
        }

        fun isAppSharedFlagEnabled(): Boolean {
            // Reads the print-blocking flag that setAppDebugMode writes; getValueForKey uses it
            // for DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING.
            return AppSharedPreferences
                .get(SubWayApplication.getAppContext())
                .isDevSettingsInventoryManagementPrintBlocking()
    }


        // --- Timer Ring Colour (OptionSetFromPortalValue) ---
        private fun getTimerRingColorAbove5(): OptionSetFromPortalValue {
            // The default is rebuilt from SettingsData on each read, so a terminal without its own
            // choice follows any change in that default at once.
            val defaultValue = SettingsData.timerRingColorAbove5Mins.toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5", defaultValue)
            // The date key, not the presence of a colour, decides which value is returned.
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED")

            // With an empty date the default is returned even when a colour is stored, so storing
            // an empty date alone reverts the setting to the portal value.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Only the value and the date are stored; isSetFromPortal is not, and a null lastUpdated
         * becomes "", which makes the next read report the default.
         */
        private fun setTimerRingColorAbove5(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5", setting.value)
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        /**
         * Same scheme as getTimerRingColorAbove5, with the between-1-and-5 default and keys.
         */
        private fun getTimerRingColorBetween1And5(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.timerRingColorBetween1And5Mins.toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED")
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Written by applySetting for USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5; an empty date
         * here reverts reads to the default.
         */
        private fun setTimerRingColorBetween1And5(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5", setting.value)
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        /**
         * Same scheme again for the under-one-minute colour.
         */
        private fun getTimerRingColorUnder1(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.timerRingColorUnder1Min.toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED")
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Written by applySetting for USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1.
         */
        private fun setTimerRingColorUnder1(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1", setting.value)
            prefs.putString("PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Duration Completion Time (OptionSetFromPortalStatus) ---
        private fun getDurationCompletionTime(): OptionSetFromPortalStatus {
            // A Boolean default; it is also the getBoolean fallback, which matters only while the
            // date is set.
            val defaultValue = SettingsData.isShowTimerDurationAndCompletionTime
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getBoolean("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED")

            // An empty date reports the SettingsData default with isSetFromPortal true, whatever
            // Boolean is stored.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalStatus(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Stores the flag as a Boolean, unlike the collapsed-category settings, which store it as
         * text.
         */
        private fun setDurationCompletionTime(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putBoolean("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME", setting.isEnabled)
            prefs.putString("PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Time Format (OptionSetFromPortalValue) ---
        private fun getTimeFormat(): OptionSetFromPortalValue {
            val defaultValue = SettingsData.timerTimeFormat
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())

            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIME_FORMAT", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED")

            // As with the ring colours, an empty date returns the SettingsData format instead of
            // the stored one.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Written by applySetting, which blanks the date when a String format equals
         * SettingsData.timerTimeFormat ignoring case.
         */
        private fun setTimeFormat(setting: OptionSetFromPortalValue) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString(
                "PREFS_TIMER_SETTINGS_TIME_FORMAT",
                setting.value
            )
            prefs.putString(
                "PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED",
                setting.lastUpdated ?: ""
            )
        }

        /**
         * Device-local PIN enforcement flag, false when unset; isPinEnforced falls back to it.
         */
        private fun isEnforcePinConfig(): Boolean {
        val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
        return prefs.getBoolean("PREFS_USER_MANAGEMENT_ENFORCE_PIN_CONFIG", false)
    }


        // --- Media Categories Collapsed (OptionSetFromPortalStatus) ---
        private fun getMediaCategoriesCollapsed(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            // The collapsed state is kept as text and turned into a Boolean with toBoolean, so
            // anything but "true" reads as false.
            val value = prefs.getString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER")
            val lastUpdated = prefs.getString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED")
            val defaultValue = SettingsData.isCollapseCategoriesInMedia

            // An empty date reports SettingsData.isCollapseCategoriesInMedia as set from the
            // portal.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalStatus(value.toBoolean(), isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Written by applySetting for SETTINGS_COLLAPSE_CATEGORIES_MEDIA, which always passes a
         * date, so after one apply the stored state is what reads return.
         */
        private fun setMediaCategoriesCollapsed(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER", setting.isEnabled.toString())
            prefs.putString("PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Kiosk Categories Collapsed (OptionSetFromPortalStatus) ---
        private fun getKioskCategoriesCollapsed(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            // Text again, turned into a Boolean only when a date is present.
            val value = prefs.getString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER")
            val lastUpdated = prefs.getString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED")
            val defaultValue = SettingsData.isCollapseCategoriesInLabeling

            // An empty date reports SettingsData.isCollapseCategoriesInLabeling as set from the
            // portal.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalStatus(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalStatus(value.toBoolean(), isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }
        /**
         * Written by applySetting for SETTINGS_COLLAPSE_CATEGORIES_KIOSK, always with a date.
         */
        private fun setKioskCategoriesCollapsed(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER", setting.isEnabled.toString())
            prefs.putString("PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        // --- Default Print Quantity (OptionSetFromPortalValue) ---
        fun getDefaultPrintQuantity(): OptionSetFromPortalValue {
            // The default quantity text from SettingsData; getSettingEntity gives the stored row
            // together with its update time.
            val defaultValue = SettingsData.defaultPrintQuantity
            val row = SettingsStore.getSettingEntity("SETTINGS_DEFAULT_PRINT_QUANTITY")
            // Only a stored value that differs from the default counts as set from the portal
            val lastUpdated = row?.value?.takeIf { it != defaultValue }
                ?.let { row.updatedDateLong }
                ?.let { it.formatDefaultDateTime() }
                .orEmpty()
            // For example, with a default of "1", a stored "3" with an update time yields "3" and
            // that time formatted; a stored "1", a missing row or a missing time all yield the
            // default with isSetFromPortal true.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(row?.value ?: "1", isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }

        val transactPrintingContrast: Int
            get() {
                val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
                // 70 when unset; setTransactPrintingContrast writes it, and applySetting does so
                // only for an Int.
                return prefs.getInt("SETTINGS_TRANSACT_PRINTING_CONTRAST", 70)
            }

        private fun getVersionLabel(context: Context): String {
            // The debug marker is the debug_ string in debug builds and an empty string otherwise.
            val debugString: String = if (SubWayApplication.isDebugMode) context.getString(R.string.debug_) else ""
            // Version name and code both come from SubventoryUtilities, using the app context
            // rather than the context passed in.
            val versionString: String = SubventoryUtilities.getInstance().getVersionName(SubWayApplication.getAppContext())
            val buildString: String = SubventoryUtilities.getInstance().getVersionCode(SubWayApplication.getAppContext())
            // current_build is a format resource filled with the build code first and the debug
            // marker second.
            val versionFormattedString = String.format(
                context.getString(R.string.current_build),
                buildString,
                debugString
            )
            // The label is the version name, a space, then the formatted build text.
            return "$versionString $versionFormattedString"
        }

        /**
         * Writes the time-sensitive checklist flag that isDebugTrackingEnabled reads, and only
         * debug builds consult it; applySetting reaches this through
         * DEV_CHECKLIST_TASKS_TIME_SENSITIVE.
         */
        fun setSettingEnabled(value: Boolean) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putBoolean(TerminalPreferences.PREFS_DEV_CHECKLIST_TIME_SENSITIVE, value)
        }
        /**
         * Sets the flag isDataLoaded reads, which stays false until this stores true.
         */
        fun setSettingsSynced(value: Boolean) {
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).putBoolean("SETTINGS_SYNCED", value)
        }
        // True once the posted settings are stored (setSettingsSynced).
        fun isDataLoaded(): Boolean =
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getBoolean("SETTINGS_SYNCED", false)

        // On unless turned off; off, the inventory's printed items come from sample values.
        fun isLocalDatabaseEnabled(): Boolean =
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getBoolean("SETTING_LOCAL_DATABASE", true)

        // A new custom timer's duration in seconds; a minute unless set.
        fun getTimerDurationDefault(): Int =
            TerminalPreferences.getInstance(SubWayApplication.getAppContext()).getInt("SETTING_TIMER_DURATION_DEFAULT", TimerTemplate.MIN_TIMER_DURATION)

        /**
         * Builds a new PrinterPreferences around the TerminalPreferences instance on each call.
         */
        fun getPrinterPreferences(): PrinterPreferences =
            PrinterPreferences(TerminalPreferences.getInstance(SubWayApplication.getAppContext()))
        /**
         * Same answer as isAdvancedOpsChecklistEnabled, evaluated afresh on each read.
         */
        val isSettingEnabled: Boolean
            get() {
                return isAdvancedOpsChecklistEnabled()
            }

        /**
         * applySetting hands this timer only a parsed String, and setPreppingTimer skips 0, so
         * neither path stores a zero timer.
         */
        fun getPreppingTimer(): Int {
            val fallback = DEFAULT_PREPPING_TIMER
            // A missing value and a stored 0 both fall back to DEFAULT_PREPPING_TIMER. For example,
            // a stored 0 gives the default, not a zero-length timer.
            return SettingsStore.getInt("USER_DEFAULTS_PREPPING_TIMER").takeIf { value -> value != null && value != 0 } ?: fallback
        }
        fun isCustomLabelsEditOpen(): Boolean {
            // A missing key counts as requiring the access code.
            val accessCodeRequired = SettingsStore.getBoolean("CUSTOM_LABELS_EDIT_ACCESS_CODE")
                ?: true
            // For example, an unset key gives editing closed, and a stored false gives editing
            // open.
            return !accessCodeRequired
        }
        // Whether timer labels print from the tray other than the default one.
        fun useOtherTrayForTimers(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_USE_OTHER_TRAY_FOR_TIMERS") ?: false
        // Whether timer labels print on the labeling printer rather than the prepping default one.
        fun useLabelingPrinterForTimers(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_USE_LABELING_PRINTER_FOR_TIMERS") ?: false
        // Whether timer prints may be offered the alternate printer.
        fun isTimersAlternatePrinterEnabled(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_TIMERS_ALTERNATE_PRINTER") ?: false
        // Whether the scale screen previews its labels instead of printing (read in debug builds only).
        fun isScaleScreenPrintPreviewEnabled(): Boolean = SettingsStore.getBoolean("SETTINGS_SCALE_SCREEN_PRINT_PREVIEW") ?: false

        // The default toolbar colour and icon, and the prepping timer limit, for the screens'
        // session hooks (SessionManager.SessionListener).
        fun getDefaultToolbarColorRes(): Int = com.bridabex.goops.ColorResourceIds.main_toolbar_background

        /**
         * Resolves the colour resource against the app context on each call, so it follows the
         * current configuration.
         */
        fun getDefaultToolbarColor(): Int =
            androidx.core.content.ContextCompat.getColor(SubWayApplication.getAppContext(), getDefaultToolbarColorRes())

        fun getDefaultIconRes(): Int = com.bridabex.goops.DrawableResources.app_mobile_logo

        /**
         * The prepping timer limit comes from AppSharedPreferences, not SettingsStore.
         */
        fun timerLimit(): Int = AppSharedPreferences.get(SubWayApplication.getAppContext()).getPreppingTimerLimit()

        // Timers may be assigned to an employee when the store turns this on; off by default.
        fun isEmployeeAssignmentEnabled(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_TIMER_EMPLOYEE_ASSIGNMENT") ?: false

        // The store's subway value from the synced settings; null until a sync stores one.
        fun subwayValue(): String? = SettingsStore.getString("SUBWAY_VALUE")

        /**
         * Read back by printerTimerLabels; applySetting passes only Strings here.
         */
        fun setPrintersTimerLabels(newValue: String) {
            SettingsStore.putSetting("SETTINGS_PRINTERS_TIMER_LABELS", newValue)
        }

        /**
         * Read back by lastPrintLine; applySetting passes an already resolved line here.
         */
        fun setLastPrintLine(value: String?) {
            SettingsStore.putSetting("LAST_PRINT_LINE_NEW", value)
        }
        val defaultKeyboardLabeling: String
            get() {
                val context = SubWayApplication.getAppContext()
                // The tenant key is null when no tenant is loaded.
                val tenantKey = TenantProvider.loadTenant(context)?.key
                // The tenant id comes from a string resource; equals on a null receiver gives
                // false, so a missing tenant gets the alphanumeric default.
                val isNumericTenant = tenantKey.equals(context.getString(
                    R.string.kroger_tenant_id), ignoreCase = true)
                val setValue = if (isNumericTenant) "NUMERIC_KEYBOARD" else "ALPHANUMERIC_KEYBOARD"
                // The stored choice wins; the tenant-based value is only the default while
                // SETTINGS_DEFAULT_KEYBOARD_LABELING is unset.
                return TerminalPreferences.getInstance(context).getString("SETTINGS_DEFAULT_KEYBOARD_LABELING", setValue)
        }

        val isDeviceFlagEnabled: Boolean
            get() {
                // DeviceIdHelper.is6059's answer is handed to isPricingLogsDisabled, so the result
                // can differ by device for the same stored state.
                val is6059 = DeviceIdHelper.is6059()
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isPricingLogsDisabled(is6059)

        }

        /**
         * Writes the same two keys as setShowPrintLabelDialog, which applySetting uses;
         * loadPrintDialogState reads them.
         */
        private fun setPrintLabelDialogSetting(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            prefs.putString(
                "prefs_show_print_label_dialog_user",
                setting.isEnabled.toString()
            )
            prefs.putString(
                "prefs_show_print_label_dialog_user_last_updated",
                setting.lastUpdated.orEmpty()
            )
        }

        val isPullToSync: Boolean
            get() {
                val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
                // Pull to sync is on until setPullToSync stores false.
                return prefs.getBoolean("SETTING_PULL_TO_SYNC", true)
            }

        /**
         * Stores the date as epoch milliseconds in the alarms-and-reminders prompt entry;
         * storedDate reads it back as a Date.
         */
        fun setLastSyncedDate(newValue: Date) {
            val context = SubWayApplication.getAppContext()
            AppSharedPreferences.get(context).setLastPromptForAlarmsAndReminders(newValue.time)
        }

        /**
         * Reads the system-alert-window flag that setPrinterAutoDetect writes.
         */
        val isAppSharedFlagDisabled: Boolean
            get() {
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isSystemAlertWindow()
            }

        /**
         * Reads the flag applySetting writes for DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC.
         */
        val isAutomaticSyncDisabled: Boolean
            get() {
                val context = SubWayApplication.getAppContext()
                return AppSharedPreferences.get(context).isDevSettingsDisableAutomaticSync()
            }

        /**
         * Read back by isSharedOptionSet, which getValueForKey returns for
         * DEV_LOG_ZY_LOGS_IN_LOGCAT.
         */
        fun setLogsInLogcat(value: Boolean) {
            val context = SubWayApplication.getAppContext()
            AppSharedPreferences.get(context).setDevSettingsLogZyLogsInLogcat(value)
        }

        val isPrintBreadLabel: Boolean
            get() {
        // If the key is missing, printBreadLabel is used.
        return (SettingsStore.getBoolean("USER_DEFAULTS_PRINT_BREAD_LABEL")
            ?: printBreadLabel)
    }

        /**
         * Read by logFilesLimit, which gives 21 while nothing is stored.
         */
        fun setLogFilesLimit(value: Int) {
            val context = SubWayApplication.getAppContext()
            val prefs = TerminalPreferences.getInstance(context)
            prefs.putInt("SETTING_LOG_FILES_LIMIT", value)
        }

        /**
         * Read by logFilesLocation, whose default depends on the licence agreement check.
         */
        fun setLogFilesLocation(value: Int) {
            val context = SubWayApplication.getAppContext()
            val prefs = TerminalPreferences.getInstance(context)
            prefs.putInt("SETTINGS_LOG_FILES_LOCATION", value)
        }
        /**
         * Declared nullable, but the elvis operator makes it never null; an unset key reads as
         * false.
         */
        val disableSwitchingPrinterSide: Boolean?
            get() {
                val printingOrientation = SettingsStore.getBoolean("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE")
                return printingOrientation ?: false
        }

        /**
         * Reads the remote printing start-with-app flag that setDisplayDarkMode writes;
         * getValueForKey returns it for SETTINGS_START_PRINT_SERVER_WITH_APP.
         */
        fun getAutoSyncEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isRemotePrintingSettingsStartWithApp()
        fun setAutomaticSyncSetting(value: Boolean)
        {
            // The change is logged with the current time in milliseconds before the shared flag is
            // written.
            val message = "Automatic sync setting changed to $value"
            AppLogger.logScreenEvent(message, AppSettings::class.java.simpleName, "time: ${System.currentTimeMillis()}")
            // Read back by isAutomaticRecurringSync.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setAutomaticRecurringSync(value)
        }

        /**
         * This text is the fill mode while the store holds none.
         */
        fun getInventoryFillMode() = SettingsStore.getString("SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY") ?: "Carry-Over and Throw-Away"
        /**
         * "Automatic" is the navigation direction while none is stored.
         */
        fun getInventoryNavigationDirection() = SettingsStore.getString("SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION") ?: "Automatic"
        fun getLabelFontSize() = AppSharedPreferences.get(SubWayApplication.getAppContext()).defaultLabelFontSize
        /**
         * Writes the save-label-bitmap flag that isGoLabelEnabled reads; applySetting reaches it
         * for DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP.
         */
        fun setWifiScanOnStart(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSaveLabelBitmap(value)
        }

        fun isGoLabelEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSaveLabelBitmap()
        /**
         * Reads the inventory management flag written by setSharedOptionN2.
         */
        fun isNetworkPrinterEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagement()
        /**
         * Reads the force-report-picker flag that applySetting writes for its dev key.
         */
        fun isHapticFeedbackEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagementForceReportPicker()
        /**
         * Reads the send-email flag that setAppFlag writes.
         */
        fun isPrintSharedEnabled() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isSendEmailFromDeviceClient()
        /**
         * Writes the pricing automatic-date flag that isSharedOptionM reads, as
         * setDoubleSidedPrinting also does.
         */
        fun setPrintShared(value: Boolean) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingAutomaticDateCheck(value)
        }

        /**
         * Always the empty lists declared above.
         */
        fun getRecentItems() = recentItems
        fun getSavedItems() = savedItems
        /**
         * The stored firmware text, or "2.0" while none is stored.
         */
        fun getFirmwareVersion() = SettingsStore.getString("USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION") ?: golabelFirmwareVersion
        /**
         * Reads the per-item EPC failure count that applySetting stores for
         * SETTINGS_EPC_FAILED_ATTEMPTS_ITEM.
         */
        fun getPrinterSpeed() = AppSharedPreferences.get(SubWayApplication.getAppContext()).getEpcFailedAttemptsPerItem()
        /**
         * Reads the per-batch EPC failure count that applySetting stores for
         * SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH.
         */
        fun getLabelContrast() = AppSharedPreferences.get(SubWayApplication.getAppContext()).getEpcFailedAttemptsPerBatch()

        /**
         * Falls back to goLabelPrinterLabelSizeDefault whenever parse returns null for the stored text.
         */
        fun getLabelSize() = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTER_GO_LABEL_SIZES") ?: "") ?: goLabelPrinterLabelSizeDefault

        // The stored font is returned, or the default font name when none is stored
        fun getSevenElevenFont(): String {
            return SettingsStore.getString("SETTINGS_SEVEN_ELEVEN_FONT") ?: getDefaultFontName()
        }

        /**
         * Off while the key is unset.
         */
        fun isDefaultFontEnabled() = SettingsStore.getBoolean("USER_DEFAULTS_USE_DEFAULT_FONT") ?: false
        /**
         * Each of these three reads its SettingsStore key and falls back to the matching default
         * in this companion.
         */
        fun isSignBakingEnabled() = SettingsStore.getBoolean("USER_DEFAULTS_ENABLE_SIGN_BAKING") ?: enableSignBaking
        fun isSignRetardingEnabled() = SettingsStore.getBoolean("USER_DEFAULTS_ENABLE_SIGN_RETARDING") ?: enableSignRetarding
        fun isGoToActivePreppingSchedule() = SettingsStore.getBoolean("USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE") ?: goToActivePreppingSchedule
        val isDualDisplayEnabled get() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isDualDisplayEnabled()
        /**
         * True when the shared preferences report any prep settings not yet posted.
         */
        val prepSettingsNotPosted get() = AppSharedPreferences.get(SubWayApplication.getAppContext()).getPrepSettingsNotPosted().isNotEmpty()
        /**
         * Uses the constant rather than a literal; false while unset.
         */
        fun isInventoryEnabled() = SettingsStore.getBoolean(USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT) ?: false
        fun getDefaultPrinterModel() = AppSharedPreferences.get(SubWayApplication.getAppContext()).defaultPrinterModel
        /**
         * Read back by titleCharacters, which falls back to 12.
         */
        fun setTitleCharacters(value: Int) = SettingsStore.putInt("USER_DEFAULTS_TITLE_CHARACTERS", value)
        /**
         * Read back by isBottlesOneLabelPrint.
         */
        fun setBottlesOneLabelPrint(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT", value)
        /**
         * Read back by isPrintBreadLabel.
         */
        fun setPrintBreadLabel(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_PRINT_BREAD_LABEL", value)
        /**
         * Read back by isCapitalizeTitle.
         */
        fun setCapitalizeTitle(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_CAPITALIZE_TITLE", value)

        /**
         * Writes the key that isPreppingDisableSuggestions, and through it isPrepCountDisabled,
         * read.
         */
        fun setPrepDisableSuggestions(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS", value)
        fun setAutoImportBreadReport(enabled: Boolean) {
            // Read back by isAutoImportBreadReport.
            SettingsStore.putBoolean("USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT", enabled)
        }

        fun getDisposingBreadMorning(): Int {
            // 0 while unset; applySetting stores this only from a numeric String.
            return SettingsStore.getInt("USER_DEFAULTS_DISPOSING_BREAD_MORNING") ?: 0
        }

        /**
         * Read back by getCollapseOnHandCountCategories.
         */
        fun setCollapseOnHandCountCategories(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES", value)
        /**
         * Stores the negation: passing true (editing open) stores false (no access code), which
         * isCustomLabelsEditOpen turns back into true.
         */
        fun setCustomLabelsEditAccess(value: Boolean) = SettingsStore.putBoolean("CUSTOM_LABELS_EDIT_ACCESS_CODE", !value)
        /**
         * The key carries the store number suffix, so the value is kept separately per
         * suffix. A reader must append the same suffix or it will miss the value.
         */
        fun setQuickStartPreppingSchedule(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" + storeNumber, value)
        /**
         * Read by isStartupBakingScheduleEnabled with the same storeNumber suffix.
         */
        fun setQuickStartBakingSchedule(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" + storeNumber, value)
        fun setPreppingTimer(value: Int) {
            // A zero is dropped, so the stored timer keeps its previous value rather than becoming
            // 0.
            if (value != 0) {
                SettingsStore.putInt("USER_DEFAULTS_PREPPING_TIMER", value)
            }
        }

        // "ON" enables the checklist; "SERVER" defers to the remote config value
        fun isAdvancedOpsChecklistEnabled() = getConnectionMode().equals("ON", true) || getConnectionMode().equals("OFF", true).not() && ((SettingsRepository.getSetting("consumeAdvancedOpsChecklist")?.lowercase(Locale.US))?.equals("true", true) ?: false) && getConnectionMode().equals("SERVER", true)
        /**
         * equals on a nullable String: a missing setting gives false, and "TRUE" gives true.
         */
        fun shouldShowIngredients() = (SettingsRepository.getSetting("showIngredients")).equals("true", true)
        /**
         * Same rule: true only when presetsConfiguration is "true" in any case.
         */
        fun hasPresetsConfiguration() = (SettingsRepository.getSetting("presetsConfiguration")).equals("true", true)
        /**
         * False unless PREFS_HAS_SCALE_MODELS has been stored as true.
         */
        fun hasScaleModels() = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_HAS_SCALE_MODELS", false)

        /**
         * Timer templates come from the portal when the store's timers licence is on: the sync
         * (OfflineDataManager) fetches them, with their translations, only then.
         */
        fun readTimersFromPortal(): Boolean =
            LicensingInfo.getLicenses(SubWayApplication.getAppContext())?.timers?.enabled == true

        /** The portal's timer translations (loaded by TimersDataManager) are used when timers are read from it. */
        fun isTranslationEnabled(): Boolean = readTimersFromPortal()

        /** Counting before prepping feeds the prepping suggestions, so it is off with them. */
        val isPrepCountDisabled: Boolean
            get() = isPreppingDisableSuggestions()
        /**
         * Read back by getPreppingSuggestionsPercentage; applySetting passes only Doubles.
         */
        fun setQuickStartSuggestionsPercentage(value: Double) = SettingsStore.putDouble("PREPPING_SUGGESTIONS_PERCENTAGE", value)

        /**
         * Writes the checklist video input size limit that sharedIntW reads; applySetting reaches
         * it for SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE.
         */
        fun setPreferredPrintSpeed(value: Int) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistVideoInputSizeLimit(value)
        }

        // The stored orientation lock; null when none is set.
        fun getLockOrientation(): Int? = SettingsStore.getInt("SETTINGS_LOCK_ORIENTATION")

        /**
         * Writes the remote printing TCP/IP port that getValueForKey returns for
         * SETTINGS_PORT_TCPIP_SERVER.
         */
        fun setPageOrientation(value: Int) {
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setRemotePrintingSettingsTcpIpPort(value)
        }

        fun setAutomaticDisplayPrinterSetup(newValue: OptionSetFromPortalStatus) {
            // Stores the flag as text and, on the next line, its date; autoDisplayPrinterSetup
            // reads both back, and isSetFromPortal is not stored.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_automatic_display_printer_setup", newValue.isEnabled.toString())
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("prefs_automatic_display_printer_setup_last_updated", newValue.lastUpdated ?: "")
        }

        fun setDefaultKeyboardLabeling(newValue: String) {
            // Overrides the tenant-based default of defaultKeyboardLabeling.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("SETTINGS_DEFAULT_KEYBOARD_LABELING", newValue)
        }

        fun setKeyboardLayout(newValue: String) {
            // Writes the mode string getConnectionMode returns; isAdvancedOpsChecklistEnabled acts
            // on "ON", "OFF" and "SERVER".
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.PREFS_DEV_CONSUME_ADVANCED_CHECKLIST, newValue)
        }

        fun setDefaultPrintQuantity(newValue: OptionSetFromPortalValue) {
            // Only the value is stored; getDefaultPrintQuantity rebuilds the date from the row's
            // update time and the portal flag from a comparison with the default.
            SettingsStore.putSetting("SETTINGS_DEFAULT_PRINT_QUANTITY", newValue.value)
        }

        fun setTransactPrintingContrast(value: Int) {
            // Read back by transactPrintingContrast.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putInt("SETTINGS_TRANSACT_PRINTING_CONTRAST", value)
        }

        fun setAppDebugMode(value: Boolean) {
            // Writes the print-blocking flag that isAppSharedFlagEnabled reads.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsInventoryManagementPrintBlocking(value)
        }

        /**
         * Returns the private default font name, the fallback of the stored label font.
         */
        fun getDefaultFontName(): String = SEVEN_ELEVEN_DEFAULT_FONT

        /** The screen title shown without a signed-in store session: the app's name. */
        fun getDefaultTitleRes(): Int = StringResources2.app_name

        fun getClearSearchSetting(): OptionSetFromPortalStatus {
            // Reads the force-print-on-scanner pair in AppSharedPreferences, which
            // setEpcValidationPrefs writes; getValueForKey returns this for
            // DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER.
            val currentValue = AppSharedPreferences.get(SubWayApplication.getAppContext()).isPricingForcePrintOnScanner()
            val lastUpdated = AppSharedPreferences.get(SubWayApplication.getAppContext()).getPricingForcePrintOnScannerLastUpdated()
            val defaultValue = SettingsData.isForcePrintOnScannerDefault()
            // An empty date reports the SettingsData default as set from the portal.
            return if (lastUpdated.isEmpty()) OptionSetFromPortalStatus(defaultValue, true)
            else OptionSetFromPortalStatus(currentValue, false, lastUpdated)
        }

        fun setClearSearchSetting(newValue: OptionSetFromPortalStatus) {
            // Writes PREFS_CLEAR_SEARCH and its date in TerminalPreferences, the pair
            // getClearSearchState reads, not the pair getClearSearchSetting reads.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("PREFS_CLEAR_SEARCH", newValue.isEnabled)
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_CLEAR_SEARCH_LAST_UPDATED", newValue.lastUpdated ?: "")
        }

        fun getEpcValidation(): OptionSetFromPortalStatus {
            // The flag is stored as text by setEpcValidation and read back with toBoolean.
            val currentValue = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString("SETTINGS_EPC_VALIDATION")
            val lastUpdated = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString("PREFS_EPC_VALIDATION_LAST_UPDATED")
            val defaultValue = SettingsData.isEpcValidation
            // An empty date reports SettingsData.isEpcValidation as set from the portal.
            return if (lastUpdated.isEmpty()) OptionSetFromPortalStatus(defaultValue, true)
            else OptionSetFromPortalStatus(currentValue.toBoolean(), false, lastUpdated)
        }

        fun setBackgroundSyncFlag(flag: Boolean) {
            // Turning fingerprint login off always stores "DISABLE", whatever the hardware state.
            if (!flag) {
                TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.BIOMETRIC_AUTHENTICATION_USER_SETTING, "DISABLE")
            } else {
                val biometricAuthHelper = BiometricAuthHelper(SubWayApplication.getAppContext())
                // Turning it on stores "SET" when the device is ready for biometrics and "UNSET"
                // otherwise; isFingerprintLoginAllowed treats both as allowed.
                if (biometricAuthHelper.isBiometricReady()) {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.BIOMETRIC_AUTHENTICATION_USER_SETTING, "SET")
                } else {
                    TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString(TerminalPreferences.BIOMETRIC_AUTHENTICATION_USER_SETTING, "UNSET")
                }
            }
        }

        fun getInternalStorageThreshold(): Float {
            // The default is computed from AppStorage on every call, before the stored value is
            // read, with 0.2f and false for internal storage.
            val defaultValue = AppStorage.getValidThreshold(SubWayApplication.getAppContext(), 0.2f, false)
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getFloat("SETTINGS_INTERNAL_STORAGE_THRESHOLD", defaultValue)
        }

        fun getSdCardThreshold(): Float {
            // Same as above with true for the SD card.
            val defaultValue = AppStorage.getValidThreshold(SubWayApplication.getAppContext(), 0.2f, true)
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getFloat("SETTINGS_SD_CARD_THRESHOLD", defaultValue)
        }

        val isAutomaticRecurringSync: Boolean
            get() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isAutomaticRecurringSync()

        fun setPullToSync(flag: Boolean) {
            // Read back by isPullToSync, which defaults to true.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("SETTING_PULL_TO_SYNC", flag)
        }

        /**
         * Read back by disableSwitchingPrinterSide, which reads a missing value as false.
         */
        fun setDisableSwitchingPrinterSide(value: Boolean?) = SettingsStore.putBoolean("SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE", value)
        fun setAutoLabelRotation(enabled: Boolean) {
            // Writes the pricing disable-logs flag; applySetting reaches it for
            // DEV_USER_DEFAULTS_DISABLE_LOGS, and isDeviceFlagEnabled reads the pricing logs state
            // through isPricingLogsDisabled.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingDisableLogs(enabled)
        }

        fun setDoubleSidedPrinting(enabled: Boolean) {
            // Writes the same pricing automatic-date flag as setPrintShared; applySetting reaches
            // it for DEV_USER_DEFAULTS_AUTOMATIC_DATE, and getValueForKey reads it through
            // isSharedOptionM.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPricingAutomaticDateCheck(enabled)
        }

        fun setPrinterAutoDetect(enabled: Boolean) {
            // Writes the system-alert-window flag read by isAppSharedFlagDisabled.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setSystemAlertWindow(enabled)
        }

        fun setSignBakingEnabled(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_ENABLE_SIGN_BAKING", value)
        fun setSignRetardingEnabled(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_ENABLE_SIGN_RETARDING", value)
        /**
         * Read back by getSubtempEnabled, false while unset.
         */
        fun setSubtempEnabled(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_SUBTEMP_ENABLED", value)
        fun setGoLabelFirmwareVersion(value: String) = SettingsStore.putSetting("USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION", value)
        /**
         * Read back by isSessionSwitchingEnabled.
         */
        fun setEndUserSessionSwitching(value: Boolean) = SettingsStore.putBoolean("SETTINGS_END_USER_SESSION_SWITCHING_MODULE", value)
        /**
         * Suffixed with storeNumber, and read by isFractionsAllowedInPrepping with the same
         * suffix.
         */
        fun setAllowFractionsInPrepping(value: Boolean) = SettingsStore.putBoolean("USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" + storeNumber, value)
        /**
         * Read back by the font getter, which falls back to the default font name.
         */
        fun setSevenElevenFont(value: String) = SettingsStore.putSetting("SETTINGS_SEVEN_ELEVEN_FONT", value)

        // Written where getEpcValidation, loadPrintDialogState and getClearSearchSetting read them
        private fun setEpcValidation(setting: OptionSetFromPortalStatus) {
            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            // The flag is kept as text, so getEpcValidation turns it back with toBoolean.
            prefs.putString("SETTINGS_EPC_VALIDATION", setting.isEnabled.toString())
            prefs.putString("PREFS_EPC_VALIDATION_LAST_UPDATED", setting.lastUpdated ?: "")
        }

        private fun setShowPrintLabelDialog(setting: OptionSetFromPortalStatus) {
            // applySetting uses this for SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW; it writes the same
            // keys as setPrintLabelDialogSetting.
            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            prefs.putString("prefs_show_print_label_dialog_user", setting.isEnabled.toString())
            prefs.putString("prefs_show_print_label_dialog_user_last_updated", setting.lastUpdated ?: "")
        }

        private fun setEpcValidationPrefs(setting: OptionSetFromPortalStatus) {
            // Writes the force-print-on-scanner value and its date in AppSharedPreferences, the
            // pair getClearSearchSetting reads; applySetting calls it for
            // DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER.
            val prefs = AppSharedPreferences.get(SubWayApplication.getAppContext())
            prefs.setPricingForcePrintOnScanner(setting.isEnabled)
            prefs.setPricingForcePrintOnScannerLastUpdated(setting.lastUpdated ?: "")
        }

        fun setDisplayDarkMode(enabled: Boolean) {
            // Writes the remote printing start-with-app flag that getAutoSyncEnabled reads;
            // applySetting calls it for SETTINGS_START_PRINT_SERVER_WITH_APP.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setRemotePrintingSettingsStartWithApp(enabled)
        }

        fun setPredictionPercentagesEnabled(enabled: Boolean) {
            // Read back by isPredictionPercentagesEnabled, and so by
            // AppPreferences.isFixedQuantityMode.
            SettingsStore.putBoolean("USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED", enabled)
        }

        /** Set once PrepSuggestionManager has loaded the week's prepping predictions. */
        fun setPredictionsLoaded(loaded: Boolean) {
            SettingsStore.putBoolean("PREDICTIONS_LOADED", loaded)
        }

        fun setMediaAutoDownload(enabled: Boolean) {
            // Read by isMediaAutoDownload, unless both media licences are disabled.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putBoolean("SETTINGS_MEDIA_AUTO_DOWNLOAD", enabled)
        }

        fun setMediaFilesLocation(value: Int) {
            // Read back by mediaFilesLocation.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putInt("SETTING_MEDIA_FILES_LOCATION", value)
        }

        fun getSendLogsOnSyncFailure(): Boolean {
            // False unless the device-local key has been stored as true.
            return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean("PREFS_SEND_LOGS_ON_SYNC_FAILURE", false)
        }

        /**
         * Reads the suffixed key, so it sees only values written under the current
         * store number. It is false when the key is absent.
         */
        fun isFractionsAllowedInPrepping() = SettingsStore.getBoolean("USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" + storeNumber) ?: false
        fun setManualPredictionsLogicChange(enabled: Boolean) {
            // Read back by getManualPredictionsLogicChange.
            SettingsStore.putBoolean("PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE", enabled)
        }

        fun setPrepThawAlphabeticalOrder(enabled: Boolean) {
            // Read back by getPrepThawAlphabeticalOrder, and so by
            // AppPreferences.isDetailedViewEnabled.
            SettingsStore.putBoolean("USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER", enabled)
        }

        /**
        * Abstract, so it is never instantiated itself; every setting lives in the companion and is read
        * as AppSettings.name.
        */
        /**
         * Getters here re-read their store on each access rather than caching, so a value written
         * elsewhere shows up on the next read.
         */
        // Maps a stored setting key to its current value; unknown keys give null.
        fun getValueForKey(key: String, context: Context?): Any? {
            // The branches return values of different types, so callers must check the type of
            // what comes back. These include Boolean, Int, Float, String, LabelSizeModel, lists
            // and OptionSetFromPortalStatus or Value objects. Keys that need a context return null
            // without one, except the permission keys, which return false.
            // USER_DEFAULTS_LABEL_SIZE_SELECTION and any unmatched key return null.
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
                "SETTINGS_USER_UNIT_MEASURE" -> return MeasurementUnit.forKey(userUnitMeasure).symbol
                "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP" -> return autoDisplayPrinterSetup
                "USER_DEFAULTS_TIMEOUT_KEY" -> return timeoutSeconds
                "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED" -> return isStoredFlag
                "USER_DEFAULTS_LOCALE" -> return locale

                "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP" -> return isWeekViewPrepEnabled

                "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD" -> return isWeekViewBreadEnabled

                "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME" -> return storeName

                "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS" -> return storeAddress

                "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL" -> return storeEmail

                "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE" -> return storePhone

                "SETTING_LOG_FILES_LIMIT" -> return logFilesLimit

                "DEV_CONSUME_ADVANCED_CHECKLIST" -> return getConnectionMode()

                "SEND_EMAIL_SETTINGS" -> return isPrintSharedEnabled()

                "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING" -> return isAppSharedFlagEnabled()

                "DEV_USER_DEFAULTS_DISABLE_LOGS" -> return isDebugPrefEnabled

                "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP" -> return isGoLabelEnabled()

                "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER" -> return getClearSearchSetting()

                "DEV_CHECKLIST_TASKS_TIME_SENSITIVE" -> return isDebugTrackingEnabled

                "DEV_SYNC_SET_KIOSK_ETAG_VALUE" -> return kioskEtag

                "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsDisableAutomaticSync()

                "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER" -> return isHapticFeedbackEnabled()

                "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA" -> return isDevSettingsInventoryManagementUseRealPrintData

                "DEV_LOG_ZY_LOGS_IN_LOGCAT" -> return isSharedOptionSet

                "USER_DEFAULTS_DISPOSING_BREAD_MORNING" -> return getDisposingBreadMorning()

                "LAST_PRINT_LINE_NEW" -> return lastPrintLine

                "OPERATING_USER_SESSION_TIMEOUT_OPS" -> return sessionTimeout

                "USER_DEFAULTS_USE_MANUAL_SALES_DATA" -> return isManualSalesDataUsed

                "PREPPING_SUGGESTIONS_PERCENTAGE" -> return getPreppingSuggestionsPercentage()

                "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION" -> return getFirmwareVersion()

                "SETTING_ALLOW_FINGERPRINT_LOGIN" -> return isFingerprintLoginAllowed

                "SETTINGS_PRINTERS_TIMER_LABELS" -> return printerTimerLabels

                "SETTINGS_END_USER_SESSION_SWITCHING_MODULE" -> return isSessionSwitchingEnabled

                "SETTINGS_MEDIA_AUTO_DOWNLOAD" -> return isMediaAutoDownload

                "SETTINGS_CHECKLIST_CAMERA_PERMISSION" -> return if (context != null) PermissionManager.areAllGranted(
                    context,
                    PermissionType.CAMERA_CHECKLIST.permission
                ) else false

                "SETTINGS_PREPPING_CAMERA_PERMISSION" -> return if (context != null) PermissionManager.areAllGranted(
                    context,
                    PermissionType.CAMERA_PREPPING.permission
                ) else false

                "SETTINGS_PHONE_STATE_TIMERS_PERMISSION" -> return if (context != null) PermissionManager.areAllGranted(
                    context,
                    PermissionType.READ_PHONE_STATE_TIMERS.permission
                ) else false

                "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION" -> return if (context != null) PermissionManager.canDrawOverlays(
                    context
                ) else false

                "SETTING_PULL_TO_SYNC" -> return isPullToSync

                "CUSTOM_LABELS_EDIT_ACCESS_CODE" -> return isCustomLabelsEditOpen()

                "USER_DEFAULTS_SUBTEMP_ENABLED" -> return getSubtempEnabled()

                "USER_DEFAULTS_LABEL_SIZE_SELECTION" -> return null

                "USER_DEFAULTS_CAPITALIZE_TITLE" -> return isCapitalizeTitle

                "USER_DEFAULTS_TITLE_CHARACTERS" -> return titleCharacters

                "USER_DEFAULTS_PRINT_BREAD_LABEL" -> return isPrintBreadLabel

                "USER_DEFAULTS_ENABLE_SIGN_BAKING" -> return isSignBakingEnabled()

                "USER_DEFAULTS_ENABLE_SIGN_RETARDING" -> return isSignRetardingEnabled()

                "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT" -> return isBottlesOneLabelPrint

                "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT" -> return isThawingOneLabelPrint

                "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY" -> return getInventoryFillMode()

                "USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN" -> return isBiometricSignInAllowed

                "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE" -> return isAskEmployeesToCount

                "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING" -> return isAskEmployeesToCountBeforeBaking

                "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE" -> return isGoToActivePreppingSchedule()

                "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE" -> return isStartupPreppingScheduleEnabled

                "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" -> return isStartupBakingScheduleEnabled

                "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT" -> return isNetworkPrinterEnabled()

                "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES" -> return getCollapseOnHandCountCategories()

                "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" -> return isFractionsAllowedInPrepping()

                "SETTINGS_INTERNAL_STORAGE_THRESHOLD" -> return getInternalStorageThreshold()

                "SETTINGS_SD_CARD_THRESHOLD" -> return getSdCardThreshold()

                "SETTINGS_CHECKLIST_ID_VIDEO_MAX_SIZE" -> return sharedIntW

                "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM" -> return getPrinterSpeed()

                "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH" -> return getLabelContrast()

                "SETTINGS_EPC_VALIDATION" -> return getEpcValidation()

                "SETTINGS_DEFAULT_PRINT_QUANTITY" -> return getDefaultPrintQuantity()

                "SETTINGS_SEVEN_ELEVEN_FONT" -> return getSevenElevenFont()

                "SETTINGS_STORE_GEOFENCE_RADIUS" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).getStoreGeofenceRadius()

                "SETTINGS_TRANSACT_PRINTING_CONTRAST" -> return transactPrintingContrast

                "SETTINGS_AUTOMATIC_RECURRING_SYNC" -> return isAutomaticRecurringSync

                "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).getChecklistGoToNextTask()

                "SETTINGS_CLEAR_SEARCH_LABELING" -> return getClearSearchState()

                "SETTING_USER_ENFORCE_PIN" -> return isPinEnforced

                "SETTINGS_PRINTER_GO_LABEL_SIZES" -> return getLabelSize()

                "SETTINGS_LOG_FILES_LOCATION" -> return logFilesLocation

                "SETTING_MEDIA_FILES_LOCATION" -> return mediaFilesLocation

                "SETTINGS_START_PRINT_SERVER_WITH_APP" -> return getAutoSyncEnabled()

                "USER_DEFAULTS_ALLOWED_PRINTERS" -> return allowedPrinters

                "USER_DEFAULTS_BREAD_PRINTING_LABEL" -> return breadPrintingLabels

                "USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER" -> return getPrepThawAlphabeticalOrder()

                "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION" -> return getDurationCompletionTime()

                "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW" -> return loadPrintDialogState()

                "SETTINGS_COLLAPSE_EXTRAS_KIOSK" -> return isKioskExtrasCollapsed

                "SETTINGS_COLLAPSE_CATEGORIES_KIOSK" -> return getKioskCategoriesCollapsed()

                "USER_DEFAULTS_TIMER_FORMAT" -> return getTimeFormat()

                "SETTINGS_COLLAPSE_CATEGORIES_MEDIA" -> return getMediaCategoriesCollapsed()

                "USER_DEFAULTS_ALARM_SOUND" -> return SettingsStore.getString("USER_DEFAULTS_ALARM_SOUND")

                "USER_DEFAULTS_CHECKLIST_USING_OLD" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).isChecklistUseOldChecklistVersion()

                "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION" -> return getInventoryNavigationDirection()

                "USER_DEFAULTS_MANUAL_SALES_DATA" -> return manualSalesData

                "SETTINGS_DEFAULT_KEYBOARD_LABELING" -> return defaultKeyboardLabeling

                "DEV_USER_DEFAULTS_AUTOMATIC_DATE" -> return isSharedOptionM

                "SETTINGS_PRINTERS_PREPPING_LABELS" -> return preppingLabels

                "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1" -> return getTimerRingColorUnder1()

                "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5" -> return getTimerRingColorBetween1And5()

                "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5" -> return getTimerRingColorAbove5()

                "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT" -> return isAutoImportBreadReport

                "USER_DEFAULTS_PREPPING_TIMER" -> return getPreppingTimer()

                "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).getUnitOfMeasureLabelSize()

                "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED" -> return isPredictionPercentagesEnabled

                "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS" -> return isPreppingDisableSuggestions()

                "SETTINGS_PORT_TCPIP_SERVER" -> return AppSharedPreferences.get(SubWayApplication.getAppContext()).getRemotePrintingSettingsTcpIpPort()

                else -> return null
            }
        }

        val rightLabelSize: LabelSizeModel
            get() {

                // An unset key is parsed as an empty string; when parse gives null the Accu right
                // default is used.
                val defaultSize = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTERS_LABEL_SIZE_RIGHT") ?: "")
                return defaultSize ?: accuRightPrinterLabelSizeDefault
            }


        val leftLabelSize: LabelSizeModel
            get() {

                // The same lookup for the left side.
                val defaultSize = LabelSizeModel.parse(SettingsStore.getString("SETTINGS_PRINTERS_LABEL_SIZE_LEFT") ?: "")

                // Falls back to the two-by-six default when the stored text does not parse.
                return defaultSize ?: accuLeftPrinterLabelSizeDefault
            }


        fun setSdCardThreshold(value: Float) {
            // Read back by getSdCardThreshold.
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putFloat(
                "SETTINGS_SD_CARD_THRESHOLD",
                value)
        }

        val kioskEtag: String
            get() {
                // Written by setSharedStringI3, which applySetting calls for
                // DEV_SYNC_SET_KIOSK_ETAG_VALUE.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).getKioskEtag()
            }


        val isDevSettingsInventoryManagementUseRealPrintData: Boolean
            get() {
                // Written by applySetting for
                // DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsInventoryManagementUseRealPrintData()

            }

        val storeNumber: String
            get() {
                // The number of the store DemoModeManager picks, or null when none is loaded.
                val storeNumber = storeGoOps?.number

                // An empty suffix leaves the suffixed keys at their bare names while no store is
                // loaded, so values written then are not seen once a store number is present.
                return if (storeNumber != null) {
                    storeNumber
                } else {
                    ""
                }
            }

        fun setAppFlag(value: Boolean) {
            // Writes the send-email flag that isPrintSharedEnabled reads; applySetting reaches it
            // for SEND_EMAIL_SETTINGS.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setSendEmailFromDeviceClient(value)
        }

        fun setDisposingBreadMorning(value: Int) {
            // Read back by getDisposingBreadMorning.
            SettingsStore.putInt(
                "USER_DEFAULTS_DISPOSING_BREAD_MORNING",
                value)

        }

        val preppingLabels: String
            get() {

                // A stored location string, despite the local name.
                val defaultSize = SettingsStore.getString("SETTINGS_PRINTERS_PREPPING_LABELS")

                // While unset, the location falls back to the resource text read when the
                // companion loaded.
                return if (defaultSize != null)
                    defaultSize
                else
                    accuPrinterPreppingLabelLocationDefault


            }

        /**
        * Application settings manager; its companion applies settings by key.
        */
        /**
         * Accessor for application settings
         */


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

            // Each branch checks the runtime type of value before writing, and a value of another
            // type or a key with no branch is dropped silently. Integer settings differ: some
            // branches take an Int, others a String parsed with toIntOrNull. The caller's type
            // must match the branch.
            when (key) {
    "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1" -> {
        // The portal default colour from SettingsData.
        val latestValue = SettingsData.timerRingColorUnder1Min
        // The current time, formatted, used as the date of a user choice.
        val lastUpdate = Date().time.formatDefaultDateTime()
        // Compares text ignoring case, so a String equal to the default's text counts as the
        // default.
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)

        if(value is String)
            // A String equal to the default is stored with an empty date, which makes
            // getTimerRingColorUnder1 report the default; any other colour is stored with the
            // current time.
            setTimerRingColorUnder1(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue){
            // An OptionSetFromPortalValue is always stored with the current time as its date.
            setTimerRingColorUnder1(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
        }
    }
    "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION" -> { if(value is String) setGoLabelFirmwareVersion(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS" -> { if(value is String) setLabelEditorStoreAddress(value) }
    "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD" -> { if(value is Boolean) setWeekViewBreadEnabled(value) }
    "DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT" -> { if(value is Boolean) setSharedOptionN2(value) }
    "USER_DEFAULTS_SUBTEMP_ENABLED" -> { if(value is Boolean) setSubtempEnabled(value) }
    "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE" -> { if(value is Boolean) setQuickStartBakingSchedule(value) }
    "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME" -> { if(value is String) setLabelEditorStoreName(value) }
    "DEV_USER_DEFAULTS_ENABLE_PRINT_BLOCKING" -> { if(value is Boolean) setAppDebugMode(value) }
    "SEND_EMAIL_SETTINGS" -> { if(value is Boolean) setAppFlag(value) }
    "SETTINGS_COLLAPSE_EXTRAS_KIOSK" -> { if(value is Boolean) setKioskExtrasCollapsed(value) }
    "SETTINGS_EPC_VALIDATION" -> {
        // The portal default for EPC validation; a missing setting compares as false.
        val latestValue = SettingsRepository.getSetting("EpcValidation").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        // For a Boolean, true when it equals the portal value.
        val isValueDefault = (value == latestValue)
        // Both forms store the current time as the date, so after one apply getEpcValidation
        // reports the stored flag even when it equals the portal value.
        if(value is Boolean)
            setEpcValidation(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setEpcValidation(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTING_LOG_FILES_LIMIT" -> { if(value is Int) setLogFilesLimit(value) }
    "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE" -> { if(value is Boolean) setGoToActivePreppingSchedule(value) }
    "LAST_PRINT_LINE_NEW" -> {
        // Only Strings are accepted; an empty one is replaced by the resolved default line.
        if(value is String) {
            // An empty value falls back to the default line, with the `[store#]`
            // token replaced by the display store name when one is available.
            val finalValue = if (value.isEmpty()) {
                // The display store name, or "" when DemoModeManager has none.
                val storeName = com.bridabex.goops.manager.DemoModeManager
                    .getDisplayStoreName(SubWayApplication.getAppContext()).orEmpty()
                // For example, with a default of #[store#] and a display name of Main the stored
                // line becomes #Main. The substitution happens now, so a later change of display
                // name does not alter a line stored this way.
                if (storeName.isNotEmpty()) lastPrintLineDefaultValue.replace("[store#]", storeName) else lastPrintLineDefaultValue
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
        // The portal default for the print dialog; a missing setting counts as false here, while
        // loadPrintDialogState treats it as true.
        val latestValue = SettingsRepository.getSetting("allowPrintingDialog").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)

        // Both forms store the current time, so after one apply loadPrintDialogState reports the
        // user's value.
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
    "SETTINGS_EPC_MAX_FAILED_ATTEMPTS_BATCH" -> { if(value is String) { value.toIntOrNull()?.let { AppSharedPreferences.get(SubWayApplication.getAppContext()).setEpcFailedAttemptsPerBatch(it) } } }
    "USER_DEFAULTS_TIMER_FORMAT" -> {
        // The SettingsData format that counts as the default.
        val latestValue = SettingsData.timerTimeFormat
        val lastUpdate = Date().time.formatDefaultDateTime()

        // A case-insensitive text comparison with that default.
        val isValueDefault = (value.toString()).equals(latestValue, ignoreCase = true)

        if(value is String)
            // A String equal to the default gets an empty date, so reads revert to the portal
            // format.
            setTimeFormat(OptionSetFromPortalValue(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            // An OptionSetFromPortalValue is always stored with the current time.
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
    "SETTING_USER_ENFORCE_PIN" -> { if(value is Boolean) setSharedOptionP3(value) }
    "SETTINGS_PRINTER_GO_LABEL_SIZES" -> { if(value is LabelSizeModel) setPrinterGoLabelSizes(value) }
    "SETTINGS_STORE_GEOFENCE_RADIUS" -> { if(value is String) { value.toIntOrNull()?.let { AppSharedPreferences.get(SubWayApplication.getAppContext()).setStoreGeofenceRadius(it) } } }
    "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT" -> { if(value is Boolean) setAutoImportBreadReport(value) }
    "USER_DEFAULTS_PREPPING_TIMER" -> { if(value is String) { value.toIntOrNull()?.let { setPreppingTimer(it) } } }
    "SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE" ->{ if(value is Boolean) setStoredOption(value) }
    "SETTING_MEDIA_FILES_LOCATION" -> { if(value is Int) setMediaFilesLocation(value) }
    "DEV_CHECKLIST_TASKS_TIME_SENSITIVE" -> { if(value is Boolean) setSettingEnabled(value) }
    "DEV_CONSUME_ADVANCED_CHECKLIST" -> { if(value is String) setKeyboardLayout(value) }
    "DEV_USER_DEFAULTS_TIMER_RESTART_ENABLED" -> { if(value is Boolean) setStoredFlag(value) }
    "DEV_LOG_ZY_LOGS_IN_LOGCAT" -> { if(value is Boolean) setLogsInLogcat(value) }
    "SETTINGS_INTERNAL_STORAGE_THRESHOLD" -> { if(value is Float) setInternalStorageThreshold(value) }
    "SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE" -> { if(value is String) setSharedString(value) }
    "SETTINGS_EPC_FAILED_ATTEMPTS_ITEM" -> { if(value is String) { value.toIntOrNull()?.let { AppSharedPreferences.get(SubWayApplication.getAppContext()).setEpcFailedAttemptsPerItem(it) } } }
    "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING" -> { if(value is Boolean) setAllowFractionsInPrepping(value) }
    "DEV_USER_DEFAULTS_DISABLE_AUTOMATIC_SYNC" -> { if(value is Boolean) AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsDisableAutomaticSync(value) }
    "USER_DEFAULTS_MANUAL_SALES_DATA" -> { if(value is String) setManualSalesData(value) }
    "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP" -> {if(value is Boolean) setWeekViewPrepEnabled(value) }
    "PREPPING_SUGGESTIONS_PERCENTAGE" -> {if(value is Double) setQuickStartSuggestionsPercentage(value) }
    "SETTINGS_PRINTERS_LABEL_SIZE_RIGHT" -> {if(value is LabelSizeModel) setPrinterLabelSizeRight(value)  }
    "SETTINGS_PRINTERS_TIMER_LABELS" -> { if(value is String) setPrintersTimerLabels(value) }
    "USER_DEFAULTS_CAPITALIZE_TITLE" -> { if(value is Boolean) setCapitalizeTitle(value) }
    "USER_DEFAULTS_ENABLE_SIGN_RETARDING" -> { if(value is Boolean) setSignRetardingEnabled(value) }
    "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5" -> {
        val latestValue = SettingsData.timerRingColorBetween1And5Mins
        val lastUpdate = Date().time.formatDefaultDateTime()

        // Same rule as the other ring colours: equal text ignoring case counts as the default.
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)
        if(value is String)
            // A default String is stored undated, so getTimerRingColorBetween1And5 reports the
            // default.
            setTimerRingColorBetween1And5(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerRingColorBetween1And5(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }


    "USER_DEFAULTS_TIMERS_PER_ROW" -> {
        val latestValue = SettingsData.timersPerRow
        val lastUpdate = Date().time.formatDefaultDateTime()
        // Compared as text ignoring case with SettingsData.timersPerRow.
        val isValueDefault = (value.toString()).equals(latestValue, ignoreCase = true)
        if(value is String)
            // Written through setTimerSettings; a default String gets an empty date, so
            // getTimersPerRowSetting reports the default.
            setTimerSettings(OptionSetFromPortalValue(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerSettings(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }

    "DEV_USER_DEFAULTS_SAVE_LABEL_BITMAP" -> { if(value is Boolean) setWifiScanOnStart(value) }
    "SETTINGS_SEVEN_ELEVEN_FONT" -> { if(value is String) setSevenElevenFont(value) }
    "DEV_SYNC_SET_KIOSK_ETAG_VALUE" -> { if(value is String) {
        // Stores the kiosk ETag that kioskEtag reads back.
        setSharedStringI3(value)

        // The variable holds the app context; the next line resets the timers ETag to "0" each
        // time a kiosk ETag is applied.
        val timerEtag = SubWayApplication.getAppContext()
        AppSharedPreferences.get(timerEtag).setTimersEtag("0") }
        }
    "SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP" -> {
        // The portal default for showing printer setup automatically; missing counts as false
        // here, while autoDisplayPrinterSetup treats it as true.
        val latestValue = SettingsRepository.getSetting("AutoDisplayPrinterDialog").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        // Both forms are stored with the current time, so autoDisplayPrinterSetup then reports the
        // stored flag.
        if(value is Boolean)
            setAutomaticDisplayPrinterSetup(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setAutomaticDisplayPrinterSetup(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTING_PULL_TO_SYNC" -> { if(value is Boolean) setPullToSync(value) }
    "SETTINGS_DEFAULT_PRINT_QUANTITY" -> {
        // The SettingsData quantity that counts as the default.
        val latestValue = SettingsData.defaultPrintQuantity
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        // setDefaultPrintQuantity stores only the value, so the flag and date built here are not
        // kept; the getter recomputes them.
        if(value is String)
            setDefaultPrintQuantity(OptionSetFromPortalValue(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setDefaultPrintQuantity(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))
    }
    "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS" -> { if(value is LabelSizeModel) setPrinterLabelSizeWireless(value) }
    "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED" -> { if(value is Boolean) setPredictionPercentagesEnabled(value) }
    "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_FORCE_REPORT_PICKER" -> { if(value is Boolean) AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsInventoryManagementForceReportPicker(value) }
    "USER_DEFAULTS_ALARM_SOUND" -> { if(value is String) SettingsStore.putSetting("USER_DEFAULTS_ALARM_SOUND", value) }
    "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS" -> { if(value is Boolean) setPrepDisableSuggestions(value) }
    "SETTINGS_CLEAR_SEARCH_LABELING" -> {
        // The portal default for clearing the search; a missing setting counts as false.
        val latestValue = SettingsRepository.getSetting("ClearSearchAfterPrint").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        // Written through setClearSearchSetting to the TerminalPreferences pair read by
        // getClearSearchState, always with the current time.
        if(value is Boolean)
            setClearSearchSetting(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setClearSearchSetting(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "SETTINGS_COLLAPSE_CATEGORIES_KIOSK" -> {
        // The portal default for collapsing categories in labeling.
        val latestValue = SettingsRepository.getSetting("CollapseCategoriesInLabeling").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        // Always dated, so getKioskCategoriesCollapsed then reports the stored state.
        if(value is Boolean)
            setKioskCategoriesCollapsed(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setKioskCategoriesCollapsed(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }

    "SETTINGS_COLLAPSE_CATEGORIES_MEDIA" -> {
        // The portal default for collapsing categories in media.
        val latestValue = SettingsRepository.getSetting("CollapseCategoriesInMedia").equals("true", ignoreCase = true)
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == latestValue)
        // Always dated, so getMediaCategoriesCollapsed then reports the stored state.
        if(value is Boolean)
            setMediaCategoriesCollapsed(OptionSetFromPortalStatus(value, isValueDefault, lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setMediaCategoriesCollapsed(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "USER_DEFAULTS_PRINT_BREAD_LABEL" -> { if(value is Boolean) setPrintBreadLabel(value) }
    "USER_DEFAULTS_CHECKLIST_USING_OLD" -> { if(value is Boolean) setSharedOptionJ3(value) }
    "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5" -> {
        val latestValue = SettingsData.timerRingColorAbove5Mins
        val lastUpdate = Date().time.formatDefaultDateTime()
        // Text comparison ignoring case with the above-five-minutes default.
        val isValueDefault = (value.toString()).equals(latestValue.toString(), ignoreCase = true)
        if(value is String)
            // A default String is stored undated, so getTimerRingColorAbove5 reports the default.
            setTimerRingColorAbove5(OptionSetFromPortalValue(value.toString(), isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalValue)
            setTimerRingColorAbove5(OptionSetFromPortalValue(value.value, isValueDefault, lastUpdate))

    }
    "USER_DEFAULTS_ALLOWED_PRINTERS" -> { if(value is String) setAllowedPrinters(value) }
    "SETTING_ALLOW_FINGERPRINT_LOGIN" -> { if(value is Boolean) setBackgroundSyncFlag(value) }
    "SETTINGS_PORT_TCPIP_SERVER" -> { if(value is Int) setPageOrientation(value) }
    "USER_DEFAULTS_DISPOSING_BREAD_MORNING" -> { if(value is String) { value.toIntOrNull()?.let { setDisposingBreadMorning(it) } } }
    "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION" -> {
        // The SettingsData default for showing duration and completion time.
        val latestValue = SettingsData.isShowTimerDurationAndCompletionTime
        val lastUpdate = Date().time.formatDefaultDateTime()

        val isValueDefault = (value == latestValue)
        if(value is Boolean)
            // A Boolean equal to the default gets an empty date, so getDurationCompletionTime
            // reports the default; an OptionSetFromPortalStatus is always dated.
            setDurationCompletionTime(OptionSetFromPortalStatus(value, isValueDefault, if(isValueDefault) "" else lastUpdate))
        else if(value is OptionSetFromPortalStatus)
            setDurationCompletionTime(OptionSetFromPortalStatus(value.isEnabled, isValueDefault, lastUpdate))
    }
    "DEV_USER_DEFAULTS_INVENTORY_MANAGEMENT_REAL_PRINT_DATA" -> {if(value is Boolean) AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsInventoryManagementUseRealPrintData(value) }
    "SETTINGS_SD_CARD_THRESHOLD" -> { if(value is Float) setSdCardThreshold(value) }
    "USER_DEFAULTS_BREAD_PRINTING_LABEL" -> { }
    "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY" -> { if(value is String) setInventoryFillManually(value) }
    "SETTINGS_LOG_FILES_LOCATION" -> { if(value is Int) setLogFilesLocation(value) }
    "DEV_USER_DEFAULTS_FORCE_PRINT_ON_SCANNER" -> {
        // The SettingsData default for force print on scanner.
        val defaultValue = SettingsData.isForcePrintOnScannerDefault()
        val lastUpdate = Date().time.formatDefaultDateTime()
        val isValueDefault = (value == defaultValue)
        if(value is Boolean)
            // Stored through setEpcValidationPrefs into the AppSharedPreferences pair that
            // getClearSearchSetting reads, always with the current time.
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

        /// Media
        val isMediaAutoDownload: Boolean
            get() {
                // The app's licensing configuration, or null when none is loaded.
                val licenses: LicensingModuleConfiguration? = LicensingInfo.getLicenses(SubWayApplication.getAppContext())

                // Auto-download is forced off only when both the media and media library licences
                // are present and disabled; a null licence set or a null module leaves the stored
                // choice in force.
                if (licenses != null && licenses.media?.enabled == false) {
                    if (licenses.mediaLibrary?.enabled == false) {
                        return false
                    }
                }
                // On by default; setMediaAutoDownload writes this key.
                return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean(key = "SETTINGS_MEDIA_AUTO_DOWNLOAD", defaultValue = true)
            }

        fun setUseManualSalesData(value: Boolean) {
            // Read back by isManualSalesDataUsed, and for the SubOps flavor by
            // isSoFreshGreenTenant.
            SettingsStore.putBoolean(
                key = "USER_DEFAULTS_USE_MANUAL_SALES_DATA",
                boolValue = value
            )
        }

        val isSoFreshGreenTenant: Boolean
            get() {
                // For the SubOps flavor a stored manual-sales flag decides; every other flavor
                // gets true.
                if (AppFlavor.isSubOps()) {
                    val useManualSalesData = SettingsStore.getBoolean(key = "USER_DEFAULTS_USE_MANUAL_SALES_DATA")
                    val context = SubWayApplication.getAppContext()

                    // An explicit stored value, true or false, is returned at once.
                    useManualSalesData?.let { return it }

                    // Tenant key and resource id are both lowercased with the default locale, so
                    // the match ignores case; a missing tenant gives null, which never equals the
                    // id.
                    val currentTenant = TenantProvider.loadTenant(context)?.key?.lowercase(Locale.getDefault())
                    val greenTenantId = context.getString(R.string.so_fresh_so_green_tenant_id).lowercase(Locale.getDefault())

                    return (currentTenant == greenTenantId)
                }
                return true
            }

        val manualSalesData: String?
            get() {
                // The stored manual sales text, or null while none is stored.
                return SettingsStore.getString(key = "USER_DEFAULTS_MANUAL_SALES_DATA")
            }

        fun setInventoryNavigationDirection (newValue: String) {
            // Read back by getInventoryNavigationDirection.
            SettingsStore.putSetting(key = "SETTINGS_INVENTORY_MANAGEMENT_NAVIGATION_DIRECTION", stringValue = newValue)
        }

        fun setPrinterGoLabelSizes(newValue: LabelSizeModel) {
            // Stored as toSizeString text and parsed back by getLabelSize.
            SettingsStore.putSetting(key = "SETTINGS_PRINTER_GO_LABEL_SIZES", stringValue = newValue.toSizeString())
        }

        val isCapitalizeTitle: Boolean
            get() {
                // False while the key is unset.
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_CAPITALIZE_TITLE") ?: false
            }

        val titleCharacters: Int
            get() {
                // Falls back to 12 while unset.
                return SettingsStore.getInt(key = "USER_DEFAULTS_TITLE_CHARACTERS")
                    ?: userDefaultsTitleCharacters }

        val isBottlesOneLabelPrint: Boolean
            get() {
                // Falls back to false while unset.
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT")
                    ?: bottlesOneLabelPrint }

        val breadPrintingLabels: ArrayList<Boolean>
            get() {
                // A stored list of Booleans, or a new empty list; applySetting has an empty branch
                // for this key, so nothing there writes it.
                return SettingsStore.getSettingsList("USER_DEFAULTS_BREAD_PRINTING_LABEL") ?: ArrayList()
            }

        fun setGoToActivePreppingSchedule(value: Boolean) {
            // Read back by isGoToActivePreppingSchedule.
            SettingsStore.putBoolean(key = "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE", boolValue = value)
        }

        val isWeekViewBreadEnabled: Boolean
            get() {
                // Each of these four reads its SettingsStore key and falls back to the matching
                // true default.
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD")
                    ?: enableWeekViewBread }

        val isWeekViewPrepEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP")
                    ?: enableWeekViewPrep }

        val isAutoImportBreadReport: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT")
                    ?: autoImportBreadReport }

        val isPredictionPercentagesEnabled: Boolean
            get() {
                return SettingsStore.getBoolean(key = "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED")
                    ?: predictionPercentagesEnabled }

        val taskGraceTime: LocalTime?
            get() {
                // The portal grace period in minutes, as text; a missing setting reads as empty.
                val gracePeriod = SettingsRepository.getSetting("TaskGracePeriod") ?: ""
                if (gracePeriod.isNotEmpty()) {
                    try {
                        // parseInt throws on text that is not an integer, such as "15m", and the
                        // catch turns that into null.
                        val parsedGracePeriod = Integer.parseInt(gracePeriod)
                        // For example, an opening time of 06:00:00 and a grace period of "15" give
                        // 06:15; a missing opening time gives null.
                        return locationOpeningTime?.plusMinutes(parsedGracePeriod.toLong())
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                        return null
                    }
                }
                return null
            }

        val taskGraceMinutes: Int
            get() {
                // The same portal setting as taskGraceTime, read without the opening time.
                val gracePeriod = SettingsRepository.getSetting("TaskGracePeriod") ?: ""
                // Stays 0 when the setting is missing or not an integer.
                var minutes = 0
                if (gracePeriod.isNotEmpty()) {
                    try {
                        minutes = Integer.parseInt(gracePeriod)
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return minutes
            }

        val locationOpeningTime: LocalTime?
            get() {
                // The portal opening time text; a missing setting reads as empty.
                val openingTime = SettingsRepository.getSetting("LocationOpeningTime") ?: ""
                var result: LocalTime? = null
                if (openingTime.isNotEmpty()) {
                    try {
                        // Parsed with the AppConstants.TIME_FORMAT_HH_MM_SS pattern in the
                        // en_US_POSIX locale, then turned back into a clock time in the system
                        // zone, the zone SimpleDateFormat parses in by default; a parse failure
                        // leaves null.
                        result = DateTimeUtils.toInstant(SimpleDateFormat(AppConstants.TIME_FORMAT_HH_MM_SS, Locale("en", "US", "POSIX")).parse(openingTime))
                            .atZone(ZoneId.systemDefault()).toLocalTime()
                    } catch (e: java.lang.Exception) {
                        e.printStackTrace()
                    }
                }
                return result
            }

        /**
         * The day the store moved from the old to the new checklists (portal setting
         * OpsChecklistMigratedDate, ISO date first); null when unset or unparsable.
         */
        fun getOpsChecklistMigratedDate(): org.threeten.bp.LocalDate? {
            // Null when the portal has not posted the migration date.
            val value = SettingsRepository.getSetting(AppConstants.CHECKLIST_MIGRATION_FLAG_CHANGE_DATE) ?: return null
            return try {
                // Only the first ten characters are parsed, so a value with a time part after an
                // ISO date (yyyy-MM-dd) still works; anything unparsable gives null.
                org.threeten.bp.LocalDate.parse(value.take(10))
            } catch (e: java.lang.Exception) {
                null
            }
        }

        val storedDate: Date
            get() {
                // The epoch milliseconds stored by setLastSyncedDate, wrapped in a Date.
                return Date(AppSharedPreferences.get(SubWayApplication.getAppContext()).getLastPromptForAlarmsAndReminders())
            }

        val isStoredFlag: Boolean
            get() {
                // The timer restart flag written by setStoredFlag.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevTimerRestartEnabled()
            }

        val lastPrintLine: String
            get() {
                // A stored line is returned as it is.
                SettingsStore.getString(key = "LAST_PRINT_LINE_NEW")?.let {
                    return it
                } ?: run {
                    // Otherwise the default line is resolved now with the display store name; a
                    // missing name leaves the [store#] token in place.
                    var name = DemoModeManager.getDisplayStoreName(SubWayApplication.getAppContext()) ?: ""
                    if (name.isNotEmpty()) {
                        return lastPrintLineDefaultValue.replace("[store#]", name)
                    } else {
                        return lastPrintLineDefaultValue
                    }
                }
            }

        val isDisableModeOff: Boolean
            get() {
                // True unless the local checklist flag holds the text "DISABLE", which includes
                // the case where it is unset.
                return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString(TerminalPreferences.PREFS_DEV_CHECKLIST_FLAG_CHANGED_LOCAL) != "DISABLE"
            }

        val isDebugPrefEnabled: Boolean
            get() {
                // In debug builds the device-based pricing-logs flag decides; in other builds this
                // is always true.
                if (SubWayApplication.isDebugMode) {
                    return isDeviceFlagEnabled
                }

                return true
            }

        val wirelessLabelSize: LabelSizeModel
            get() {
                // A null parse result falls through to the private wireless default.
                LabelSizeModel.parse(SettingsStore.getString(key = "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS")
                    ?: "")?.let {
                    return it
                }
                return AppSettings.wirelessPrinterLabelSizeDefault
            }

        fun setTimerSettings(newValue: OptionSetFromPortalValue) {
            val context = SubWayApplication.getAppContext()
            // The !! throws NullPointerException if getAppContext returns null; the count is
            // stored as text with its date on the next line.
            TerminalPreferences.getValue(context!!).putString("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW", newValue.value)
            TerminalPreferences.getValue(context).putString("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW_LAST_UPDATED", newValue.lastUpdated ?: "")
        }

        fun getTimersPerRowSetting(): OptionSetFromPortalValue {
            // The default count as text, which is returned while the date is empty.
            val defaultValue = SettingsData.timersPerRow.toString()
            val prefs = TerminalPreferences.getInstance(SubWayApplication.getAppContext())
            val value = prefs.getString("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW", defaultValue)
            val lastUpdated = prefs.getString("PREFS_TIMER_SETTINGS_TIMERS_PER_ROW_LAST_UPDATED")
            // As with the ring colours, no last-updated date means the default is returned.
            return if (lastUpdated.isEmpty()) {
                OptionSetFromPortalValue(defaultValue, isSetFromPortal = true)
            } else {
                OptionSetFromPortalValue(value, isSetFromPortal = false, lastUpdated = lastUpdated)
            }
        }

        val autoDisplayPrinterSetup : OptionSetFromPortalStatus
            get() {
                val preferences = TerminalPreferences.getValue(SubWayApplication.getAppContext())
                // Stored as text; toBoolean reads anything but "true" as false.
                val value = preferences.getString("prefs_automatic_display_printer_setup")
                val lastUpdated = preferences.getString("prefs_automatic_display_printer_setup_last_updated")
                // The portal value, true when the portal has not posted AutoDisplayPrinterDialog.
                val defaultValue = SettingsRepository.getSetting("AutoDisplayPrinterDialog")?.toBoolean() ?: true
                // An empty date reports the portal value as set from the portal.
                if (lastUpdated.isEmpty()) {
                    return OptionSetFromPortalStatus(
                        isEnabled = defaultValue,
                        isSetFromPortal = true
                    )
                }
                return OptionSetFromPortalStatus(
                    isEnabled = value.toBoolean(),
                    isSetFromPortal = false,
                    lastUpdated = lastUpdated
                )
            }

        val isSessionSwitchingEnabled: Boolean
            get() {
                // False while the key is unset.
                return SettingsStore.getBoolean(key = "SETTINGS_END_USER_SESSION_SWITCHING_MODULE")
                    ?: false }

        val logFilesLimit: Int
            get() {
                // 21 while unset; setLogFilesLimit writes it.
                return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTING_LOG_FILES_LIMIT", defaultValue = 21)
            }

        val logFilesLocation: Int
            get() {
                // The default is 1 when a licence agreement is needed and 0 otherwise; a stored
                // value always wins.
                val isAppLicenseAgreementNeeded = Utilities.isLicenseAgreementNeeded(SubWayApplication.getAppContext())
                val defaultValue = if (isAppLicenseAgreementNeeded) 1 else 0
                val savedLocation = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTINGS_LOG_FILES_LOCATION", defaultValue = defaultValue)

                return savedLocation
            }

        val mediaFilesLocation: Int
            get() {
                // The same licence-based default as logFilesLocation.
                val isAppLicenseAgreementNeeded = Utilities.isLicenseAgreementNeeded(SubWayApplication.getAppContext())
                val defaultValue = if (isAppLicenseAgreementNeeded) 1 else 0
                val savedLocation = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getInt(key = "SETTING_MEDIA_FILES_LOCATION", defaultValue = defaultValue)

                return savedLocation
            }

        val isPinEnforced: Boolean
            get() {
                SubWayApplication.getAppContext()
                // When AppFlavor reports a stored subway value, only the device-local PIN config
                // decides and the synced setting is ignored.
                if (AppFlavor.hasStoredSubwayValue()) {
                    return isEnforcePinConfig()
                }

                // The synced value, or null while unset, which falls through to the local config.
                val currentValue = SettingsStore.getBoolean(key = "SETTING_USER_ENFORCE_PIN")

                // Reading a true value has a side effect: Utilities.setDefaultPins runs on
                // every read, not just when the setting changes.
                currentValue?.let {
                    if (it == true) {
                        Utilities.setDefaultPins(context = SubWayApplication.getAppContext())
                    }
                    return it
                }
                // Without a synced value the device-local config decides, false when unset.
                return isEnforcePinConfig()
            }

        // operating session timeout
        val sessionTimeout: Int?
            get() {
                // The current key wins when it holds a value.
                SettingsStore.getInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS")?.let {
                    return it
                } ?: run {
                    // Otherwise the older key is read and copied into the current one, even when
                    // it is null, so the copy repeats on each read while both keys are unset.
                    val value = SettingsStore.getInt(key = "OPERATING_USER_SESSION_TIMEOUT")
                    SettingsStore.putInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS", intValue = value)
                    value?.let {
                        return it
                    }
                }

                // With both keys unset the result is 3600 from userSessionTimeout.
                return AppSettings.userSessionTimeout
            }

        fun setSessionTimeout(value: Int?) {
            // applySetting reaches this only with an Int parsed from a String.
            SettingsStore.putInt(key = "OPERATING_USER_SESSION_TIMEOUT_OPS", intValue = value)
        }

        // Unit of measure
        val userUnitMeasure: String
            get() {
                // The stored unit key wins when set.
                SettingsStore.getString(key = "SETTINGS_USER_UNIT_MEASURE")?.let {
                    return it
                } ?: run {
                    // Otherwise UnitLocale derives the unit from the default locale on each read,
                    // so it follows locale changes until a unit is stored; getValueForKey turns it
                    // into a symbol through MeasurementUnit.forKey.
                    return UnitLocale.getFrom(Locale.getDefault())
                }
            }

        fun setUserUnitMeasure(newValue: String) {
            // Read back by userUnitMeasure.
            SettingsStore.putSetting(key = "SETTINGS_USER_UNIT_MEASURE", stringValue = newValue)
        }

        val isStartupPreppingScheduleEnabled: Boolean
            get() {
                // The key includes the store number, so each suffix keeps its own flag. An unset
                // flag reads as false.
                SettingsStore.getBoolean(key = "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE${storeNumber}") ?.let{return it}
                // An unset suffixed flag reads as false.
                return false
            }

        val isStartupBakingScheduleEnabled : Boolean
            get() {
                // Same suffixed lookup for the baking schedule.
                SettingsStore.getBoolean(key = "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE${storeNumber}") ?.let{return it}
                return false
            }

        val isDebugTrackingEnabled : Boolean
            get() {
                // Only debug builds read the flag; other builds always get false, whatever
                // setSettingEnabled stored.
                if (SubWayApplication.isDebugMode) {
                    return TerminalPreferences.getValue(SubWayApplication.getAppContext()).getBoolean(TerminalPreferences.PREFS_DEV_CHECKLIST_TIME_SENSITIVE, false)
                }
                return false
            }

        fun setKioskExtrasCollapsed(newValue : Boolean) {
            // Stored as text; isKioskExtrasCollapsed reads false unless the text is "true".
            TerminalPreferences.getValue(SubWayApplication.getAppContext()).putString("PREFS_KIOSK_EXTRAS_COLLAPSED_USER", newValue.toString())
        }

        fun setInventoryFillManually(newValue : String) {
            // Read back by getInventoryFillMode.
            SettingsStore.putSetting(key = "SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY", stringValue = newValue)
        }

        val defaultLabelSizes: ArrayList<LabelSizeModel>
            get() {
                // A new list on each call, so changes one caller makes do not reach the next.
                val result = ArrayList<LabelSizeModel>()
                result.apply {
                    // Six sizes in a fixed order: three in inches, two in millimetres, then one
                    // more in inches, each with its id, two dimension strings and its unit.
                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_2X2, "2", "2", "in"))
                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_2X1, "2", "1", "in"))
                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_2X0_8, "2", "0.8", "in"))

                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_51X55, "51", "55", "mm"))
                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_55X22, "55", "22", "mm"))

                    add(LabelSizeModel(LabelSizeModel.LABEL_SIZE_ID_1_2X1_1, "1.2", "1.1", "in"))
                }

                return result
            }

        // User Default Setting
        fun setThawingOneLabelPrint(newValue : Boolean) {
            // Read back by isThawingOneLabelPrint.
            SettingsStore.putBoolean(key = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT", boolValue = newValue)
        }

        /**
         * Falls back to true while the key is unset.
         */
        val isThawingOneLabelPrint: Boolean
            get() = SettingsStore.getBoolean(key = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT") ?: thawingOneLabelPrint

        fun setSharedOptionN2(value: Boolean) {
            // Writes the inventory management flag that isNetworkPrinterEnabled reads;
            // applySetting calls it for DEV_USER_DEFAULTS_ENABLE_INVENTORY_MANAGEMENT.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevSettingsInventoryManagement(value)
        }

        val isSharedOptionM: Boolean
            get() {
                // Reads the pricing automatic-date flag written by setPrintShared and
                // setDoubleSidedPrinting.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isPricingAutomaticDateCheck()
            }

        /** The label-size unit of measure ("mm" or "in"), the SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE value. */
        fun getMeasureUnit(): String = AppSharedPreferences.get(SubWayApplication.getAppContext()).getUnitOfMeasureLabelSize()

        fun setSharedString(newValue : String) {
            // Writes the label-size unit that getMeasureUnit reads; applySetting calls it for
            // SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setUnitOfMeasureLabelSize(newValue)
        }

        fun setSharedOptionO2(newValue : Boolean) {
            // Writes a prepping timer flag in AppSharedPreferences, separate from the
            // USER_DEFAULTS_PREPPING_TIMER number in SettingsStore.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setPreppingTimer(value = newValue)
        }

        fun setSharedOptionO4(newValue : Boolean) {
            // Writes the sorting flag that isTimersSorting reads; isSortByName is its negation.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setTimersSorting(value = newValue)
        }

        val isTimersSorting: Boolean
            get() = AppSharedPreferences.get(SubWayApplication.getAppContext()).isTimersSorting()

        /** The dashboard's sort button stores isTimersSorting; its icon shows time remaining when set, names otherwise. */
        fun isSortByName(): Boolean = !isTimersSorting

        val sharedIntW : Int
            get() {
                // The checklist video input size limit written by setPreferredPrintSpeed.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).getChecklistVideoInputSizeLimit()
            }

        fun setSharedOptionJ3(newValue : Boolean) {
            // Written for USER_DEFAULTS_CHECKLIST_USING_OLD; getValueForKey reads it back from
            // AppSharedPreferences.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistUseOldChecklistVersion(value = newValue)
        }

        val isSharedOptionSet : Boolean
            get() {
                // The logcat flag written by setLogsInLogcat.
                return AppSharedPreferences.get(SubWayApplication.getAppContext()).isDevSettingsLogZyLogsInLogcat()
            }

        fun setStoredOption(newValue: Boolean) {
            // Written for SETTINGS_CHECKLIST_NEXT_TASK_AFTER_COMPLETE; getValueForKey reads
            // getChecklistGoToNextTask.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setChecklistGoToNextTask(
                value = newValue
            )
        }

        fun setStoredFlag(newValue: Boolean) {
            // Read back by isStoredFlag.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setDevTimerRestartEnabled(
                value = newValue
            )
        }

        fun setSharedOptionP2(newValue: Long) {
            // The operator session length is passed on as a Long.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setOperatorSessionLength(
                value = newValue
            )
        }

        /**
         * This writes the same key that isPinEnforced reads, so setting true makes later reads of
         * isPinEnforced call setDefaultPins.
         */
        fun setSharedOptionP3(newValue: Boolean) {
            // applySetting calls this for SETTING_USER_ENFORCE_PIN.
            SettingsStore.putBoolean(
                "SETTING_USER_ENFORCE_PIN",
                newValue
            )
        }

        fun setSharedStringI3(newValue: String) {
            // Read back by kioskEtag.
            AppSharedPreferences.get(SubWayApplication.getAppContext()).setKioskEtag(
                etag = newValue
            )
        }

        fun setInternalStorageThreshold(newValue: Float) {
            // Read back by getInternalStorageThreshold.
            TerminalPreferences.getValue(SubWayApplication.getAppContext())
                .putFloat(key = "SETTINGS_INTERNAL_STORAGE_THRESHOLD", value = newValue)
        }

        /** Defines an explicit, type safe way to access our settings */

        @JvmName("readManualPredictionsLogicChange")
        fun getManualPredictionsLogicChange(): Boolean {
            val localValue = SettingsStore.getBoolean("PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE")
            return if (localValue != null) {
                localValue
            } else {
                manualPredictionsLogicChange
            }
        }

        fun getCollapseOnHandCountCategories(): Boolean  {
            // Falls back to userDefaultsCollapseCategories, false.
            val localValue = SettingsStore.getBoolean("USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES")
            return if (localValue != null) {
                localValue
            } else {
                userDefaultsCollapseCategories
            }
        }

        fun getPrepThawAlphabeticalOrder(): Boolean {
            // Falls back to false, which makes AppPreferences.isDetailedViewEnabled true.
            val localValue = SettingsStore.getBoolean("USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER")
            return if (localValue != null) {
                localValue
            } else {
                DEFAULT_PREP_THAW_ALPHABETICAL_ORDER
            }
        }

        // Printers
        fun setPrintersPreppingLabels(newValue: String) {
            // Read back by preppingLabels, which falls back to the resource default.
            SettingsStore.putSetting("SETTINGS_PRINTERS_PREPPING_LABELS", newValue)
        }

        fun setPrinterLabelSizeLeft(newValue: LabelSizeModel) {
            // Stored as toSizeString text and parsed back by leftLabelSize.
            SettingsStore.putSetting("SETTINGS_PRINTERS_LABEL_SIZE_LEFT", newValue.toSizeString())
        }

        fun setPrinterLabelSizeRight(newValue: LabelSizeModel) {
            // Stored as toSizeString text and parsed back by rightLabelSize.
            SettingsStore.putSetting("SETTINGS_PRINTERS_LABEL_SIZE_RIGHT", newValue.toSizeString())
        }

        fun setPrinterLabelSizeWireless(newValue: LabelSizeModel) {
            // Stored as toSizeString text and parsed back by wirelessLabelSize.
            SettingsStore.putSetting("SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS", newValue.toSizeString())
        }


        /**
         * False while the key is unset; written by setSubtempEnabled.
         */
        fun getSubtempEnabled(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_SUBTEMP_ENABLED") ?: false

        // Clear search
        fun getClearSearchState(): OptionSetFromPortalStatus {
            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            // The false fallback is only seen when a date is stored.
            val prefsClearSearch = prefs.getBoolean("PREFS_CLEAR_SEARCH", false)
            val prefsClearSearchLastUpdated = prefs.getString("PREFS_CLEAR_SEARCH_LAST_UPDATED")
            // The SettingsData default, reported while no date is stored.
            val defaultClearSearch = SettingsData.isClearSearchAfterPrint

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

        fun formatSessionTime(): String {
            // Reading sessionTimeout may copy the older timeout key as a side effect.
            val sessionTime = sessionTimeout
            var formattedTime = ""

            // No timeout gives an empty string.
            if (sessionTime == null) {
                return formattedTime
            }

            // For example 3725 seconds gives 1 hour, (3725 % 3600) / 60 = 2 minutes and 5 seconds.
            val hours: Int = sessionTime / 3600
            val minutes: Int = (sessionTime % 3600) / 60
            val seconds: Int = sessionTime % 60

            // A zero part contributes an empty string; each non-zero part is the number followed
            // by its localized suffix.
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

            // The parts are joined by single spaces and trimmed only at the ends, so 3605 gives
            // the hour part, two spaces, then the seconds part.
            formattedTime = "$hoursTime $minutesTime $secondsTime"
            return formattedTime.trim()
        }

        // Setters for label editor store data
        fun setLabelEditorStorePhone(newValue: String?) {
            // Read back by storePhone.
            SettingsStore.putSetting("USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE", newValue)
        }

        fun setLabelEditorStoreEmail(newValue: String?) {
            // Read back by storeEmail.
            SettingsStore.putSetting("USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL", newValue)
        }

        fun setLabelEditorStoreAddress(newValue: String) {
            // Read back by storeAddress.
            SettingsStore.putSetting("USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS", newValue)
        }

        fun setLabelEditorStoreName(newValue: String?) {
            // Read back by storeName.
            SettingsStore.putSetting("USER_DEFAULTS_LABEL_EDITOR_STORE_NAME", newValue)
        }

        // Read back the values that the setters above and applySetting store
        val storeName: String
            get() = SettingsStore.getString("USER_DEFAULTS_LABEL_EDITOR_STORE_NAME") ?: labelEditorStoreName
        /**
         * Each label editor field falls back to its empty default.
         */
        val storeAddress: String
            get() = SettingsStore.getString("USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS") ?: labelEditorStoreAddress
        val storeEmail: String
            get() = SettingsStore.getString("USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL") ?: labelEditorStoreEmail
        val storePhone: String
            get() = SettingsStore.getString("USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE") ?: labelEditorStorePhone
        /**
         * Falls back to 300 while no timeout is stored.
         */
        val timeoutSeconds: Int
            get() = SettingsStore.getInt("USER_DEFAULTS_TIMEOUT_KEY") ?: timeout
        /**
         * Falls back to the comma-separated default printer list.
         */
        val allowedPrinters: String
            get() = SettingsStore.getString("USER_DEFAULTS_ALLOWED_PRINTERS") ?: allowedPrintersDefault
        /**
         * Falls back to the resource location text read when the companion loaded.
         */
        val printerTimerLabels: String
            get() = SettingsStore.getString("SETTINGS_PRINTERS_TIMER_LABELS") ?: accuPrinterTimerLabelLocationDefault
        /**
         * False while unset.
         */
        val isManualSalesDataUsed: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_USE_MANUAL_SALES_DATA") ?: false
        // Manual wherever SettingsData offers the "Manual sales report" row
        fun isManualSalesReportMode(): Boolean = (!AppFlavor.isSubOps() && AppFlavor.hasStoredSubwayValue()) || isManualSalesDataUsed
        /**
         * Falls back to true while unset.
         */
        val isBiometricSignInAllowed: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN") ?: allowBiometricSignIn
        /**
         * Falls back to true while unset.
         */
        val isAskEmployeesToCount: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE") ?: askEmployeesToCountBefore
        /**
         * Falls back to true while unset.
         */
        val isAskEmployeesToCountBeforeBaking: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING") ?: askEmployeesToCountBeforeBaking
        /**
         * Reads false unless the stored text is "true".
         */
        val isKioskExtrasCollapsed: Boolean
            get() = TerminalPreferences.getValue(SubWayApplication.getAppContext()).getString("PREFS_KIOSK_EXTRAS_COLLAPSED_USER").toBoolean()
        // setBackgroundSyncFlag stores "DISABLE" when fingerprint login is turned off
        val isFingerprintLoginAllowed: Boolean
            get() = TerminalPreferences.getValue(SubWayApplication.getAppContext()).biometricAuthenticationState != "DISABLE"
        /**
         * The locale LocaleManager saved through setLocale.
         */
        val locale: String
            get() = LocaleManager.getSavedLocale(SubWayApplication.getAppContext())

        // Prediction suggestions percentage
        fun getPreppingSuggestionsPercentage(): Double = SettingsStore.getDouble("PREPPING_SUGGESTIONS_PERCENTAGE") ?: 0.0

        fun getConnectionMode(): String {
            // Flavors other than the primary and secondary ones always report "OFF", so the
            // advanced checklist stays off for them.
            if (!AppFlavor.isPrimaryFlavor() && (!AppFlavor.isSecondaryFlavor())) {
                return "OFF"
            }

            val prefs = TerminalPreferences.getValue(SubWayApplication.getAppContext())
            // "SERVER" is the default, which leaves the decision to the portal setting.
            return prefs.getString(TerminalPreferences.PREFS_DEV_CONSUME_ADVANCED_CHECKLIST, "SERVER")
        }

        // Whether prepping opens every control to the user, as a prep-only license does; off unless stored.
        val fullAccessEnabled: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_FULL_ACCESS_ENABLED") ?: false

        // A stored user default as it was kept: a number when it reads as one, else its text; null when missing.
        fun getUserDefault(key: String): Any? = SettingsStore.getString(key)?.let { it.toIntOrNull() ?: it }

        // A read-only (support) sign-in only views what it could edit: the access rights' readOnly permission.
        fun isViewOnlyMode(): Boolean = AppSharedPreferences.get(SubWayApplication.getAppContext()).getSupportLogin()

        // Whether the prepping percentage adjustment is locked; off unless stored.
        fun isAdjustmentLocked(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_ADJUSTMENT_LOCKED") ?: false

        // Whether the prepping screen hides its edit (bulk change) icon; shown unless stored.
        val hideEditIcon: Boolean
            get() = SettingsStore.getBoolean("USER_DEFAULTS_HIDE_EDIT_ICON") ?: false

        // Marks the prepping settings screen as seen.
        fun setPrepSettingsSeen(seen: Boolean) = SettingsStore.putBoolean("PREP_SETTINGS_SEEN", seen)

        // The theme colour of the flavors without the default theme: the main toolbar background.
        fun getThemeColorDefault(): Int = androidx.core.content.ContextCompat.getColor(SubWayApplication.getAppContext(), R.color.main_toolbar_background)
        // Printer settings (pricing print mode is greyed out while they are on with several printers); off unless stored.
        fun printerSettings(): com.bridabex.goops.database.entity.sync.ModuleConfiguration =
            com.bridabex.goops.database.entity.sync.ModuleConfiguration(enabled = SettingsStore.getBoolean("SETTINGS_PRINTER_SETTINGS") ?: false)
        // Sales reports: when set, the tenant comparison is skipped and the other report type is listed (off by default).
        fun isTenantCheckSkipped(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_TENANT_CHECK_SKIPPED") ?: false

        // The kiosk starts the connect-to-printer flow once while no printer is connected (on by default).
        val autoConnectPrinter: Boolean
            get() = SettingsStore.getBoolean("SETTINGS_AUTO_CONNECT_PRINTER") ?: true

        // Prep timers print their labels from the label template (GoOps); off unless stored.
        fun isPrepTimerEnabled(): Boolean = SettingsStore.getBoolean("SETTINGS_PREP_TIMER_ENABLED") ?: false

        // The label size timer labels print on, stored like the GoLabel printer's size.
        fun getTimersLabelSize(): LabelSizeModel = LabelSizeModel.parse(SettingsStore.getString(SETTINGS_PREPPING_TIMERS_LABEL_SIZE) ?: "") ?: goLabelPrinterLabelSizeDefault

        // Seconds between store configuration checks; 300 unless stored, as ConfigurationManager2 starts.
        fun getConfigCheckInterval(): Int = SettingsStore.getInt("SETTINGS_CONFIG_CHECK_INTERVAL") ?: 300
        // The settings in force: every setting is a member of this companion.
        fun current(): Companion = this
        // Typing in the search box changes the query (on unless stored off).
        fun isSearchEnabled(): Boolean = SettingsStore.getBoolean("SETTINGS_SEARCH_ENABLED") ?: true
        // The quick start's prepping step counts as done once the store's prepping schedule was reviewed (off unless stored).
        fun isPreppingScheduleReviewed(): Boolean = SettingsStore.getBoolean("USER_DEFAULTS_PREPPING_SCHEDULE_REVIEWED" + storeNumber) ?: false
        // The store's brand logo, the toolbar image of a screen for a store with no flavour of its own.
        fun getStoreToolbarImage(): Int = com.bridabex.goops.DrawableResources.company_logo
    }
}

/**
 * Display switches of the prepping screen, read from the settings that hold them: fixed-quantity
 * mode is prediction percentages switched off, and the detailed (categorized) view is the
 * prep/thaw list not in alphabetical order.
 */
object AppPreferences {
    // Fixed-quantity mode: the prepping percentage steppers leave the quantity as it is.
    fun isFixedQuantityMode(): Boolean = !AppSettings.isPredictionPercentagesEnabled

    // Detailed (grouped by category) rather than compact (alphabetical) prepping list.
    fun isDetailedViewEnabled(): Boolean = !AppSettings.getPrepThawAlphabeticalOrder()
}
