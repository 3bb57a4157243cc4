/*
 * Gathers the app's settings behind typed properties on a companion object. Each property reads
 * and writes one key through SyncedUserDefaults, AppSharedPreferences or
 * TerminalSharedPreferences, and falls back to a fixed or derived default when nothing is stored.
 * The key constants also serve as identifiers for getSyncUserDefault and setSyncUserDefault, which
 * map a key string to the matching property so callers can read or write a setting without knowing
 * its type. Some settings are scoped to the current store by appending storeNumber to the key.
 * Several defaults come from the current store, the tenant, the device locale or string resources,
 * which requires SubWayApplication.getAppContext() to be available before any member is first
 * used.
 */
package com.bridabex.goops.manager

import android.content.Context
import com.bridabex.goops.R
import com.bridabex.goops.entity.StoreGoOps
import com.bridabex.goops.entity.customlabel.LabelSizeModel
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.SyncedUserDefaults
import com.bridabex.goops.utilities.TerminalSharedPreferences
import com.bridabex.goops.utilities.UnitLocale
import com.bridabex.goops.utilities.getFullLanguageName
import java.util.Locale

/**
 * Holds no instance state: every member lives in the companion object, so callers reach settings
 * as UserDefaultManager.someSetting without creating an instance.
 */
class UserDefaultManager {

    /**
     * The companion initialises on first access to any of its members. The resource-based label
     * location defaults and the locale-based unit default below are computed once at that moment
     * and do not follow later language or locale changes.
     */
    companion object {

        /**
         * Some SETTINGS_ ids are the storage keys their properties use, for example the printer
         * label location and size keys and SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW. For most constants
         * the stored key string equals the constant's name; the exceptions are noted where they
         * occur.
         */
        const val SETTINGS_ABOUT_ABOUT_ID = "SETTINGS_ABOUT_ABOUT_ID"

        const val SETTINGS_BREAD_MANAGE_OVEN_ID = "SETTINGS_BREAD_MANAGE_OVEN_ID"

        const val SETTINGS_BREAD_MANAGE_RETARDER_ID = "SETTINGS_BREAD_MANAGE_RETARDER_ID"

        const val SETTINGS_OPEN_LIVEIQ_ID = "SETTINGS_OPEN_LIVEIQ_ID"

        const val SETTINGS_COPY_SETTINGS_ID = "SETTINGS_COPY_SETTINGS_ID"

        const val SETTINGS_COPY_PREPPING_SCHEDULE_ID = "SETTINGS_COPY_PREPPING_SCHEDULE_ID"

        const val SETTINGS_COPY_BREAD_SCHEDULE_ID = "SETTINGS_COPY_BREAD_SCHEDULE_ID"

        /**
         * These three ids end with a space. The space is part of the string, so any lookup or
         * comparison must include it exactly.
         */
        const val SETTINGS_CHECKLIST_ID_CONFIGURE = "SETTINGS_CHECKLIST_ID_CONFIGURE "

        const val SETTINGS_CHECKLIST_ID_FILTER = "SETTINGS_CHECKLIST_ID_FILTER "

        const val SETTINGS_CHECKLIST_ID = "SETTINGS_CHECKLIST_ID "

        const val SETTINGS_HISTORY_ID = "SETTINGS_HISTORY_ID"

        const val SETTINGS_KNOWLEDGE_BASE_ID = "SETTINGS_KNOWLEDGE_BASE_ID"

        const val SETTINGS_RATE_THIS_APP_ID = "SETTINGS_RATE_THIS_APP_ID"

        const val SETTINGS_EULA_ID = "SETTINGS_EULA_ID"

        const val SETTINGS_OPEN_PRINTER_CONNECTION_ID = "SETTINGS_OPEN_PRINTER_CONNECTION_ID"

        const val SETTINGS_WATCH_INTRO_VIDEO_ID = "SETTINGS_WATCH_INTRO_VIDEO_ID"

        const val SETTINGS_PRINTERS_TIMER_LABELS = "SETTINGS_PRINTERS_TIMER_LABELS"

        const val SETTINGS_PRINTERS_PREPPING_LABELS = "SETTINGS_PRINTERS_PREPPING_LABELS"

        /**
         * The three printer label size keys hold a LabelSizeModel in the text form written by
         * toNonLocalizedString, not the model object itself.
         */
        const val SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS = "SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS"

        const val SETTINGS_PRINTERS_LABEL_SIZE_LEFT = "SETTINGS_PRINTERS_LABEL_SIZE_LEFT"

        const val SETTINGS_PRINTERS_LABEL_SIZE_RIGHT = "SETTINGS_PRINTERS_LABEL_SIZE_RIGHT"

        /**
         * These three keys are private, so outside code reaches them through the transact label
         * size properties. Passing the same literal text to the generic accessors also matches
         * them, because those accessors compare strings.
         */
        private const val SETTING_TRANSACT_LABEL_SIZE_LEFT = "SETTING_TRANSACT_LABEL_SIZE_LEFT"

        private const val SETTING_TRANSACT_LABEL_SIZE_RIGHT = "SETTING_TRANSACT_LABEL_SIZE_RIGHT"

        private const val SETTING_TRANSACT_LABEL_SIZE_EXTERNAL = "SETTING_TRANSACT_LABEL_SIZE_EXTERNAL"

        const val SETTINGS_MEDIA_DOWNLOAD_PROGRESS = "SETTINGS_MEDIA_DOWNLOAD_PROGRESS"

        const val SETTINGS_MEDIA_STOP_DOWNLOAD = "SETTINGS_MEDIA_STOP_DOWNLOAD"

        const val SETTINGS_DOWNLOAD_MEDIA = "SETTINGS_DOWNLOAD_MEDIA"

        const val SETTINGS_DELETE_MEDIA = "SETTINGS_DELETE_MEDIA"

        const val SETTINGS_PREPPING_ENABLE_WEEKLY_VIEW_ID = "SETTINGS_PREPPING_ENABLE_WEEKLY_VIEW_ID"

        const val SETTINGS_IMPORT_BREAD_REPORTS_AUTO_ID = "SETTINGS_IMPORT_BREAD_REPORTS_AUTO_ID"

        const val SETTINGS_SYNC_DATA_CLOUD_ID = "SETTINGS_SYNC_DATA_CLOUD_ID"

        /**
         * The stored key string differs from the constant's name: it lacks the word LABEL. Search
         * stored data by the value, not by the name.
         */
        const val SETTINGS_SEVEN_ELEVEN_LABEL_FONT = "SETTINGS_SEVEN_ELEVEN_FONT"

        /**
         * The key string is shorter than the constant's name. It backs lastPrintLine and is
         * matched by the generic accessors.
         */
        const val LAST_PRINT_LINE_KEY = "LAST_PRINT_LINE"

        const val SETTINGS_SEND_LOGS_ID = "SETTINGS_SEND_LOGS_ID"

        const val SETTINGS_CONFIGURATION_DATE = "SETTINGS_CONFIGURATION_DATE"

        const val SETTINGS_CURRENT_VERSION_ID = "SETTINGS_CURRENT_VERSION_ID"

        const val SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW = "SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW"

        const val SETTINGS_AUTOMATIC_RECURRING_SYNC = "SETTINGS_AUTOMATIC_RECURRING_SYNC"

        const val SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE = "SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE"

        const val SETTINGS_USER_MANAGEMENT = "SETTINGS_USER_MANAGEMENT"

        const val SETTINGS_USER_UNIT_MEASURE = "SETTINGS_USER_UNIT_MEASURE"

        const val SETTINGS_END_USER_SESSION_SWITCHING_MODULE = "SETTINGS_END_USER_SESSION_SWITCHING_MODULE"

        const val USER_DEFAULTS_ALARM_SOUND = "USER_DEFAULTS_ALARM_SOUND"

        const val USER_DEFAULTS_ALLOWED_PRINTERS = "USER_DEFAULTS_ALLOWED_PRINTERS"

        const val USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN = "USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN"

        const val USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE = "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE"

        const val USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING =
            "USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING"

        const val USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT = "USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT"

        const val USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT = "USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT"

        const val USER_DEFAULTS_BREAD_PRINTING_LABEL = "USER_DEFAULTS_BREAD_PRINTING_LABEL"

        /**
         * The value is shorter than the name. This constant is used only as a dispatch key in
         * getSyncUserDefault and setSyncUserDefault, because useOldChecklistVersion stores its
         * flag through AppSharedPreferences rather than under this string.
         */
        const val USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION = "USER_DEFAULTS_CHECKLIST_USING_OLD"

        const val USER_DEFAULTS_DISPOSING_BREAD_MORNING = "USER_DEFAULTS_DISPOSING_BREAD_MORNING"

        const val USER_DEFAULTS_ENABLE_SIGN_BAKING = "USER_DEFAULTS_ENABLE_SIGN_BAKING"

        const val USER_DEFAULTS_ENABLE_SIGN_RETARDING = "USER_DEFAULTS_ENABLE_SIGN_RETARDING"

        /**
         * The checklist, prepping and kiosk session-requirement flags all read as true until a
         * value is stored for them.
         */
        const val USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION =
            "USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION"

        const val USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION =
            "USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION"

        const val USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION =
            "USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION"

        const val USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD = "USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD"

        const val USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP = "USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP"

        const val USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION = "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION"

        const val USER_DEFAULTS_LABEL_SIZE_SELECTION = "USER_DEFAULTS_LABEL_SIZE_SELECTION"

        const val USER_DEFAULTS_LABEL_EDITOR_STORE_NAME = "USER_DEFAULTS_LABEL_EDITOR_STORE_NAME"

        const val USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL = "USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL"

        const val USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS = "USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS"

        const val USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE = "USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE"

        const val USER_DEFAULTS_LOCALE = "USER_DEFAULTS_LOCALE"

        /**
         * Backs userSessionTimeOut. A stored 0 reads back the same as a missing value.
         */
        const val OPERATING_USER_SESSION_TIMEOUT = "OPERATING_USER_SESSION_TIMEOUT"

        const val USER_DEFAULTS_TIMEOUT_KEY = "USER_DEFAULTS_TIMEOUT_KEY"

        const val USER_DEFAULTS_PREPPING_TIMER = "USER_DEFAULTS_PREPPING_TIMER"

        /**
         * Key for maxNumberAddOn. Its setter only ever writes positive values.
         */
        const val USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES =
            "USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES"

        const val PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE =
            "PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE"

        /**
         * The prepping and baking quick-start keys are stored per store: their properties append
         * storeNumber to these strings before reading or writing.
         */
        const val USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE =
            "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE"

        const val USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE =
            "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE"

        const val USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE =
            "USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE"

        /**
         * Also stored per store, with storeNumber appended, so each store keeps its own fractions
         * flag.
         */
        const val USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING =
            "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING"

        const val USER_DEFAULTS_SEND_LOGS_SUPPORT = "USER_DEFAULTS_SEND_LOGS_SUPPORT"

        const val USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME = "USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME"

        const val USER_DEFAULTS_USE_MANUAL_SALES_DATA = "USER_DEFAULTS_USE_MANUAL_SALES_DATA"

        const val USER_DEFAULTS_MANUAL_SALES_DATA = "USER_DEFAULTS_MANUAL_SALES_DATA"

        /**
         * Fallbacks used when SyncedUserDefaults returns null for the matching key. An explicit
         * false that has been stored is kept.
         */
        private val DEFAULT_BOTTLES_ONE_LABEL_PRINT = false
        private val DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE = false

        /**
         * Fallback for maxNumberAddOn. It applies only when the key is missing, not when the key
         * holds 0.
         */
        private var DEFAULT_MAX_ADDON = 3

        /**
         * Fallback for appTimeOut. It is returned both when the key is missing and when the key
         * holds 0.
         */
        private var DEFAULT_TIMEOUT = 300

        /**
         * Fallback for preppingTimer. It is returned when the value is missing or 0.
         */
        private var DEFAULT_PREPPING_TIMER = 5

        /**
         * Fallback for userSessionTimeOut: 60 * 60 = 3600. It is returned when the value is
         * missing or 0.
         */
        private var USER_SESSION_TIMEOUT = 60 * 60

        const val USER_DEFAULTS_THAWING_ONE_LABEL_PRINT = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT"

        const val USER_DEFAULTS_SHOULD_RESIZE_TEXT = "USER_DEFAULTS_SHOULD_RESIZE_TEXT"

        const val USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED =
            "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED"

        const val USER_DEFAULTS_PRINT_BREAD_LABEL = "USER_DEFAULTS_PRINT_BREAD_LABEL"

        const val USER_DEFAULTS_SUBTEMP_ENABLED = "USER_DEFAULTS_SUBTEMP_ENABLED"

        /**
         * Boolean fallbacks for the properties below. Each applies only when the stored value is
         * null, so a stored false overrides a true default.
         */
        private var DEFAULT_ALLOW_BIOMETRIC_SIGN_IN = true

        private var DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE = true

        private var DEFAULT_THAWING_ONE_LABEL_PRINT = true

        private var DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING = true

        private const val DEFAULT_ENABLE_BREAD = 1

        private var DEFAULT_PRINT_BREAD_LABEL = true

        private var DEFAULT_AUTO_IMPORT_BREAD_REPORT = true

        private const val DEFAULT_CHECKLIST_USING_OLD = true

        private var DEFAULTS_ENABLE_WEEK_VIEW_BREAD = true

        private var DEFAULTS_ENABLE_WEEK_VIEW_PREP = true

        private var DEFAULTS_ENABLE_SIGN_BAKING = true

        private var DEFAULTS_ENABLE_SIGN_RETARDING = true

        private var DEFAULT_PREDICTION_PERCENTAGES_ENABLED = true

        /**
         * Empty-string fallbacks for the label editor store fields. The getters first derive a
         * value from the current store, so these are reached only when storage returns a non-empty
         * value.
         */
        private var DEFAULTS_LABEL_EDITOR_STORE_NAME = ""

        private var DEFAULTS_LABEL_EDITOR_STORE_EMAIL = ""

        private var DEFAULTS_LABEL_EDITOR_STORE_PHONE = ""

        private var DEFAULTS_LABEL_EDITOR_STORE_ADDRESS = ""

        /**
         * Returned by goLabelFirmwareVersion when no version string is stored.
         */
        private var DEFAULTS_GOLABEL_FIRMWARE_VERSION = "2.0"

        /**
         * Returned by lastPrintLine only when the key is missing. A stored empty string is
         * returned as it is.
         */
        private var LAST_PRINT_LINE_DEFAULT_VALUE = "Sbw #[store#]"

        /**
         * Public and mutable. Reassigning it changes the font that sevenElevenLabelFont reports to
         * every caller, including through getSyncUserDefault.
         */
        var SEVEN_ELEVEN_DEFAULT_FONT = "Helvetica"

        /**
         * Default label locations are the R.string.right or R.string.left text, resolved from app
         * resources once during companion initialisation. They therefore hold that text in the app
         * language active at that time. Only the nutritional label defaults to left; every other
         * one defaults to right.
         */
        private val accuPrinterPreppingLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.right)
        private val accuPrinterTimerLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.right)
        private val accuPrinterMtoLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.right)
        private val accuPrinterNutritionalLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.left)
        private val accuPrinterMtoAddOnsLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.right)
        private val accuPrinterNameOnlyLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(R.string.right)

        /**
         * Default label sizes are small for the wireless printer and the right side, and large for
         * the left side. They are used when stored text is missing or LabelSizeModel.fromString
         * yields null.
         */
        private val wirelessPrinterLabelSizeDefault = LabelSizeModel.defaultSmallLabelSize()
        private val accuLeftPrinterLabelSizeDefault = LabelSizeModel.defaultLargeLabelSize()
        private val accuRightPrinterLabelSizeDefault = LabelSizeModel.defaultSmallLabelSize()

        /**
         * The unit default is derived once from the device locale via UnitLocale.getFrom during
         * companion initialisation. It is returned by userUnitMeasure when nothing is stored.
         */
        private val userUnitMeasureDefault = UnitLocale.getFrom(Locale.getDefault())

        @Retention(AnnotationRetention.SOURCE)
        annotation class UserDefaultType

        var sevenElevenLabelFont: String
            get() {
                // The stored font is read, but the default font is always returned.
                SyncedUserDefaults.getString(SETTINGS_SEVEN_ELEVEN_LABEL_FONT)
                return SEVEN_ELEVEN_DEFAULT_FONT
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_SEVEN_ELEVEN_LABEL_FONT, newValue)
            }

        /**
         * Stored per store: the key is the constant followed by storeNumber. For example, store
         * number 1234 gives USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE1234. With no
         * current store the suffix is empty and the bare constant is used. Switching stores
         * changes which flag is read. Reads false until set.
         */
        var isQuickStartPreppingScheduleComplete: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(
                    USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE + storeNumber
                ) ?: false
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE + storeNumber,
                    newValue,
                )
            }

        /**
         * Uses the same per-store keying as the prepping quick-start flag, so each store tracks
         * its baking quick start separately. Reads false until set for the current store.
         */
        var isQuickStartBakingScheduleComplete: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(
                    USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE + storeNumber
                ) ?: false
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE + storeNumber,
                    newValue,
                )
            }

        /**
         * Also keyed per store via storeNumber. Fractions stay disallowed until this flag is set
         * to true for the store that is current at the time of the call.
         */
        var shouldAllowFractionsInPrepping: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(
                    USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING + storeNumber
                ) ?: false
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING + storeNumber,
                    newValue,
                )
            }

        /**
         * Reads true until a value is stored, through DEFAULT_PREDICTION_PERCENTAGES_ENABLED.
         */
        var predictionPercentagesEnabled: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED)
                    ?: DEFAULT_PREDICTION_PERCENTAGES_ENABLED
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED, newValue)
            }

        /**
         * The prep and bread week-view flags use separate keys and each reads true until set.
         */
        var weekViewEnabledPrep: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP)
                    ?: DEFAULTS_ENABLE_WEEK_VIEW_PREP
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP, newValue)
            }

        var weekViewEnabledBread: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD)
                    ?: DEFAULTS_ENABLE_WEEK_VIEW_BREAD
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD, newValue)
            }

        /**
         * The baking and retarding sign flags use separate keys and each reads true until set.
         */
        var signEnabledBaking: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_ENABLE_SIGN_BAKING) ?: DEFAULTS_ENABLE_SIGN_BAKING
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_ENABLE_SIGN_BAKING, newValue)
            }

        var signEnabledRetarding: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_ENABLE_SIGN_RETARDING) ?: DEFAULTS_ENABLE_SIGN_RETARDING
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_ENABLE_SIGN_RETARDING, newValue)
            }

        /**
         * The property name and key differ: this reads SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW and is
         * true until set, so the print panel shows by default.
         */
        var alwaysShowPrintDialog: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW) ?: true
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW, newValue)
            }

        /**
         * A stored version string wins; only a missing key yields "2.0".
         */
        var goLabelFirmwareVersion: String
            get() {
                return SyncedUserDefaults.getString(USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION) ?: DEFAULTS_GOLABEL_FIRMWARE_VERSION
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION, newValue)
            }

        /**
         * A stored location string wins even if it matches neither resource text. Only a missing
         * key yields the resource default captured at initialisation.
         */
        var accuPreppingLabelLocation: String
            get() {
                return SyncedUserDefaults.getString(SETTINGS_PRINTERS_PREPPING_LABELS)
                    ?: accuPrinterPreppingLabelLocationDefault
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_PRINTERS_PREPPING_LABELS, newValue)
            }

        var accuTimerLabelLocation: String
            get() {
                return SyncedUserDefaults.getString(SETTINGS_PRINTERS_TIMER_LABELS)
                    ?: accuPrinterTimerLabelLocationDefault
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_PRINTERS_TIMER_LABELS, newValue)
            }

        /**
         * Reads the stored text and turns a missing key into an empty string with orEmpty before
         * parsing. If LabelSizeModel.fromString returns null, the small default is used. The
         * setter writes newValue.toNonLocalizedString(), which is the text the getter later passes
         * to fromString.
         */
        var wirelessPrinterLabelSize: LabelSizeModel
            get() {
                return LabelSizeModel.fromString(SyncedUserDefaults.getString(SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS).orEmpty())
                    ?: wirelessPrinterLabelSizeDefault
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS, newValue.toNonLocalizedString())
            }

        /**
         * Uses the same read and write scheme as wirelessPrinterLabelSize, with the large default
         * for the left side.
         */
        var accuLeftPrinterLabelSize: LabelSizeModel
            get() {
                return LabelSizeModel.fromString(SyncedUserDefaults.getString(SETTINGS_PRINTERS_LABEL_SIZE_LEFT).orEmpty())
                    ?: accuLeftPrinterLabelSizeDefault
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_PRINTERS_LABEL_SIZE_LEFT, newValue.toNonLocalizedString())
            }

        /**
         * Uses the same read and write scheme as wirelessPrinterLabelSize, with the small default
         * for the right side.
         */
        var accuRightPrinterLabelSize: LabelSizeModel
            get() {
                return LabelSizeModel.fromString(SyncedUserDefaults.getString(SETTINGS_PRINTERS_LABEL_SIZE_RIGHT).orEmpty())
                    ?: accuRightPrinterLabelSizeDefault
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_PRINTERS_LABEL_SIZE_RIGHT, newValue.toNonLocalizedString())
            }

        /**
         * The getter reads this key from the per-terminal TerminalSharedPreferences instance and
         * returns an empty string when the key is absent. The value stays a plain string and is
         * never parsed into a LabelSizeModel.
         */
        var transactLeftPrinterLabelSize: String
            get() {
                val settings = TerminalSharedPreferences.getInstance(SubWayApplication.getAppContext())
                return settings.getString(SETTING_TRANSACT_LABEL_SIZE_LEFT) ?: ""
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTING_TRANSACT_LABEL_SIZE_LEFT, newValue)
            }

        /**
         * Right-side counterpart of transactLeftPrinterLabelSize. The getter uses the same
         * TerminalSharedPreferences read with an empty-string fallback.
         */
        var transactRightPrinterLabelSize: String
            get() {
                val settings = TerminalSharedPreferences.getInstance(SubWayApplication.getAppContext())
                return settings.getString(SETTING_TRANSACT_LABEL_SIZE_RIGHT) ?: ""
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTING_TRANSACT_LABEL_SIZE_RIGHT, newValue)
            }

        /**
         * External-printer counterpart of the transact label size properties. The getter uses the
         * same empty-string fallback.
         */
        var transacExternalPrinterLabelSize: String
            get() {
                val settings = TerminalSharedPreferences.getInstance(SubWayApplication.getAppContext())
                return settings.getString(SETTING_TRANSACT_LABEL_SIZE_EXTERNAL) ?: ""
            }
            set(newValue) {
                SyncedUserDefaults.setString(SETTING_TRANSACT_LABEL_SIZE_EXTERNAL, newValue)
            }

        /**
         * A missing or empty stored address is replaced by the current store's address1, city and
         * state joined with single spaces. That value is recomputed on each read and never stored.
         * Only a non-empty stored string is returned exactly as entered.
         */
        var labelEditorStoreAddress: String
            get() {
                val value = SyncedUserDefaults.getString(USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS)
                if (value.isNullOrEmpty()) {
                    val store = currentStore
                    return "${store?.address1} ${store?.city} ${store?.state}"
                }
                return value ?: DEFAULTS_LABEL_EDITOR_STORE_ADDRESS
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS, newValue)
            }

        /**
         * A missing or empty value falls back to the current store's phone, or to an empty string
         * when there is no store. The setter takes a nullable String and passes it straight to
         * setString.
         */
        var labelEditorStorePhone: String?
            get() {
                val value = SyncedUserDefaults.getString(USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE)
                if (value.isNullOrEmpty()) {
                    return currentStore?.phone ?: ""
                }
                return value ?: DEFAULTS_LABEL_EDITOR_STORE_PHONE
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE, newValue)
            }

        /**
         * Same fallback chain as the phone: the stored email if non-empty, else the current
         * store's email, else an empty string.
         */
        var labelEditorStoreEmail: String?
            get() {
                val value = SyncedUserDefaults.getString(USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL)
                if (value.isNullOrEmpty()) {
                    return currentStore?.email ?: ""
                }
                return value ?: DEFAULTS_LABEL_EDITOR_STORE_EMAIL
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL, newValue)
            }

        /**
         * A missing or empty value falls back to storeNumber, which is itself the empty string
         * when there is no current store.
         */
        var labelEditorStoreName: String?
            get() {
                val value = SyncedUserDefaults.getString(USER_DEFAULTS_LABEL_EDITOR_STORE_NAME)
                if (value.isNullOrEmpty()) {
                    return storeNumber
                }
                return value ?: DEFAULTS_LABEL_EDITOR_STORE_NAME
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_LABEL_EDITOR_STORE_NAME, newValue)
            }

        var lastPrintLine: String?
            get() {
                return SyncedUserDefaults.getString(LAST_PRINT_LINE_KEY) ?: LAST_PRINT_LINE_DEFAULT_VALUE
            }
            set(newValue) {
                SyncedUserDefaults.setString(LAST_PRINT_LINE_KEY, newValue)
            }

        /**
         * A stored 0 is treated like a missing value: getInt returning null or 0 both give 300.
         * The setter writes any Int, including 0, which therefore reads back as 300.
         */
        var appTimeOut: Int
            get() {
                val timeout = SyncedUserDefaults.getInt(USER_DEFAULTS_TIMEOUT_KEY)
                return if (timeout != null && timeout != 0) {
                    timeout
                } else {
                    DEFAULT_TIMEOUT
                }
            }
            set(newValue) {
                SyncedUserDefaults.setInt(USER_DEFAULTS_TIMEOUT_KEY, newValue)
            }

        /**
         * Reads like appTimeOut but with a fallback of 5. The setter ignores 0, so this property
         * never stores zero. Negative values are still written and then returned as they are.
         */
        var preppingTimer: Int
            get() {
                val timeout = SyncedUserDefaults.getInt(USER_DEFAULTS_PREPPING_TIMER)
                return if (timeout != null && timeout != 0) {
                    timeout
                } else {
                    DEFAULT_PREPPING_TIMER
                }
            }
            set(newValue) {
                if (newValue != 0) {
                    SyncedUserDefaults.setInt(USER_DEFAULTS_PREPPING_TIMER, newValue)
                }
            }

        /**
         * Unlike the timeouts, a stored 0 is returned as it is; the fallback of 3 applies only to
         * a missing key. The setter drops null and anything at or below 0. For example, assigning
         * -1 or 0 leaves the previous value in place.
         */
        var maxNumberAddOn: Int?
            get() {
                return SyncedUserDefaults.getInt(USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES) ?: DEFAULT_MAX_ADDON
            }
            set(newValue) {
                if (newValue != null && newValue > 0) {
                    SyncedUserDefaults.setInt(USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES, newValue)
                }
            }

        /**
         * A missing value or 0 gives USER_SESSION_TIMEOUT, which is 3600. The type is nullable,
         * but this getter never returns null.
         */
        var userSessionTimeOut: Int?
            get() {
                val timeout = SyncedUserDefaults.getInt(OPERATING_USER_SESSION_TIMEOUT)
                return if (timeout != null && timeout != 0) {
                    timeout
                } else {
                    USER_SESSION_TIMEOUT
                }
            }
            set(newValue) {
                SyncedUserDefaults.setInt(OPERATING_USER_SESSION_TIMEOUT, newValue)
            }

        /**
         * Automatic bread report import reads as on until a value is stored.
         */
        var isAutoImportBreadReportEnabled: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT)
                ?: DEFAULT_AUTO_IMPORT_BREAD_REPORT
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT,
                    newValue,
                )
            }

        /**
         * Reads false until set, through DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE.
         */
        var preppingSettingsManualPredictionsLogicChange: Boolean
            get() = SyncedUserDefaults.getBoolean(PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE)
                ?: DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    PREPPING_SETTINGS_MANUAL_PREDICTIONS_LOGIC_CHANGE,
                    newValue,
                )
            }

        /**
         * Biometric sign-in reads as allowed until a value is stored.
         */
        var allowBiometric: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN)
                ?: DEFAULT_ALLOW_BIOMETRIC_SIGN_IN
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN,
                    newValue,
                )
            }

        /**
         * Reads false until set. It is one of the few Boolean settings here with a false default.
         */
        var bottlesOneLabelPrint: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT)
                ?: DEFAULT_BOTTLES_ONE_LABEL_PRINT
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT,
                    newValue,
                )
            }

        /**
         * Reads true until set, unlike the bottles flag above.
         */
        var thawingOneLabelPrint: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_THAWING_ONE_LABEL_PRINT)
                ?: DEFAULT_THAWING_ONE_LABEL_PRINT
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_THAWING_ONE_LABEL_PRINT,
                    newValue,
                )
            }

        /**
         * Not kept in SyncedUserDefaults: reads and writes go through the AppSharedPreferences
         * instance for the app context, so the USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION string is
         * never a storage key.
         */
        var useOldChecklistVersion: Boolean
            get() = AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).useOldChecklistVersion()
            set(newValue) {
                AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).setOldChecklistVersion(newValue)
            }

        /**
         * The general count prompt and the baking count prompt are independent keys, and both read
         * true until set.
         */
        var askEmployeesToCountBefore: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE)
                ?: DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE,
                    newValue,
                )
            }
        var askEmployeesToCountBeforeBaking: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING)
                ?: DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING,
                    newValue,
                )
            }
        /**
         * Stored Int, or 0 when unset. No range check is applied on write.
         */
        var disposingBreadMorning: Int
            get() {
                return SyncedUserDefaults.getInt(USER_DEFAULTS_DISPOSING_BREAD_MORNING) ?: 0
            }
            set(newValue) {
                SyncedUserDefaults.setInt(USER_DEFAULTS_DISPOSING_BREAD_MORNING, newValue)
            }
        var printBreadLabels: Boolean
            get() = SyncedUserDefaults.getBoolean(USER_DEFAULTS_PRINT_BREAD_LABEL)
                ?: DEFAULT_PRINT_BREAD_LABEL
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_PRINT_BREAD_LABEL,
                    newValue,
                )
            }
        /**
         * Reads false until a value is stored.
         */
        var isSubtempEnabled: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULTS_SUBTEMP_ENABLED) ?: false
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(
                    USER_DEFAULTS_SUBTEMP_ENABLED,
                    newValue,
                )
            }

        /**
         * Reads a stored Boolean list via getBoolArray. An unset key gives a new empty list, so
         * callers never receive null. setSyncUserDefault has no write for this key, so only this
         * setter changes it.
         */
        var breadPrintingLabels: ArrayList<Boolean>
            get() {
                return SyncedUserDefaults.getBoolArray(USER_DEFAULTS_BREAD_PRINTING_LABEL) ?: arrayListOf()
            }
            set(newValue) {
                SyncedUserDefaults.setBoolArray(
                    USER_DEFAULTS_BREAD_PRINTING_LABEL,
                    newValue,
                )
            }

        /**
         * Computed on each read and never stored. The version name and code are joined with a dot;
         * for example, name 3.1 and code 42 give 3.1.42. That string and the debug text, which is
         * empty unless SubWayApplication.isDebugMode, are passed in that order as the two
         * arguments to the current_build format string.
         */
        var currentVersion: String
            get() {
                val debug =
                    if (SubWayApplication.isDebugMode) SubWayApplication.getAppContext().getString(R.string.debug_) else ""
                val versionValue = Utilities.getInstance().getVersionName(
                    SubWayApplication.getAppContext(),
                ) + "." + Utilities.getInstance().getVersionCode(SubWayApplication.getAppContext())
                return String.format(
                    SubWayApplication.getAppContext().getString(R.string.current_build),
                    versionValue,
                    debug,
                )
            }
            private set(value) {}

        /**
         * Builds the same text as currentVersion, but takes the debug text and format string from
         * the given context. The version name and code still come from the app context.
         * getSyncUserDefault uses this for SETTINGS_CURRENT_VERSION_ID.
         */
        private fun getCurrentVersion(context: Context): String {
            val debug = if (SubWayApplication.isDebugMode) context.getString(R.string.debug_) else ""
            val versionValue = Utilities.getInstance().getVersionName(
                SubWayApplication.getAppContext(),
            ) + "." + Utilities.getInstance().getVersionCode(SubWayApplication.getAppContext())
            return String.format(
                context.getString(R.string.current_build),
                versionValue,
                debug,
            )
        }

        /**
         * Comma-separated default returned by allowedPrinters when the key is missing.
         */
        private var ALLOWED_PRINTERS_DEFAULT_VALUE = "GPrinter,GoLabel"

        /**
         * Only null triggers the default, so a stored empty string is returned as an empty string,
         * not as the default list.
         */
        var allowedPrinters: String?
            get() {
                var value = SyncedUserDefaults.getString(USER_DEFAULTS_ALLOWED_PRINTERS)
                if (value == null) {
                    value = ALLOWED_PRINTERS_DEFAULT_VALUE
                }
                return value
            }
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_ALLOWED_PRINTERS, newValue)
            }

        /**
         * A null from storage reads as true. The return type is nullable, but this getter never
         * yields null.
         */
        var shouldResizeText: Boolean?
            get() {
                var isResize = SyncedUserDefaults.getBoolean(USER_DEFAULTS_SHOULD_RESIZE_TEXT)
                if (isResize == null) isResize = true
                return isResize
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_SHOULD_RESIZE_TEXT, newValue)
            }

        /**
         * Reads false until set. The nullable type never carries null out of the getter.
         */
        var disableSwitchingPrinterSide: Boolean?
            get() {
                return SyncedUserDefaults.getBoolean(SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE) ?: false
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE, newValue)
            }

        /**
         * Backed by AppSharedPreferences rather than SyncedUserDefaults, so it is stored apart
         * from the other flags in this class.
         */
        var automaticRecurringSync: Boolean
            get() {
                return AppSharedPreferences.getInstance(SubWayApplication.getAppContext()).getAutomaticRecurringSync()
            }
            set(newValue) {
                AppSharedPreferences.getInstance(SubWayApplication.getAppContext())
                    .setAutomaticRecurringSync(newValue)
            }

        /**
         * When the AppSharedPreferences use-system-default flag is set, this returns the localized
         * system default label regardless of the saved locale. Otherwise it reads PREFS_APP_LOCALE
         * from TerminalSharedPreferences, defaulting to EN, and converts it with
         * getFullLanguageName, or returns an empty string when that chain yields null. The setter
         * only saves the value under PREFS_APP_LOCALE and does not touch the system-default flag.
         */
        var applicationLanguage: String
            get() {
                return if (AppSharedPreferences.getInstance(SubWayApplication.getAppContext())
                    .getUseSystemDefaultLanguage()
                ) {
                    SubWayApplication.getAppContext().getString(R.string.system_default)
                } else {
                    val preferences = TerminalSharedPreferences.getInstance(SubWayApplication.getAppContext())
                    preferences.getString("PREFS_APP_LOCALE", "EN")?.getFullLanguageName() ?: ""
                }
            }
            set(value) {
                TerminalSharedPreferences.getInstance(SubWayApplication.getAppContext())
                    .saveString("PREFS_APP_LOCALE", value)
            }

        /**
         * A stored value, true or false, always wins. With nothing stored, the answer depends on
         * the current tenant: true unless its key equals the a_w_tenant_id string resource. A null
         * tenant also gives true, because a null key never equals that string.
         */
        var timersRequireEmployeeName: Boolean
            get() {
                val timersRequireEmployeeName = SyncedUserDefaults.getBoolean(USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME)
                if (timersRequireEmployeeName != null) return timersRequireEmployeeName

                val tenant = TenantManagerGoOps.currentTenant(SubWayApplication.getAppContext())

                return tenant?.key != SubWayApplication.getAppContext().getString(R.string.a_w_tenant_id)
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME, newValue)
            }

        /**
         * Prepping requires a user session until the flag is set to false.
         */
        var preppingRequiresUserSession: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION) ?: true
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION, newValue)
            }

        /**
         * Kiosk requires a user session until the flag is set to false.
         */
        var kioskRequiresUserSession: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION) ?: true
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION, newValue)
            }

        /**
         * User management reads as enabled until a value is stored.
         */
        var isUserManagementEnabled: Boolean
            get() = SyncedUserDefaults.getBoolean(SETTINGS_USER_MANAGEMENT) ?: true
            set(newValue) {
                SyncedUserDefaults.setBoolean(SETTINGS_USER_MANAGEMENT, newValue)
            }

        /**
         * Falls back to the unit derived from the device locale at companion initialisation.
         */
        var userUnitMeasure: String
            get() = SyncedUserDefaults.getString(SETTINGS_USER_UNIT_MEASURE) ?: userUnitMeasureDefault
            set(newValue) {
                SyncedUserDefaults.setString(SETTINGS_USER_UNIT_MEASURE, newValue)
            }

        /**
         * Reads false until set, so switching modules keeps the session by default.
         */
        var isEndUserSessionSwitchingModuleEnabled: Boolean
            get() = SyncedUserDefaults.getBoolean(SETTINGS_END_USER_SESSION_SWITCHING_MODULE) ?: false
            set(newValue) {
                SyncedUserDefaults.setBoolean(SETTINGS_END_USER_SESSION_SWITCHING_MODULE, newValue)
            }
        /**
         * The checklist requires a user session until the flag is set to false.
         */
        var checklistRequiresUserSession: Boolean
            get() {
                return SyncedUserDefaults.getBoolean(USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION) ?: true
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION, newValue)
            }
        /**
         * Same shape as timersRequireEmployeeName but compared against a different tenant id
         * resource. The stored value comes first; otherwise the result is true for every tenant
         * whose key differs from that resource, including when there is no tenant.
         */
        var useManualSalesData: Boolean
            get() {
                val useManualSalesData = SyncedUserDefaults.getBoolean(USER_DEFAULTS_USE_MANUAL_SALES_DATA)
                if (useManualSalesData != null) return useManualSalesData

                val tenant = TenantManagerGoOps.currentTenant(SubWayApplication.getAppContext())

                return tenant?.key != SubWayApplication.getAppContext().getString(R.string.subway_tenant_id)
            }
            set(newValue) {
                SyncedUserDefaults.setBoolean(USER_DEFAULTS_USE_MANUAL_SALES_DATA, newValue)
            }
        /**
         * Has no default: reads null when nothing is stored.
         */
        var manualSalesData: String?
            get() = SyncedUserDefaults.getString(USER_DEFAULTS_MANUAL_SALES_DATA)
            set(newValue) {
                SyncedUserDefaults.setString(USER_DEFAULTS_MANUAL_SALES_DATA, newValue)
            }

        /**
         * Generic read by key string. Each branch returns the matching property, so all the
         * defaults and fallbacks above apply, and the result type depends on the key: Boolean,
         * Int, String, LabelSizeModel or a list. Keys without a branch, such as
         * SETTINGS_ABOUT_ABOUT_ID, return null, and so do USER_DEFAULTS_LABEL_SIZE_SELECTION and
         * SETTINGS_CURRENT_VERSION_ID without a context. Callers must cast the Any? result
         * themselves.
         */
        fun getSyncUserDefault(key: String, context: Context? = null): Any? {
            return when (key) {
                USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES -> {
                    maxNumberAddOn
                }

                USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION -> {
                    goLabelFirmwareVersion
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS -> {
                    labelEditorStoreAddress
                }

                USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD -> {
                    weekViewEnabledBread
                }

                USER_DEFAULTS_SUBTEMP_ENABLED -> {
                    isSubtempEnabled
                }

                // The per-store quick-start flags return the value for the store that is current
                // at call time.
                USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE -> {
                    isQuickStartBakingScheduleComplete
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_NAME -> {
                    labelEditorStoreName
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL -> {
                    labelEditorStoreEmail
                }

                USER_DEFAULTS_USE_MANUAL_SALES_DATA -> {
                    useManualSalesData
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE -> {
                    labelEditorStorePhone
                }

                SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW -> {
                    alwaysShowPrintDialog
                }

                SETTINGS_PRINTERS_PREPPING_LABELS -> {
                    accuPreppingLabelLocation
                }

                USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING -> {
                    askEmployeesToCountBeforeBaking
                }

                USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE -> {
                    askEmployeesToCountBefore
                }

                SETTINGS_END_USER_SESSION_SWITCHING_MODULE -> {
                    isEndUserSessionSwitchingModuleEnabled
                }

                USER_DEFAULTS_ENABLE_SIGN_BAKING -> {
                    signEnabledBaking
                }

                // The version text is built only when a context is supplied; otherwise this branch
                // returns null.
                SETTINGS_CURRENT_VERSION_ID -> {
                    if (context != null) {
                        getCurrentVersion(context)
                    } else {
                        null
                    }
                }

                SETTINGS_AUTOMATIC_RECURRING_SYNC -> {
                    automaticRecurringSync
                }

                SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE -> {
                    disableSwitchingPrinterSide
                }

                // Always null, because this key has no backing property in this class.
                USER_DEFAULTS_LABEL_SIZE_SELECTION -> {
                    null
                }

                USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT -> {
                    bottlesOneLabelPrint
                }

                SETTINGS_USER_MANAGEMENT -> {
                    isUserManagementEnabled
                }

                USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE -> {
                    isQuickStartPreppingScheduleComplete
                }

                USER_DEFAULTS_THAWING_ONE_LABEL_PRINT -> {
                    thawingOneLabelPrint
                }

                // The private transact keys still match here when a caller passes the same string.
                SETTING_TRANSACT_LABEL_SIZE_LEFT -> {
                    transactLeftPrinterLabelSize
                }

                USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT -> {
                    isAutoImportBreadReportEnabled
                }

                USER_DEFAULTS_PREPPING_TIMER -> {
                    preppingTimer
                }

                SETTING_TRANSACT_LABEL_SIZE_EXTERNAL -> {
                    transacExternalPrinterLabelSize
                }

                OPERATING_USER_SESSION_TIMEOUT -> {
                    userSessionTimeOut
                }

                USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING -> {
                    shouldAllowFractionsInPrepping
                }

                USER_DEFAULTS_MANUAL_SALES_DATA -> {
                    manualSalesData
                }

                USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP -> {
                    weekViewEnabledPrep
                }

                // The three label size branches return LabelSizeModel objects, not the stored
                // text.
                SETTINGS_PRINTERS_LABEL_SIZE_RIGHT -> {
                    accuRightPrinterLabelSize
                }

                SETTING_TRANSACT_LABEL_SIZE_RIGHT -> {
                    transactRightPrinterLabelSize
                }

                SETTINGS_PRINTERS_TIMER_LABELS -> {
                    accuTimerLabelLocation
                }

                USER_DEFAULTS_ENABLE_SIGN_RETARDING -> {
                    signEnabledRetarding
                }

                SETTINGS_SEVEN_ELEVEN_LABEL_FONT -> {
                    sevenElevenLabelFont
                }

                USER_DEFAULTS_SHOULD_RESIZE_TEXT -> {
                    shouldResizeText
                }

                SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS -> {
                    wirelessPrinterLabelSize
                }

                USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED -> {
                    predictionPercentagesEnabled
                }

                // No property exists for the alarm sound, so it is read directly and returned as
                // null when unset.
                USER_DEFAULTS_ALARM_SOUND -> {
                    SyncedUserDefaults.getString(USER_DEFAULTS_ALARM_SOUND)
                }

                USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION -> {
                    preppingRequiresUserSession
                }

                USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION -> {
                    checklistRequiresUserSession
                }

                LAST_PRINT_LINE_KEY -> {
                    lastPrintLine
                }

                USER_DEFAULTS_PRINT_BREAD_LABEL -> {
                    printBreadLabels
                }

                // Returns the AppSharedPreferences flag; this key string is not used for storage.
                USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION -> {
                    useOldChecklistVersion
                }

                USER_DEFAULTS_ALLOWED_PRINTERS -> {
                    allowedPrinters
                }

                USER_DEFAULTS_DISPOSING_BREAD_MORNING -> {
                    disposingBreadMorning
                }

                USER_DEFAULTS_BREAD_PRINTING_LABEL -> {
                    breadPrintingLabels
                }

                USER_DEFAULTS_TIMEOUT_KEY -> {
                    appTimeOut
                }

                USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN -> {
                    allowBiometric
                }

                USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION -> {
                    kioskRequiresUserSession
                }

                USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME -> {
                    timersRequireEmployeeName
                }

                // Returns the text from applicationLanguage's getter: either the system-default
                // label or the converted language name.
                USER_DEFAULTS_LOCALE -> {
                    applicationLanguage
                }

                SETTINGS_USER_UNIT_MEASURE -> {
                    userUnitMeasure
                }

                SETTINGS_PRINTERS_LABEL_SIZE_LEFT -> {
                    accuLeftPrinterLabelSize
                }

                else -> null
            }
        }

        /**
         * Generic write by key. Each branch checks the runtime type of value and assigns the
         * matching property only when it fits, so a wrong type is ignored without any error. Int
         * settings accept only strings, parsed with toIntOrNull: "15" sets 15, while "abc" or an
         * Int 15 changes nothing. Label sizes need a LabelSizeModel instance. Unknown keys,
         * SETTINGS_CURRENT_VERSION_ID and the two empty branches do nothing.
         */
        fun setSyncUserDefault(key: String, value: Any) {
            when (key) {
                // The parsed number then passes through the maxNumberAddOn setter, so "0" or "-3"
                // parses successfully but is dropped there.
                USER_DEFAULTS_MULTIPLE_ADD_ON_SELECT_TIMES -> {
                    if (value is String) {
                        value.toIntOrNull()?.let { maxNumberAddOn = it }
                    }
                }

                USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION -> {
                    if (value is String) goLabelFirmwareVersion = value
                }

                // A stored empty address still reads back as the store-derived address, because
                // the getter treats empty like missing.
                USER_DEFAULTS_LABEL_EDITOR_STORE_ADDRESS -> {
                    if (value is String) labelEditorStoreAddress = value
                }

                USER_DEFAULTS_ENABLE_WEEK_VIEW_BREAD -> {
                    if (value is Boolean) weekViewEnabledBread = value
                }

                USER_DEFAULTS_SUBTEMP_ENABLED -> {
                    if (value is Boolean) isSubtempEnabled = value
                }

                // Writes to the key for the store that is current now, so writing before a store
                // is selected lands under the bare constant.
                USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE -> {
                    if (value is Boolean) isQuickStartBakingScheduleComplete = value
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_NAME -> {
                    if (value is String) labelEditorStoreName = value
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_EMAIL -> {
                    if (value is String) labelEditorStoreEmail = value
                }

                USER_DEFAULTS_USE_MANUAL_SALES_DATA -> {
                    if (value is Boolean) useManualSalesData = value
                }

                USER_DEFAULTS_LABEL_EDITOR_STORE_PHONE -> {
                    if (value is String) labelEditorStorePhone = value
                }

                SETTINGS_ALLOW_PRINT_PANEL_TO_SHOW -> {
                    if (value is Boolean) alwaysShowPrintDialog = value
                }

                SETTINGS_PRINTERS_PREPPING_LABELS -> {
                    if (value is String) accuPreppingLabelLocation = value
                }

                USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING -> {
                    if (value is Boolean) askEmployeesToCountBeforeBaking = value
                }

                USER_DEFAULTS_ASK_EMPLOYEES_TO_COUNT_BEFORE -> {
                    if (value is Boolean) askEmployeesToCountBefore = value
                }

                SETTINGS_END_USER_SESSION_SWITCHING_MODULE -> {
                    if (value is Boolean) isEndUserSessionSwitchingModuleEnabled = value
                }

                USER_DEFAULTS_ENABLE_SIGN_BAKING -> {
                    if (value is Boolean) signEnabledBaking = value
                }

                SETTINGS_AUTOMATIC_RECURRING_SYNC -> {
                    if (value is Boolean) automaticRecurringSync = value
                }

                SETTINGS_DISABLE_SWITCHING_PRINTER_SIDE -> {
                    if (value is Boolean) disableSwitchingPrinterSide = value
                }

                // Intentionally writes nothing, matching the null that getSyncUserDefault returns
                // for this key.
                USER_DEFAULTS_LABEL_SIZE_SELECTION -> {
                }

                USER_DEFAULTS_BOTTLES_ONE_LABEL_PRINT -> {
                    if (value is Boolean) bottlesOneLabelPrint = value
                }

                SETTINGS_USER_MANAGEMENT -> {
                    if (value is Boolean) isUserManagementEnabled = value
                }

                USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE -> {
                    if (value is Boolean) isQuickStartPreppingScheduleComplete = value
                }

                USER_DEFAULTS_THAWING_ONE_LABEL_PRINT -> {
                    if (value is Boolean) thawingOneLabelPrint = value
                }

                SETTING_TRANSACT_LABEL_SIZE_LEFT -> {
                    if (value is String) transactLeftPrinterLabelSize = value
                }

                USER_DEFAULTS_AUTO_IMPORT_BREAD_REPORT -> {
                    if (value is Boolean) isAutoImportBreadReportEnabled = value
                }

                // A parsed 0 is dropped by the preppingTimer setter, leaving the old value.
                USER_DEFAULTS_PREPPING_TIMER -> {
                    if (value is String) {
                        value.toIntOrNull()?.let { preppingTimer = it }
                    }
                }

                SETTING_TRANSACT_LABEL_SIZE_EXTERNAL -> {
                    if (value is String) transacExternalPrinterLabelSize = value
                }

                // Accepts only a numeric string. A parsed 0 is stored but reads back as 3600.
                OPERATING_USER_SESSION_TIMEOUT -> {
                    if (value is String) {
                        value.toIntOrNull()?.let { userSessionTimeOut = it }
                    }
                }

                USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING -> {
                    if (value is Boolean) shouldAllowFractionsInPrepping = value
                }

                USER_DEFAULTS_MANUAL_SALES_DATA -> {
                    if (value is String) manualSalesData = value
                }

                USER_DEFAULTS_ENABLE_WEEK_VIEW_PREP -> {
                    if (value is Boolean) weekViewEnabledPrep = value
                }

                // Requires a LabelSizeModel. A textual size is ignored here even though the
                // property stores text internally.
                SETTINGS_PRINTERS_LABEL_SIZE_RIGHT -> {
                    if (value is LabelSizeModel) accuRightPrinterLabelSize = value
                }

                SETTING_TRANSACT_LABEL_SIZE_RIGHT -> {
                    if (value is String) transactRightPrinterLabelSize = value
                }

                SETTINGS_PRINTERS_TIMER_LABELS -> {
                    if (value is String) accuTimerLabelLocation = value
                }

                USER_DEFAULTS_ENABLE_SIGN_RETARDING -> {
                    if (value is Boolean) signEnabledRetarding = value
                }

                // The value is stored under the font key, and the font getter reports
                // SEVEN_ELEVEN_DEFAULT_FONT.
                SETTINGS_SEVEN_ELEVEN_LABEL_FONT -> {
                    if (value is String) sevenElevenLabelFont = value
                }

                USER_DEFAULTS_SHOULD_RESIZE_TEXT -> {
                    if (value is Boolean) shouldResizeText = value
                }

                SETTINGS_PRINTERS_LABEL_SIZE_WIRELESS -> {
                    if (value is LabelSizeModel) wirelessPrinterLabelSize = value
                }

                USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED -> {
                    if (value is Boolean) predictionPercentagesEnabled = value
                }

                // Written directly to SyncedUserDefaults, mirroring the direct read in
                // getSyncUserDefault.
                USER_DEFAULTS_ALARM_SOUND -> {
                    if (value is String) {
                        SyncedUserDefaults.setString(USER_DEFAULTS_ALARM_SOUND, value)
                    }
                }

                USER_DEFAULT_PREPPING_REQUIRES_USER_SESSION -> {
                    if (value is Boolean) preppingRequiresUserSession = value
                }

                USER_DEFAULT_CHECKLIST_REQUIRES_USER_SESSION -> {
                    if (value is Boolean) checklistRequiresUserSession = value
                }

                LAST_PRINT_LINE_KEY -> {
                    if (value is String) lastPrintLine = value
                }

                USER_DEFAULTS_PRINT_BREAD_LABEL -> {
                    if (value is Boolean) printBreadLabels = value
                }

                // The flag lands in AppSharedPreferences through useOldChecklistVersion, not under
                // this key.
                USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION -> {
                    if (value is Boolean) useOldChecklistVersion = value
                }

                USER_DEFAULTS_ALLOWED_PRINTERS -> {
                    if (value is String) allowedPrinters = value
                }

                // Accepts only a numeric string. Any parsed Int, including 0 or a negative number,
                // is stored.
                USER_DEFAULTS_DISPOSING_BREAD_MORNING -> {
                    if (value is String) {
                        value.toIntOrNull()?.let { disposingBreadMorning = it }
                    }
                }

                // Empty branch: the Boolean list for this key can be changed only through
                // breadPrintingLabels directly.
                USER_DEFAULTS_BREAD_PRINTING_LABEL -> {
                }

                // A parsed 0 is stored, and appTimeOut then reads it back as 300.
                USER_DEFAULTS_TIMEOUT_KEY -> {
                    if (value is String) {
                        value.toIntOrNull()?.let { appTimeOut = it }
                    }
                }

                USER_DEFAULTS_ALLOW_BIOMETRIC_SIGN_IN -> {
                    if (value is Boolean) allowBiometric = value
                }

                USER_DEFAULT_KIOSK_REQUIRES_USER_SESSION -> {
                    if (value is Boolean) kioskRequiresUserSession = value
                }

                USER_DEFAULTS_TIMERS_REQUIRE_EMPLOYEE_NAME -> {
                    if (value is Boolean) timersRequireEmployeeName = value
                }

                // Saves the string as given under PREFS_APP_LOCALE. The generic getter returns the
                // text from applicationLanguage's getter rather than this stored value.
                USER_DEFAULTS_LOCALE -> {
                    if (value is String) applicationLanguage = value
                }

                SETTINGS_USER_UNIT_MEASURE -> {
                    if (value is String) userUnitMeasure = value
                }

                // Like the other label sizes, this takes effect only for a LabelSizeModel value.
                SETTINGS_PRINTERS_LABEL_SIZE_LEFT -> {
                    if (value is LabelSizeModel) accuLeftPrinterLabelSize = value
                }

                else -> {}
            }
        }

        /**
         * Looked up from StoreManagerGoOps on every access and never cached, so the store-scoped
         * keys and the label editor fallbacks follow whichever store is current at call time.
         */
        private val currentStore: StoreGoOps?
            get() {
                return StoreManagerGoOps.currentStore(SubWayApplication.getAppContext())
            }

        /**
         * The empty string when there is no current store or its number is null. The per-store
         * keys then use the bare constant with no suffix.
         */
        val storeNumber: String
            get() {
                return currentStore?.number ?: ""
            }
    }
}
