package com.bridabex.goops.manager

import com.bridabex.goops.data.OptionSetFromPortalStatus
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.TerminalPreferences
import com.bridabex.zylabeling.portal.model.LabelSizeModel

/**
 * Keys and default values of the app settings.
 */
abstract class AppSettings2 {
    companion object {
        
        /**
         * These strings are the stored keys. Renaming a constant is harmless, but changing its
         * string leaves values saved under the old key unread.
         */
        const val USER_DEFAULTS_LOCALE               = "USER_DEFAULTS_LOCALE"
        
        const val USER_DEFAULTS_USE_MANUAL_SALES_DATA = "USER_DEFAULTS_USE_MANUAL_SALES_DATA"
        const val USER_DEFAULTS_MANUAL_SALES_DATA = "USER_DEFAULTS_MANUAL_SALES_DATA"
        
        const val USER_DEFAULTS_DISPOSING_BREAD_MORNING       = "USER_DEFAULTS_DISPOSING_BREAD_MORNING"
        const val USER_DEFAULTS_CUSTOM_SOUND                 = "USER_DEFAULTS_CUSTOM_SOUND"
        const val USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE = "USER_DEFAULTS_GO_TO_ACTIVE_PREPPING_SCHEDULE"
        
        const val USER_DEFAULTS_GET_SUPPORT_CODE = "USER_DEFAULTS_GET_SUPPORT_CODE"
        
        /**
         * The stored key ends in "_USING_OLD", not "_USING_OLD_VERSION" as the constant name does.
         * Keep it as it is, or saved values stop being found.
         */
        const val USER_DEFAULTS_CHECKLIST_USING_OLD_VERSION = "USER_DEFAULTS_CHECKLIST_USING_OLD"
        
        const val USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION = "USER_DEFAULTS_GOLABEL_FIRMWARE_VERSION"
        
        const val USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE = "USER_DEFAULTS_QUICK_START_STARTUP_PREPPING_SCHEDULE"
        const val USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE = "USER_DEFAULTS_QUICK_START_STARTUP_BAKING_SCHEDULE"
        const val USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE   = "USER_DEFAULTS_QUICK_START_STARTUP_TIMER_TEMPLATE"
        
        const val USER_DEFAULTS_THAWING_ONE_LABEL_PRINT  = "USER_DEFAULTS_THAWING_ONE_LABEL_PRINT"
        
        const val USER_DEFAULTS_SUBTEMP_ENABLED          = "USER_DEFAULTS_SUBTEMP_ENABLED"
        
        const val USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES  = "USER_DEFAULTS_COLLAPSE_ON_HAND_COUNT_CATEGORIES"
        
        const val USER_DEFAULTS_TITLE_CHARACTERS = "USER_DEFAULTS_TITLE_CHARACTERS"
        
        const val USER_DEFAULTS_CAPITALIZE_TITLE     = "USER_DEFAULTS_CAPITALIZE_TITLE"
        const val USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES = "USER_DEFAULTS_PREPPING_CONTAINERS_AND_BOTTLES"
        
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
        
        const val USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER = "USER_DEFAULTS_PREP_THAW_ALPHABETICAL_ORDER"

        const val USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS = "USER_DEFAULTS_PREPPING_DISABLE_SUGGESTIONS"
        
        const val USER_DEFAULTS_PRINT_BREAD_LABEL = "USER_DEFAULTS_PRINT_BREAD_LABEL"
        
        const val USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED = "USER_DEFAULTS_PREDICTION_PERCENTAGES_ENABLED"
        
        const val USER_DEFAULTS_SEND_LOGS_SUPPORT = "USER_DEFAULTS_SEND_LOGS_SUPPORT"
        const val USER_DEFAULTS_EXPORT_LOGS = "USER_DEFAULTS_EXPORT_LOGS"
        
        const val USER_DEFAULTS_LABEL_SIZE_SELECTION = "USER_DEFAULTS_LABEL_SIZE_SELECTION"
        
        const val USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING = "USER_DEFAULTS_SHOULD_ALLOW_FRACTIONS_IN_PREPPING"
        
        const val USER_DEFAULTS_TIMERS_PER_ROW = "USER_DEFAULTS_TIMERS_PER_ROW"
        const val USER_DEFAULTS_TIMER_FORMAT = "USER_DEFAULTS_TIMER_FORMAT"
        const val USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1 = "USER_DEFAULTS_TIMER_RING_COLOR_UNDER_1"
        const val USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5 = "USER_DEFAULTS_TIMER_RING_COLOR_BETWEEN_1_5"
        const val USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5 = "USER_DEFAULTS_TIMER_RING_COLOR_ABOVE_5"
        
        const val USER_DEFAULTS_TIMER_FORMAT_UPDATED_DATE = "USER_DEFAULTS_TIMER_FORMAT_UPDATED_DATE"
        
        const val USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION = "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION"
        const val USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION_UPDATED_DATE = "USER_DEFAULTS_TIMER_SHOW_DURATION_COMPLETION_UPDATED_DATE"
        
        const val USER_DEFAULTS_TIMEOUT_KEY = "USER_DEFAULTS_TIMEOUT_KEY"
        
        private val DEFAULT_TIMEOUT = 300
        val timeout: Int
            get() = DEFAULT_TIMEOUT
        
        private val DEFAULT_USER_DEFAULTS_COLLAPSE_CATEGORIES = false
        val userDefaultsCollapseCategories: Boolean
            get() = DEFAULT_USER_DEFAULTS_COLLAPSE_CATEGORIES
        
        /**
         * Default for the title character setting stored under USER_DEFAULTS_TITLE_CHARACTERS.
         */
        private val DEFAULT_USER_DEFAULTS_TITLE_CHARACTERS = 12
        val userDefaultsTitleCharacters: Int
            get() = DEFAULT_USER_DEFAULTS_TITLE_CHARACTERS
        
        private val DEFAULT_PREPPING_TIMER = 5

        private val DEFAULT_ENABLE_BREAD = 1

        /**
         * 60 * 60 = 3600, compared with 300 for the general timeout above.
         */
        private val USER_SESSION_TIMEOUT = 60 * 60
        val userSessionTimeout: Int
            get() = USER_SESSION_TIMEOUT

        private val DEFAULT_CHECKLIST_USING_OLD = true
        private val DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE = true
        val askEmployeesToCountBefore: Boolean
            get() = DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE

        private val DEFAULT_THAWING_ONE_LABEL_PRINT = true
        val thawingOneLabelPrint: Boolean
            get() = DEFAULT_THAWING_ONE_LABEL_PRINT

        private val DEFAULT_BOTTLES_ONE_LABEL_PRINT = false
        val bottlesOneLabelPrint: Boolean
            get() = DEFAULT_BOTTLES_ONE_LABEL_PRINT

        private val DEFAULT_ALLOW_BIOMETRIC_SIGN_IN = true
        val allowBiometricSignIn: Boolean
            get() = DEFAULT_ALLOW_BIOMETRIC_SIGN_IN

        private val DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING = true
        val askEmployeesToCountBeforeBaking: Boolean
            get() = DEFAULT_ASK_EMPLOYEES_TO_COUNT_BEFORE_BAKING

        private val DEFAULT_PRINT_BREAD_LABEL = true
        val printBreadLabel: Boolean
            get() = DEFAULT_PRINT_BREAD_LABEL

        private val DEFAULTS_LABEL_EDITOR_STORE_EMAIL = ""
        val labelEditorStoreEmail: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_EMAIL

        private val DEFAULT_AUTO_IMPORT_BREAD_REPORT = true
        val autoImportBreadReport: Boolean
            get() = DEFAULT_AUTO_IMPORT_BREAD_REPORT

        private val DEFAULTS_LABEL_EDITOR_STORE_NAME = ""
        val labelEditorStoreName: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_NAME

        /**
         * The flavor is checked once at initialization, so this text is fixed for the life of the
         * process. The "#[store#]" placeholder is the same in both flavors.
         */
        private val LAST_PRINT_LINE_DEFAULT_VALUE =
            if (AppFlavor.isMainFlavor()) "Sbw #[store#]" else "#[store#]"
        val lastPrintLineDefaultValue: String
            get() = LAST_PRINT_LINE_DEFAULT_VALUE

        private val DEFAULTS_LABEL_EDITOR_STORE_PHONE = ""
        val labelEditorStorePhone: String
        get() = DEFAULTS_LABEL_EDITOR_STORE_PHONE

        private val DEFAULTS_LABEL_EDITOR_STORE_ADDRESS = ""
        val labelEditorStoreAddress: String
            get() = DEFAULTS_LABEL_EDITOR_STORE_ADDRESS

        private val DEFAULTS_GOLABEL_FIRMWARE_VERSION = "2.0"
        val golabelFirmwareVersion: String
            get() = DEFAULTS_GOLABEL_FIRMWARE_VERSION

        /**
         * Default print locations for each type of label, read from the string resources.
         */
        val accuPrinterPreppingLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        /**
         * Each location default is resolved once, when the companion object is first touched, so
         * the app context must already be set by then. A language change made later is not
         * reflected in these strings.
         */
        val accuPrinterTimerLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        private val accuPrinterMtoLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        private val accuPrinterNutritionalLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.left)

        private val accuPrinterMtoAddOnsLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)

        private val accuPrinterNameOnlyLabelLocationDefault =
            SubWayApplication.getAppContext().resources.getString(StringResources2.right)
        
        private val DEFAULTS_ENABLE_SIGN_BAKING = true
        val enableSignBaking: Boolean
        get() = DEFAULTS_ENABLE_SIGN_BAKING
        
        private val DEFAULTS_ENABLE_SIGN_RETARDING = true
        val enableSignRetarding: Boolean
            get() = DEFAULTS_ENABLE_SIGN_RETARDING
        
        private val DEFAULTS_ENABLE_WEEK_VIEW_BREAD = true
        val enableWeekViewBread: Boolean
            get() = DEFAULTS_ENABLE_WEEK_VIEW_BREAD
        
        private val DEFAULTS_ENABLE_WEEK_VIEW_PREP = true
        val enableWeekViewPrep: Boolean
            get() = DEFAULTS_ENABLE_WEEK_VIEW_PREP

        private val DEFAULT_GO_TO_ACTIVE_PREPPING_SCHEDULE = false
        val goToActivePreppingSchedule: Boolean
            get() = DEFAULT_GO_TO_ACTIVE_PREPPING_SCHEDULE

        private val DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE = false
        val manualPredictionsLogicChange: Boolean
            get() = DEFAULT_MANUAL_PREDICTIONS_LOGIC_CHANGE

        /**
         * Default [LabelSizeModel] of each labeler printer.
         */
        private val wirelessPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()
        /**
         * Each of these defaults is built once, at companion initialization.
         */
        val goLabelPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()
        /**
         * The left Accu printer defaults to a two-by-six label, while every other printer defaults
         * to two-by-two.
         */
        val accuLeftPrinterLabelSizeDefault = LabelSizeModel.createTwoBySix()
        val accuRightPrinterLabelSizeDefault = LabelSizeModel.createTwoByTwo()

        private val DEFAULT_PREDICTION_PERCENTAGES_ENABLED = true
        val predictionPercentagesEnabled: Boolean
            get() = DEFAULT_PREDICTION_PERCENTAGES_ENABLED

        /**
         * This is a single comma-separated string with no spaces, so callers need to split on ","
         * to get the individual printer names.
         */
        private val ALLOWED_PRINTERS_DEFAULT_VALUE = "GPrinter,GoLabel,Printer,Avery,Pathfinder6140"
        val allowedPrintersDefault: String
            get() = ALLOWED_PRINTERS_DEFAULT_VALUE

        private var SEVEN_ELEVEN_DEFAULT_FONT = "Helvetica"
        fun getSevenElevenDefaultFont(): String = SEVEN_ELEVEN_DEFAULT_FONT

        private val DEFAULT_PREPPING_DISABLE_SUGESTIONS = false
        val preppingDisableSuggestions: Boolean
        get() = DEFAULT_PREPPING_DISABLE_SUGESTIONS

        private val DEFAULT_PREP_THAW_ALPHABETICAL_ORDER = false
        fun getPrepThawAlphabeticalOrder() = DEFAULT_PREP_THAW_ALPHABETICAL_ORDER

        // Settings that need a runtime permission
        private val settingsPermissionsArray: ArrayList<String> = arrayListOf(
            "SETTINGS_PREPPING_CAMERA_PERMISSION",
            "SETTINGS_CHECKLIST_CAMERA_PERMISSION",
            "SETTINGS_PHONE_STATE_TIMERS_PERMISSION",
            "SETTINGS_TIMERS_DISPLAY_ON_TOP_PERMISSION"
        )
        // Setting keys paired with the permission each one needs
        private val settingsPermissionsMap: ArrayList<Pair<String, String>> = arrayListOf(
            Pair("SETTINGS_PREPPING_CAMERA_PERMISSION", PermissionType.CAMERA_PREPPING.permission),
            Pair("SETTINGS_PHONE_STATE_TIMERS_PERMISSION", PermissionType.READ_PHONE_STATE_TIMERS.permission),
            Pair("SETTINGS_CHECKLIST_CAMERA_PERMISSION", PermissionType.CAMERA_CHECKLIST.permission)
        )
        
        /**
         * This returns the same ArrayList instance on every call, so a caller that adds or removes
         * items changes it for every later caller. The same holds for the paired list below.
         */
        val settingsPermissionsArrayValue: ArrayList<String>
            get() = settingsPermissionsArray

        /**
         * Each pair is (setting key, permission string), and the first elements reuse keys from
         * the list above. Order differs between the two lists, so look pairs up by key rather than
         * by index.
         */
        val settingsPermissionsMapValue: ArrayList<Pair<String, String>>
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
    
            // Both preference values are used as non-null Strings; the empty check on the stamp is
            // what separates "never chosen" from a saved choice.
            val showPrintDialog = prefs.getString("prefs_show_print_label_dialog_user")
            val userUpdated: String = prefs.getString("prefs_show_print_label_dialog_user_last_updated")
            
            // This is read on every call, so a changed setting takes effect the next time the
            // state is loaded.
            val allowPrintingDialogStatus: String? = SettingsRepository.getSetting("allowPrintingDialog")
            
            // A null setting falls back to true, but any present value other than "true" in any
            // case, such as "yes" or "1", disables the dialog.
            val allowDialog: Boolean = if (allowPrintingDialogStatus != null) {
                allowPrintingDialogStatus.toBoolean()
            } else {
                // Allow the dialog when the setting is missing
                true
            }
    
            // An empty last-updated stamp means the user has never chosen, so the portal value is
            // used and the second flag is true. Once a stamp exists, the user's stored choice wins
            // and the stamp is passed along with it.
            return if (userUpdated.isEmpty()) {
                OptionSetFromPortalStatus(allowDialog, true)
            } else {
                // String.toBoolean is true only for "true" in any case, so a missing or malformed
                // stored value turns the dialog off rather than failing.
                val currentDialogStatus = showPrintDialog.toBoolean()
                OptionSetFromPortalStatus(currentDialogStatus, false, userUpdated)
            }
        }
    }
}
