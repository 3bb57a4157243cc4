/*
 * Holds the app's shared constants in one singleton: request paths and base URLs, menu position
 * and action codes, date and time patterns, JSON and preference keys, printer and sync status
 * codes, and a few small enums and IntDef annotations. Most members are const val, which Kotlin
 * inlines as literals into each caller, so a changed value only takes effect once every user is
 * recompiled. The var members are mutable fields shared by the whole process, and any reassignment
 * is seen by every later reader. There are no methods and no call order to respect. Several names
 * carry the same string or number, so equal values cannot be told apart once passed around.
 */
package com.bridabex.goops.parameters

import androidx.annotation.IntDef

/**
 * A Kotlin object, so only one instance exists, created on first access; const members need no
 * instance at all.
 */
object Parameters {

    @Retention(AnnotationRetention.SOURCE)
    annotation class MenuPosition

    /**
     * API
     */
    const val API_TEMP_SUBTEMP_POST_MEASUREMENTS =
        "SubTempService/Store/{storeNumber}/POSMeasurements"
    /**
     * A relative path with no leading slash, meant to be joined to one of the base URLs that
     * follow.
     */
    const val API_GOVENTORY_TENANTS = "goventory/tenants"
    const val API_BASE_URL_DEV = "https://dev.api.example"
    const val API_BASE_URL_PROD = "https://api.example/"
    /**
     * The image base URLs come in a dev and prod pair like the API base URLs. Each ends in a
     * slash, so an image name can be appended directly.
     */
    const val BOHA_IMAGES_BASE_URL_DEV =
        "https://dev.api.example/commondata/goventory/images/"
    const val BOHA_IMAGES_BASE_URL_PROD =
        "https://api.example/commondata/goventory/images/"
    const val EQUIPMENT_API_BASE_URL = "https://equipment.api.example/"

    /**
     * Activity types
     */
    const val START = "START"

    // Menu items positions
    const val HOME_FRAGMENT_POSITION = 0
    /**
     * Position values are not unique: HOME_FRAGMENT_POSITION, ACCUOPS_HOME_FRAGMENT_POSITION and
     * KIOSK_FRAGMENT_POSITION all equal 0. The ACCUOPS values skip 9 and reach 18 out of order, so
     * a number alone does not say which screen or menu it came from.
     */
    const val ACCUOPS_HOME_FRAGMENT_POSITION = 0
    const val ACCUOPS_PREPPING_FRAGMENT_POSITION = 1
    const val ACCUOPS_CUSTOM_LABELS_FRAGMENT_POSITION = 2
    const val ACCUOPS_TEMPERATURE_FRAGMENT_POSITION = 3
    const val ACCUOPS_CHECKLIST_FRAGMENT_POSITION = 4
    const val ACCUOPS_FORMS_FRAGMENT_POSITION = 5
    const val ACCUOPS_VIDEO_FRAGMENT_POSITION = 6
    const val ACCUOPS_KIOSK_FRAGMENT_POSITION = 7
    const val ACCUOPS_QUICK_GUIDE_FRAGMENT_POSITION = 8
    const val ACCUOPS_MEDIA_MODULE_FRAGMENT_POSITION = 16
    const val ACCUOPS_RESTAURANT_POSITION = 12
    const val ACCUOPS_BREAD_POSITION = 10
    const val ACCUOPS_TIMERS_POSITION = 11
    const val ACCUOPS_NOTIFICATIONS_POSITION = 17
    const val ACCUOPS_LOGOUT_POSITION = 13
    const val ACCUOPS_SETTINGS_FRAGMENT_POSITION = 14
    const val ACCUOPS_SUPPORT_POSITION = 15
    const val ACCUOPS_ABOUT_POSITION = 18
    const val KIOSK_FRAGMENT_POSITION = 0
    /**
     * Action codes share the integer range with the position codes. VIDEOS_BACK_ACTION is 7 like
     * ACCUOPS_KIOSK_FRAGMENT_POSITION, and DISMISS is 12 like ACCUOPS_RESTAURANT_POSITION, so a
     * when over mixed values matches whichever equal branch comes first.
     */
    const val VIDEOS_BACK_ACTION = 7
    const val FORMS_BACK_ACTION = 6
    const val FORMS_FRAGMENT_POSITION = 5
    const val DISMISS = 12
    const val DISMISS_MEDIA_MODULE = 13
    const val BREAD_FORECASTING_ACTION = 0
    const val CATERING_ORDERS_ACTION = 1
    const val DUMMY_ACTION = 8
    const val SEND_SUPPORT_EMAIL_ACTION = 17
    const val CHECKLIST_PDF_BACK_ACTION = 11
    const val TEMPERATURE_LOGS_SELECT = 4
    const val TEMP_LOG_BACK_ACTION = 5
    const val LABEL_TIMER = "label_timer"
    /**
     * Both extensions include the leading dot, so they append without a separator: PREP_SETTINGS +
     * "42" + JSON_FORMAT gives prep_settings_42.json.
     */
    const val JSON_FORMAT = ".json"
    const val TEXT_FORMAT = ".text"

    /**
     * These are the only two values the LabelType annotation near the end accepts.
     */
    const val LABEL_DEFAULT: Int = 0
    const val LABEL_DOW: Int = 1

    /**
     * Exception Errors
     */
    const val SET_DATA_ERROR = "Error occurred while attempting to send the data to the server"
    const val GET_DATA_ERROR =
        "Error occurred while attempting to get the data from the server"
    const val SETTINGS_DOWNLOAD_ERROR =
        "Error occured while attempting to download the settings and predictions"

    /**
     * Activity types
     */
    const val PREPPING = "Prepping"
    const val RETARDING = "Retarding"
    const val BAKING = "Baking"
    const val THAWING = "Thawing"
    const val BREAD = "Bread"
    const val DISCARD = "Discard"
    const val UNSCHEDULED = "unscheduled"
    /**
     * Unlike its neighbours this is a var. It starts equal to PREPPING, but any code can reassign
     * it, and every later reader in the process then sees the new value.
     */
    var PREPPING_TYPE = "Prepping"
    const val BAKING_PRED = "Baking"
    const val PREPPING_PRED = "Prepping"
    const val MTO = "MTO"
    const val _PREPPING = "_Prepping"
    const val _THAWING = "_Thawing"
    const val PREP_UNDERSCORE = "prep_"

    const val LABEL_TYPE_PREPPING = "Prepping/Thawing"
    const val LABEL_TYPE_KIOSK = "Kiosk"
    const val LABEL_NAME_ONLY = "nameOnly"


    /**
     * Times
     */
    var TIME_FORMAT_H_MM_A = "h:mm a"
    /**
     * These use standard Java date pattern letters: h is an unpadded 1-12 hour, hh pads it to two
     * digits, HH is 0-23 and a is the AM/PM marker. For 13:05, h:mm a gives 1:05 PM and hh:mm a
     * gives 01:05 PM. Like the rest of this block they are vars, so a reassignment changes
     * formatting everywhere.
     */
    var TIME_FORMAT_HH_MM_A = "hh:mm a"
    var TIME_FORMAT_H_A = "h a"
    var TIME_FORMAT_HH = "HH"
    var FOUR_AM = "4:00 am"
    var FIVE_PM = "5:00 pm"
    var DEFAULT_START_DAY_WEEK = 0x04
    var TIME_FORMAT_MM_DD_YY = "MM/dd/yy"
    var TIME_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"
    var TIME_FORMAT_EEEE_MMMM_DD = "EEEE, MMMM dd"
    var TIME_FORMAT_HH_MM = "HH:mm"
    var FORMAT_MM_DD_YYY_UNDERSCORE = "MM_dd_yyyy"
    var TIME_FORMAT_HH_MM_SS = "HH:mm:ss"
    /**
     * This pattern and the next are identical strings, and both put the day before the month,
     * separated by dots. Using one in place of the other changes nothing.
     */
    var TIME_FORMAT_MM_DD_YYYY_DOT = "dd.MM.yyyy"
    var TIME_FORMAT_DD_MM_YYYY = "dd.MM.yyyy"
    var TIME_FORMAT_MM_DD_YY_DASH = "MM-dd-yy"
    var TIME_FORMAT_MM_DD_YY_HH_MM_AA = "MM/dd/yy hh:mm aa"
    var TIME_FORMAT_MM_DD_YYYY_HH_MM_A = "MM/dd/yyyy HH:mm a"
    var TIME_FORMAT_MM_DD_YY_HH_MM = "MM/dd/yy hh:mm"
    var TIME_FORMAT_MMM_DD_EEE_AA_HH_MM = "MMM dd EEEE aa hh:mm"
    /**
     * EEE yields a short weekday name and MMMM the full month name, so the output is a short day,
     * a comma, a long month and a two-digit day.
     */
    var TIME_FORMAT_EEE_D_MMM = "EEE, MMMM dd" //Day of week
    var TIME_FORMAT_EEE_D_MMM_HH_MM_AA = "EEE, MMMM dd hh:mm aa" //Day of week
    /**
     * Text in single quotes is literal, so 'T' prints a plain T between date and time instead of
     * being read as a pattern letter.
     */
    var TIME_FORMAT_TEMP_LOGS =
        "MM/dd/yy'T'HH:mm:ss"
    var TIME_FORMAT_FOR_SYNC =
        "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * This is a val, so it is the only sync pattern here that cannot be reassigned. Its trailing
     * ZZZZ adds a zone offset, which the other sync patterns lack.
     */
    val TIME_FORMAT_FOR_SYNC_OFFSET =
        "yyyy-MM-dd'T'HH:mm:ssZZZZ"
    /**
     * The time part uses hyphens, not colons, so this parses text shaped like yyyy-MM-ddT08-30-00.
     * The next pattern is the same string.
     */
    var TIME_FORMAT_FOR_SYNC_FROM_SERVER =
        "yyyy-MM-dd'T'HH-mm-ss"
    var TIME_FORMAT_FOR_PREPPING_PREDICTIONS =
        "yyyy-MM-dd'T'HH-mm-ss"
    var TIME_FORMAT_FOR_REPORTING =
        "yyyy-MM-dd'T'HH:mm:ss Z"
    var TIME_FORMAT_FOR_LOCAL_PREPPING_SCHEDULE =
        "yyyy-MM-dd"
    const val INVENTORY_TIME_SCHEDULE = "inventoryTimeSchedule"
    var DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
    const val DATE_FORMAT_EEEE = "EEEE"
    const val DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"
    const val LIVEIQ_DATE_FORMAT = "MM/dd/yyyy"
    const val TWO_ZEROES = ":00"

    const val PREPPING_TIME = "preppingTime"
    const val THAWING_TIME = "thawingTime"
    const val BAKING_TIME = "bakingTime"


    /**
     * Arrays
     */
    const val PREPPING_ARRAY = "preppingArray"
    const val THAWING_ARRAY = "thawingArray"
    const val BAKING_ARRAY = "bakingArray"
    const val BREAD_COUNT_ARRAY = "breadCountArray"
    const val PREPPING_ITEM_ARRAY = "preppingItemArray"
    const val BAKING_ITEM_ARRAY = "bakingItemArray"
    const val BAKING_OVEN_ARRAY = "bakingOvenArray"
    const val PREPPING_SCHEDULE_ARRAY = "preppingScheduleArray"
    const val OVEN_TYPE_ARRAY = "ovenTypeArray"
    const val SUPPORTED_OVEN_ARRAY = "supportedOvenArray"
    const val BAKING_SCHEDULE_ARRAY = "bakingScheduleArray"
    const val STEP_ARRAY = "stepArray"
    const val NEW_BAKING_BATCH_ARRAY = "newBakingBatchArray"
    const val NEW_BAKING_ARRAY = "newBakingArray"
    const val NEW_BAKING_OVEN_ARRAY = "newBakingOvenArray"
    const val NEW_BAKING_STEP_ARRAY = "newBakingStepArray"
    const val NEW_CALCULATION_INFO_ARRAY = "newBakingCalculationInfoArray"
    const val NEW_RETARDING_ARRAY = "newRetardingArray"
    const val BAKING_RETARDING_SETTINGS_REVISIONS_ARRAY = "bakingRetardingSettingsRevisionsArray"
    const val NEW_BAKING_RETARDING_SCHEDULE_ARRAY = "newBakingRetardingScheduleArray"
    const val PREPPING_SETTINGS_REVISIONS_ARRAY = "preppingSettingsRevisionArray"
    const val PREPPING_CALCULATION_INFO_ARRAY = "preppingCalculationInfoArray"
    const val PRINTING_DATES_ARRAY = "printingDatesArray"
    const val PRINT_REPORTS_ARRAY = "printReportsArray"
    const val INVENTORY_FILES_ARRAY = "inventoryFileArray"
    const val INVENTORY_FILE_DATE_ARRAY = "inventoryFileDateArray"
    const val PRODUCTS_ARRAY = "productsArray"
    /**
     * SETTINGS_ARRAY and SETTINGS_ARRAY_POST differ by one letter (settingArray and
     * settingsArray). JSON keys are case- and letter-exact, so they name different fields.
     */
    const val SETTINGS_ARRAY = "settingArray"
    const val SETTINGS_ARRAY_POST = "settingsArray"
    const val STATUSES_ARRAY = "statusArray"
    const val STEPS_USERS_ARRAY = "stepsUsersArray"
    const val STORE_ARRAY = "storeArray"
    const val STORE_HOURS_ARRAY = "storeHoursArray"
    const val PREPPING_THAWING_COUNT = 3

    /**
     * Database names
     */

    const val SUBOPS = "SUBOPS"
    const val BOHAOPS = "BOHA! Ops"
    const val AT = "@"
    const val fileNameBOHAOPS = "BOHAOps"

    const val DATABASE_NAME = "SUBOPS_DATABASE_V1"

    /**
     * Defaults Values
     */
    const val NO_LOGIN = "noLoginRequired"
    const val ERROR = "error"
    const val ACCESS_CODE = "accessCode"
    const val SUMMARY = "summary"
    const val DEFAULT_PREPPING_TIMER =
        5 // Prepping default is 5
    const val USER_DEFAULT_PREPPING_TIMER = "USER_DEFAULTS_PREPPING_TIMER"
    const val PREP_SETTINGS_FILE = "PREP_SETTINGS_FILE.txt"
    const val NEW_RETARDER_ARRAY = "newRetarderArray"
    const val NEW_RETARDER_SHELF_ARRAY = "newRetarderShelfArray"
    const val NEW_RETARDER_SHELF_CONTENT_ARRAY =
        "newRetarderShelfContentArray"
    const val TIMER_ARRAY = "timerArray"
    const val TIMER_TEMPLATE_ARRAY = "timerTemplateArray"
    const val CUSTOM_LABEL_LIST_ARRAY = "customLabelListArray"
    const val CUSTOM_LABEL_TEMPLATE_ARRAY = "customLabelTemplateArray"
    const val RETARDING_SHELF_ARRAY = "retardingShelfArray"
    const val RETARDER_ARRAY = "retarderArray"
    const val UNSCHEDULED_PREPPING_ARRAY = "unscheduledPreppingArray"

    const val MANUAL_SALES_DATA_FILE_NAME = "ManualSalesDataReport"
    const val LIVE_IQ_JSON_FILE_NAME = "LiveIQDailyBreadReport"
    const val SETTING_REPRINT = "reprint"


    /**
     * Settings
     */
    const val SETTINGS_ETAG_CHECK_INTERVAL =
        300000 // 5 mn interval by default
    const val NEEDS_UPDATE_REASON_SETTINGS_FROM_CLOUD_CHANGED =
        "NeedsUpdateReason_SettingsFromCloudChanged"
    const val PREPPING_THAWING_SCHEDULE_KEY = "PREPPING_THAWING_SCHEDULE_KEY"
    const val PREPPING_THAWING_SCHEDULE_STATUS = "PREPPING_THAWING_SCHEDULE_STATUS"
    /**
     * These are two consecutive codes written in hex: 0x0F is 15 and 0x10 is 16.
     */
    const val CREATE_TESTING_TIMER = 0x0F
    const val CREATE_TIMER = 0x10
    const val JOB_PRINT_REPORT = "printReportJob"

    /**
     * Argument
     */
    const val ARGUMENT_DATE = "ARGUMENT_DATE"
    const val ARG_CUSTOM_LABEL_TEMPLATE = "ARG_CUSTOM_LABEL_TEMPLATE"
    const val EXTRA_LABEL_TEMPLATE = "EXTRA_LABEL_TEMPLATE"
    const val ITEM_LABEL_TEMPLATE = "ITEM_LABEL_TEMPLATE"
    const val PARAM_TEMPLATEID = "templateId"
    const val PARAM_TIMERID = "timerId"
    const val PARAM_TIMERIDS = "timerIds"
    const val PRINT_DATE = "PRINT_DATE"
    const val CENTER_GRAVITY = "Center"
    const val RIGHT_GRAVITY = "Right"
    const val RIGHT = "Right"


    /**
     * Global
     */

    const val THURSDAY = "Thursday"
    /**
     * Weekday indexes run from Sunday = 1 to Saturday = 7, the same numbering as
     * java.util.Calendar's DAY_OF_WEEK. So Calendar.get(Calendar.DAY_OF_WEEK) can be compared with
     * them directly.
     */
    const val THURSDAY_WEEKDAY_INDEX = 5
    const val SUNDAY_WEEKDAY_INDEX = 1
    const val MONDAY_WEEKDAY_INDEX = 2
    const val TUESDAY_WEEKDAY_INDEX = 3
    const val WEDNESDAY_WEEKDAY_INDEX = 4
    const val FRIDAY_WEEKDAY_INDEX = 6
    const val SATURDAY_WEEKDAY_INDEX = 7
    const val SUNDAY = "Sunday"
    const val MONDAY = "Monday"
    const val TUESDAY = "Tuesday"
    const val WEDNESDAY = "Wednesday"
    const val SATURDAY = "Saturday"
    const val TIMER = "Timer"
    const val TIMERS_CUSTOM_TIMER_TEMPLATE_NAME = "Custom Timer"
    const val YES = "Yes"
    const val NO = "No"

    /**
     * Application
     */
    const val DEV_ONLY = "devOnly"
    const val MINIMUM_INTERLEAVED = 300f
    const val FOURTEEN_TWOEIGHT = 14.28
    const val MINIMUM_NUMBER_OF_APP_FUNCTIONALITIES = 1
    /**
     * The custom field kinds are 1 for decimal and 2 for text, with 3 for calculated declared
     * further down.
     */
    const val CUSTOM_FIELD_DECIMAL = 1
    const val CUSTOM_FIELD_TEXT = 2

    /**
     * Sync
     */
    const val INITIAL_VIEW = "initialView"
    const val TIME_INTERVALS = "timeIntervals"
    const val TIME = "time"
    /**
     * This is a MIME type with a wildcard subtype, so a content picker given it accepts any audio
     * format.
     */
    const val AUDIO_FILE = "audio/*"
    const val DEFAULT_PREPPING_JSON = "prep_1465.json"
    /**
     * It has the same hyphenated HH-mm-ss layout as TIME_FORMAT_FOR_SYNC_FROM_SERVER. Appended to
     * a yyyy-MM-dd date, it yields a string that pattern parses as midnight.
     */
    const val ZERO_TIME = "T00-00-00"
    const val CLOUD_ONLY = "cloudOnly"

    /**
     * Server Telemetry Files Name
     */
    const val DAILY_ARRAY = "dailyArray"

    /**
     * Print modes
     */
    const val EXTRA = "EXTRA"
    const val ITEM = "ITEM"
    const val EXTERNAL = "External"
    const val FLAT = "flat"
    const val CAMBRO_SIZE = "cambroSize"
    const val CONTAINER_COUNT = "containerCount"

    /**
     * Zebra Printing Labels
     */
    const val QR = "QRCode"
    /**
     * QR and LABEL_QR are different strings (QRCode and Qr), so they are not interchangeable when
     * matching label settings.
     */
    const val LABEL_QR = "Qr"
    const val LABEL_QR_2_2 = "Qr2.2"
    const val UPC = "UPC"
    const val EAN_8 = "EAN8"
    const val EAN_13 = "EAN13"
    const val CODE_39 = "CODE39"
    const val CODE_128 = "CODE128"
    const val INTERLEAVED2OF5 = "INTERLEAVED2OF5"
    /**
     * LEFT and LEFT_GRAVITY hold the same Left string, just as RIGHT and RIGHT_GRAVITY both hold
     * Right.
     */
    const val LEFT = "Left"
    const val LEFT_GRAVITY = "Left"
    const val CASE = "case"
    const val PAN = "Pan"

    /**
     * Nutritional labels
     */
    const val ZY_KEY = "ZYKey"
    const val NUTRITIONAL = "Nutritional Label"
    const val NUTRITIONAL_CIRCLE_K = "Nutritional_CircleK"
    const val NUTRITIONAL_LINEAR = "Nutritional Linear"
    const val NUTRITIONAL_TABULAR = "Nutritional Tabular"
    const val NUTRITIONAL_EBT_ELIGIBLE = "Nutritional EBT Eligible"
    const val SIMPLIFIED_MGM = "SimplifiedMGM"
    const val BILINGUAL_MGM = "BilingualMGM"
    const val SFSG_PRE_PRINTED_NUTRITIONAL = "SFSGPrePrintedNF"
    const val TYPE_VITAMIN = 0
    const val TYPE_NUTRITIONAL_FACT = 1


    /**
     * Others
     */
    const val HOUR = "hour"
    const val MINUTE = "minute"

    /**
     * Both factors are 60, so 5 minutes × 60 = 300 seconds and 2 hours × 60 = 120 minutes.
     */
    const val CONVERT_TO_SECOND_VALUE = 60
    const val CONVERT_TO_MINUTE_VALUE = 60
    const val HUNDRED = 100

    /**
     * The printer slots are small hex ints: right is 0, left 1 and external 2, so a value of zero
     * selects the right printer.
     */
    const val LEFT_PRINTER = 0x01
    const val RIGHT_PRINTER = 0x00
    const val EXTERNAL_PRINTER = 0x02
    const val PAN_LIST_PREF = "PAN_LIST_PREF"


    /**
     * Preferences
     */
    const val BREAD_LIST_PREF = "BREAD_LIST_PREF"

    /**
     * Printer Status
     */
    const val PRINTER_ERROR_CODE_1 = -0x01
    const val PRINTER_STATUS_OK = 0x00
    /**
     * DEFAULT equals PRINTER_ERROR_CODE_1 (both -1), so a receiver of -1 cannot tell which one was
     * meant. NOT_CONNECTED is -0x64, which is -100.
     */
    const val DEFAULT = -0x01

    /**
     * Connection Status
     */
    const val NOT_CONNECTED = -0x64
    const val MANUAL_PRODUCTS = "manualProducts"
    const val SERIAL_NUMBER = "SN"
    const val EMPLOYEE_NAME = "EMPLOYEE_NAME"
    const val TOTAL_NUMBER = "TOTAL_NUMBER"
    const val SHOW_LICENSE_MESSAGE = "SHOW_LICENSE_MESSAGE"
    const val CHANGE_STORE = "CHANGE_STORE"
    const val AW_PREPPING = "AwPrepping"
    const val REVISION_KEY = "revisionKey"
    const val SCHEDULED_START_DATE = "scheduledStartDate"

    /**
     * Sever Json keys
     */
    const val ID = "id"
    /**
     * Case matters in JSON keys: ITEMID is itemID while ITEMCODE is itemId, so the two read
     * different fields.
     */
    const val ITEMID = "itemID"
    const val ITEMNAME = "itemName"
    const val ACCUOPS = "accuops"
    const val BRANDID = "brandId"
    const val ITEMCODE = "itemId"
    const val MEDIAID = "mediaId"
    const val ACTIVITY_ID = "activityId"
    const val NAME = "name"
    const val FULLNAME = "fullname"
    const val CODE = "code"
    /**
     * TENANT_ID is upper-case while TENANT_ID_LOW is tenantId; they are distinct keys, not two
     * spellings of one.
     */
    const val TENANT_ID = "TENANT_ID"
    /**
     * The trailing underscore marks these as prefixes. A suffix and an extension such as
     * JSON_FORMAT are appended to form a file name.
     */
    const val PREP_PREDICTIONS = "prep_predictions_"
    const val PREP_SETTINGS = "prep_settings_"
    const val PARENTID = "parentId"
    const val CREATION_DATE = "creationDate"
    const val CREATION_DATE_LONG = "creationDateLong"
    const val EXP = "exp"
    const val NBF = "nbf"
    const val ACTIVITY = "activity"
    const val PREPPING_IDENTIFIER = "PREPPING_IDENTIFIER"
    const val TENANT_ID_LOW = "tenantId"
    const val DAY = "day"
    const val VALUE = "value"
    const val COMPLETED_TIME = "completedTime"
    const val COMPLETED_TIME_LONG = "completedTimeLong"
    const val POSITION = "position"
    const val HIDDEN = "hidden"
    const val IS_DISABLED = "isDisabled"
    const val IS_REPRINT = "isReprint"
    const val IS_SYSTEM = "isSystem"
    const val CAN_REPRINT = "canReprint"
    const val READ_ONLY = "readOnly"
    const val OTHER = "other"
    const val OTHER_TEMPLATES = "otherTemplates"
    const val REPORT = "report"
    const val SCHEDULE_ID = "scheduleId"
    const val STORES = "stores"
    /**
     * STORE_KEY and SYNC_STORE_KEY, further down, hold the same storeKey string.
     */
    const val STORE_KEY = "storeKey"
    const val STORE_NUMBER = "storeNumber"
    const val UNIQUE_ID = "unique_id"
    const val VERSION = "version"
    const val VIEW_ON_HOME = "viewOnHome"
    const val DATE_STRING = "dateString"
    const val EXPIRY_DATE = "expiryDate"
    const val PRINT_COUNT = "printCount"
    const val PRINT_TIME = "printTime"

    const val LOGOUT = "LOGOUT"
    const val NOTIFY_BEFORE_START = "notifyBeforeStart"
    const val NOTIFY_BEFORE_END = "notifyBeforeEnd"
    const val NOTIFY_MINUTES_BEFORE_END = "notifyMinutesBeforeEnd"
    const val REPETITION_TYPE = "repetitionType"
    const val MTO_ADD_ON = "mtoAddOn"

    const val DAYS_OF_WEEK = "daysOfWeek"
    const val KIOSK_FILE_NAME = "aramark.json"
    const val MCDO_DOCUMENTS_JSON = "mcdo_documents.json"
    const val MCDO_VIDEOS_JSON = "mcdo_videos.json"
    const val TEXT_STYLING_LIST = "text_styling_list.json"
    const val PRODUCTS = "products"
    const val BREAD_PREDICTIONS = "bread_predictions_"
    const val FROM_DATE = "fromDate"
    const val BREAD_SETTINGS = "bread_settings_"


    const val USER_ARRAY = "userArray"


    /**
     * Sync
     */
    const val SYNC_STORE_KEY = "storeKey"

    // SYNC
    const val SYNC_CRITERIA_ARRAY = "criteriaArray"
    /**
     * This is the same epochDate string as EPOCH_DATE in the bread forecasting block.
     */
    const val SYNC_EPOCH_DATE = "epochDate"
    const val SYNC_INCLUDE_REMAINING = "includeRemaining"
    const val SYNC_BRAND_ENTITY_ARRAY = "brandEntityArray"

    /**
     * Dialogs
     */
    const val PRIMARY_LANGUAGE_SELECTED = "PRIMARY LANGUAGE SELECTED"

    //PREPPING_THAWING_NOTIF
    const val PREPPING_THAWING_UNSCHEDULED_DAILY = 9
    /**
     * The repeat codes for unscheduled prepping and thawing are 9 for daily, set just above, and
     * 10 for weekly.
     */
    const val PREPPING_THAWING_UNSCHEDULED_WEEKLY = 10

    //TO_DATE
    const val TO_DATE = "toDate"
    const val Nb_PRINTING_LABELS = "nbPrintedLabels"

    // Language
    const val SPANISH_LOCALE = "ES"
    /**
     * These locales are two-letter upper-case codes; CHINESE_TEXT is a display word, not a code.
     */
    const val CHINESE_LOCALE = "ZH"
    const val CHINESE_TEXT = "Chinese"
    const val FRENCH_LOCALE = "FR"
    const val ENGLISH_LOCALE = "EN"

    /**
     * Labels
     */
    const val LABEL_TYPE = "labelType"
    const val TARGET = "target"
    const val MEASURE_TYPE = "measureType"

    const val COUNTED_DATE = "countedDate"
    const val COUNTED_DATE_LONG = "countedDateLong"
    const val LIST_VIEW_FILTERING = "listViewFiltering"
    const val LIST_VIEW_SORTING = "listViewSorting"
    const val LIST_VIEW_EXPANDED = "listViewExpanded"
    /**
     * This is a twelve-hour pattern; aa prints the same AM/PM marker as a single a.
     */
    const val DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm aa"
    const val DATE_TIME_FORMAT_HOUR = "hh:mm aa"

    //Sunday
    const val SUN = "Sun"

    //Monday
    const val MON = "Mon"

    //Tuesday
    const val TUE = "Tue"

    //Wednesday
    const val WED = "Wed"

    //Thursday
    const val THU = "Thr"

    //Friday
    const val FRI = "Fri"

    //Saturday
    const val SAT = "Sat"

    /**
     * Fields
     */
    const val QUANTITY = "quantity"
    const val PRODUCT_PERCENTAGES = "productPercentages"
    const val T = "T"
    const val DATE = "date"
    const val KEY = "key"

    /**
     * Bread Forecasting Settings
     */
    const val PERCENTAGE = "value"
    /**
     * The PERCENTAGE key just above reuses the string value, identical to VALUE, so both names
     * read one field.
     */
    const val EPOCH_DATE = "epochDate"
    const val START_TIME = "startTime"
    const val END_TIME = "endTime"
    /**
     * Each time key here has a twin whose string ends in Long, as with startTime and
     * startTimeLong, and the same pairing runs through the date keys below.
     */
    const val START_TIME_LONG = "startTimeLong"
    const val END_TIME_LONG = "endTimeLong"
    const val DEAD_LINE_TIME = "deadlineTime"
    const val CREATED_DATE = "createdDate"
    const val PREDICTION_DATE = "predictionDate"
    const val PREDICTION = "prediction"
    const val CREATED_DATE_LONG = "createdDateLong"
    const val UPDATED_DATE = "updatedDate"
    const val UPDATED_DATE_LONG = "updatedDateLong"
    const val DEADLINE_DATE = "deadlineDate"
    const val DEADLINE_DATE_LONG = "deadlineDateLong"
    const val CUT_OFF = "cutOff"

    /**
     * Http Tags
     */
    const val TOTAL = "total"
    const val RESULTS = "results"
    const val MESSAGE = "message"
    const val TYPE = "type"
    const val STATUS = "status"

    const val START_DATE = "startDate"
    const val START_DATE_LONG = "startDateLong"
    const val END_DATE = "endDate"
    const val END_DATE_LONG = "endDateLong"
    const val PM = "pm"

    /**
     * These are two name length caps: 17 characters in the normal layout and 45 when one column is
     * used.
     */
    const val MAX_NAME_CHARACTER_LIMIT = 17
    const val MAX_NAME_CHARACTER_LIMIT_ONE_COLUMN = 45
    const val REQUIRED = true
    const val OPTIONAL = false
    const val TRUE = true
    const val FROM_DRAWER = true
    const val SUPPORT_URL = "https://support.example/kb/ops"

    const val PDF_TYPE = "PDF_TYPE"

    // Selected menu ID
    const val SELECTED_MENU_ID = "SELECTED_MENU_ID"

    // Support email
    const val SUPPORT_EMAIL = "support@vendor.example"
    const val TEXT_PLAIN_FOR_EMAIL = "text/plain"

    /**
     * HTTP header names are case-insensitive, so Etag matches a server's ETag header.
     */
    const val ETAG = "Etag"
    const val APPLICATION_PDF = "application/pdf"

    // Checklist configuration
    const val CHECKLIST_CONFIGURE_AUTHENTICATION_TOKEN = "YOUR_CHECKLIST_AUTHENTICATION_TOKEN"

    // Checklist
    const val CHECKLIST_TASK_OPEN = "Open"
    const val CHECKLIST_TASK_COMPLETED = "Completed"
    const val CHECKLIST_TASK_PAUSED = "Paused"
    const val CHECKLIST_TASK_SKIPPED = "Skipped"
    const val CHECKLIST_TASK_IN_PROGRESS = "In Progress"

    // Sync status
    const val NOT_SYNC = 0
    /**
     * Sync states are 0 for not synced, 1 for synced and 2 for syncing.
     */
    const val SYNC = 1
    const val SYNCING = 2
    const val TERMINAL_USER = 1

    const val AUTHENTICATION_MENU_SESSION_TIME = 30

    // Timers
    const val TIMERS_SHOW_HISTORY = 14

    /**
     * This completes the custom field kinds, alongside CUSTOM_FIELD_DECIMAL (1) and
     * CUSTOM_FIELD_TEXT (2).
     */
    const val CUSTOM_FIELD_CALCULATED = 3

    // JSON Structure
    const val errors = "errors"

    // Bread Forecasting
    const val UPLOAD_TO_POS = "uploadTOPOS"
    const val NOME_TOKEN = "nomeToken"
    const val NOME_REFRESH_TOKEN = "nomeRefreshToken"

    // Prepping
    const val PREPPING_ID = "preppingId"
    const val THAWING_ID = "thawingId"

    // Prepping type
    enum class PreppingCalculationType {
        /**
         * Enum ordinals follow declaration order, so SOURCE is 0 and TARGET is 1.
         */
        SOURCE,
        TARGET;
    }

    enum class PreppingCalculationOperation {
        ADD,
        SUBTRACT,
        UPDATE;
    }

    /**
     * The category field is a nullable Int that defaults to -1, and All passes -1 explicitly, so
     * All.category is -1 either way.
     */
    enum class PreppingCategories(val category: Int? = -0x01) {
        All(-0x01);
    }

    /**
     * COMPLETED is 2, ATTENTION 1 and NOT_COMPLETED 0, while the ordinals run the other way
     * (COMPLETED is 0). Read actionType, not ordinal, wherever the number matters.
     */
    enum class ActionChecklist(val actionType: Int? = 0x00) {
        COMPLETED(0x02),
        ATTENTION(0x01),
        NOT_COMPLETED(0x00);
    }

    //Document/Media
    enum class PDFViewerType(val type: Int? = 0x00) {
        /**
         * The type is 0 for temperature logs and 1 for forms.
         */
        TEMP_LOGS(0x00),
        FORMS(0x01)
    }

    /**
     * The Boolean separates the two kinds: true for PREPPING and false for THAWING.
     */
    enum class ActivityType(val activityType: Boolean? = false) {
        PREPPING(true),
        THAWING(false);
    }


    // Custom field
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NOT_SYNC, CUSTOM_FIELD_CALCULATED, CUSTOM_FIELD_DECIMAL, CUSTOM_FIELD_TEXT)
    annotation class CustomFieldTypes

    /**
     * Source retention keeps these annotations out of compiled classes. Lint uses each IntDef list
     * to flag any Int argument outside it.
     */
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(SYNC, SYNCING)
    annotation class SyncStatus

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(DUMMY_ACTION, VIDEOS_BACK_ACTION, FORMS_BACK_ACTION, CHECKLIST_PDF_BACK_ACTION)
    annotation class LastActivity

    // Sync
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(NOT_CONNECTED, DEFAULT)
    annotation class SyncError

    // Printer Status
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        PRINTER_STATUS_INVALID_LABEL_SIZE, PRINTER_ERROR_CODE_1,
        PRINTER_STATUS_OK, PRINTER_CLOSED_NO_PAPER, PRINTER_OPEN_NO_PAPER,
        PRINTER_OPEN_PAPER, PRINTER_ERROR_CODE_68
    )
    /**
     * The IntDef list names printer constants that are declared just below. Kotlin allows this
     * because constants in an object are resolved by name, not by textual order.
     */
    annotation class PrinterStatus

    const val PRINTER_OPEN_NO_PAPER = 17
    const val PRINTER_CLOSED_NO_PAPER = 33
    const val PRINTER_OPEN_PAPER = 18

    const val PRINTER_STATUS_INVALID_LABEL_SIZE = 99
    const val PRINTER_ERROR_CODE_68 = 68

    // Label Type
    @Retention(AnnotationRetention.SOURCE)
    @IntDef(
        LABEL_DEFAULT, LABEL_DOW
    )
    /**
     * This accepts only LABEL_DEFAULT (0) and LABEL_DOW (1).
     */
    annotation class LabelType


    /**
     * This is declared apart from the other full weekday names but belongs to the same set.
     */
    const val FRIDAY = "Friday"

}
