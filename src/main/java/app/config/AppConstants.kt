/*
 * Gathers the app's shared values in one singleton: key strings for settings, JSON bodies and
 * intents, numeric codes for screens, actions and statuses, date and time patterns, barcode
 * identifiers, and a few small enums. Most entries are const vals, which the compiler copies into
 * each caller. The var patterns and fields are shared mutable state that any code may reassign.
 * The getter-backed vals are worked out again on every read. The main logic is a media-type helper
 * pair: findMediaType turns a label string into a PrinterConfig.LabelType by scanning its entries,
 * and isSameMediaCategory compares two types by sorting each into one of two groups. No call order
 * is needed, since no member depends on state set by another.
 */
package app.config

import app.printer2.PrinterConfig
import com.bridabex.goops.utilities.AppFlavor

/**
 * A Kotlin object is created once, on first access to a member that needs the instance. Reading a
 * const val never triggers this, because its value is already inlined at the call site. So editing
 * a const takes effect only in code that is compiled again.
 */
object AppConstants {
 const val AT = "@"
 const val ACCUOPS = "accuops"
 const val COMMA_SEPARATOR = ", "
 const val CUT_OFF = "cutOff"
 const val BOTTLE = "bottle"
 const val CASE = "case"
 const val MTO_ADD_ON = "mtoAddOn"
 /**
  * Upper bound for a label copy count. LABELING_INVALID_COPIES is negative, so it can never
  * collide with any count from zero up to 99999.
  */
 const val LABELING_MAX_COPIES = 99999
 const val LABELING_INVALID_COPIES = -1
 const val NO = "No"
 const val YES = "Yes"
 const val BREAD = "Bread"
 const val ITEM = "ITEM"
 const val ITEM_FROM_BATCH = "ITEM_FROM_BATCH"
 const val ITEMID = "itemId"
 const val MEDIA = 1
 /**
  * Daily production action codes 19 and 21 to 25. Other groups in this object reuse small numbers
  * (ADD is 2, DELETE is 4), so these codes only stay unambiguous within their own group.
  */
 const val DAILY_PRODUCTION_GO_TO_REPORTS = 19
 const val DAILY_PRODUCTION_EDIT_REPORT = 21
 const val DAILY_PRODUCTION_REVIEW_REPORT = 22
 const val DAILY_PRODUCTION_REPORTS_SELECT = 23
 const val DAILY_PRODUCTION_REPORTS_EXPORT = 24
 const val DAILY_PRODUCTION_REPORTS_CANCEL_SELECTION = 25
 const val CATERING_ORDERS_ACTION = 1
 const val TYPE_VITAMIN = 0
 const val TYPE_NUTRITIONAL_FACT = 1
 /**
  * Kotlin string equality is case-sensitive and counts every character, so a reply of "YES"
  * without the exclamation mark, or "yes", is a different value from this constant.
  */
 const val SERVER_AREYOUALIVE_RESPONSE = "YES!"
 /**
  * Plain Int result codes, all in the 1200s. Matching works only on exact equality, and 1200,
  * 1206, 1209 and 1245 are all distinct.
  */
 const val INVALID_CREDENTIALS = 1200
 const val NOME_TOKEN = "nomeToken"
 const val NOME_REFRESH_TOKEN = "nomeRefreshToken"
 const val NOT_ASSIGNED_LOCATION = 1206
 const val NO_TERMINAL_ACCESS = 1209
 const val ACCOUNT_CHANGED = 1245


 const val NUMBER_OF_CHARACTERS_BEFORE_NOME_FLOW = 6
 const val ZY_KEY = "ZYKey"
 const val BOHAOPS = "BOHA! Ops"
 const val SUBOPS = "SUBOPS"
 /**
  * The key and the three level strings below are compared as exact, case-sensitive text, so
  * "ReadOnly" would not equal READ_ONLY's "readOnly".
  */
 const val ACCESSRIGHTS = "accessRights"
 const val HIDDEN = "hidden"
 const val VIEW_ONLY = "viewOnly"
 const val READ_ONLY = "readOnly"
 const val MESSAGE_WITH_DETAILS_OF_CRASH = "messageWithDetailsOfCrash"
 const val NEED_SHOW_DIALOG_AFTER_CRASH = "needShowDialogAfterCrash"
 const val SHOW_LICENSE_MESSAGE = "SHOW_LICENSE_MESSAGE"
 const val LICENSE_AGREEMENT_STORE_NUMBER = "LICENSE_AGREEMENT_STORE_NUMBER"
 const val LICENSE_AGREEMENT_FILE_NAME = "license_agreement"
 const val OUTPUT_PDF_FILE_NAME = "REPORT_PDF.pdf"
 const val AUTHORIZATION_TOKEN = "authToken"
 const val ACCESS_CODE = "accessCode"
 const val FULLNAME = "fullname"
 const val MASTERACCESSCODE = "masterAccessCode"
 const val SUCCESS = "success"
 const val MESSAGE = "message"
 /**
  * USERS and CHECKLIST are strings, so "2" and "1" compare unequal to the Ints 2 and 1 used
  * elsewhere here, such as MANAGER_USER and EMPLOYEE_USER.
  */
 const val USERS = "2"
 const val CHECKLIST = "1"
 const val CHECKLIST_CONFIGURE_AUTHENTICATION_TOKEN = "CHECKLIST_AUTH_TOKEN_PLACEHOLDER"
 const val EMPLOYEE_USER = 1
 const val MANAGER_USER = 2
 /**
  * TERMINAL_USER has the same value, 1, as EMPLOYEE_USER, so a check on the number alone does not
  * separate the two.
  */
 const val TERMINAL_USER = 1
 /**
  * Every key in this group begins with the PathfinderSettings_ prefix. The short camelCase keys
  * further down (code128, upcA, i2of5 and so on) are a separate set of names, and a key from one
  * set never equals a key from the other.
  */
 const val PATHFINDER_SETTING_ALL_BARCODES_NOME_KEY = "PathfinderSettings_All"
 const val PATHFINDER_SETTING_CODE_128_FAMILY_NOME_KEY = "PathfinderSettings_Code128"
 const val PATHFINDER_SETTING_CODE_128_LENGTH1_NOME_KEY = "PathfinderSettings_Code128_Length1"
 const val PATHFINDER_SETTING_CODE_39_NOME_KEY = "PathfinderSettings_Code39"
 const val PATHFINDER_SETTING_CODE_128_LENGTH2_NOME_KEY = "PathfinderSettings_Code128_Length2"
 const val PATHFINDER_SETTING_CODE_39_LENGTH1_NOME_KEY = "PathfinderSettings_Code39_Length1"
 const val PATHFINDER_SETTING_CODE_39_LENGTH2_NOME_KEY = "PathfinderSettings_Code39_Length2"
 const val PATHFINDER_SETTING_CONTRAST_NOME_KEY = "PathfinderSettings_Contrast"
 const val PATHFINDER_SETTING_SPEED_NOME_KEY = "PathfinderSettings_Speed"
 const val PATHFINDER_SETTING_SUPPLY_POSITION_NOME_KEY = "PathfinderSettings_SupplyPosition"
 const val PATHFINDER_SETTING_UPC_EAN_FAMILY_NOME_KEY = "PathfinderSettings_UPC_EAN"
 const val PATHFINDER_SETTING_I2OF5_NOME_KEY = "PathfinderSettings_l2of5"
 const val PATHFINDER_SETTING_I2OF5_LENGTH1_NOME_KEY = "PathfinderSettings_l2of5_Length1"
 const val PATHFINDER_SETTING_I2OF5_LENGTH2_NOME_KEY = "PathfinderSettings_l2of5_Length2"
 const val PATHFINDER_SETTING_QR_NOME_KEY = "PathfinderSettings_QrCode"
 const val PATHFINDER_SETTING_GS1_NOME_KEY = "PathfinderSettings_GS1"
 /**
  * "storeNumber" has the same text as STORE_NUMBER further down, so the two constants can be used
  * in place of each other at runtime.
  */
 const val NOME_SETTINGS_LOCATION_NUMBER = "storeNumber"
 const val NOME_SETTINGS_LOCATION_NAME = "storeName"
 const val NOME_SETTINGS_DAILY_PRODUCTION = "hasBriroBex"
 const val NOME_SETTINGS_DAILY_PRODUCTION_DEADLINE = "reportDeadlineTime"
 /**
  * The unit words Hours, Minutes and Seconds that follow are capitalised. Exact matching against
  * them fails for "hours" or "minutes".
  */
 const val NOME_SETTINGS_DAILY_PRODUCTION_SUBLOCATION_GRACE_PERIOD_UOM = "subLocationGracePeriodUoM"
 const val NOME_SETTINGS_DAILY_PRODUCTION_SUBLOCATION_GRACE_PERIOD = "subLocationGracePeriod"
 const val NOME_SETTINGS_GRACE_PERIOD_HOURS = "Hours"
 const val NOME_SETTINGS_GRACE_PERIOD_MINUTES = "Minutes"
 const val NOME_SETTINGS_GRACE_PERIOD_SECONDS = "Seconds"
 const val NOME_SETTINGS_SHOW_PRESETS = "presetsConfiguration"
 const val NOME_SETTINGS_SHOW_INGREDIENTS = "showIngredients"
 const val NOME_SETTINGS_MAX_SELECTION_ADD_ON = "maximumSelectionOnAddon"
 const val NOME_SETTINGS_DYNAMIC_BATCH_PRINTING = "HasDynamicBatchPrinting"
 const val NOME_SETTINGS_UNIT_OF_MEASURE_LABEL_SIZE = "UnitsOfMeasureId"
 const val NOME_SETTINGS_ALLOW_UNREGISTERING_DEVICE = "allowUnregisteringDevice"
 const val NOME_SETTINGS_ALLOW_PRINTING_DIALOG = "allowPrintingDialog"
 const val NOME_SETTINGS_AUTOMATIC_DISPLAY_PRINTER_SETUP = "AutoDisplayPrinterDialog"
 const val SETTINGS_SHOW_HOME_TEXT = "IsVisibleHomeScreenText"
 const val NOME_SETTINGS_ACCOUNT_ID = "accountId"
 const val NOME_SETTINGS_ACCOUNT_NAME = "accountName"
 /**
  * Key for the timers-per-row setting. DEFAULT_TIMERS_PER_ROW is 4, the same value as
  * TIMERS_PER_ROW_4.
  */
 const val TIMERS_PER_ROW = "TimersPerRow"
 /**
  * The two array keys differ only by the s in "setting" versus "settings". SETTINGS_ARRAY_POST
  * holds the plural form, and swapping them yields a key that the other side does not use.
  */
 const val SETTINGS_ARRAY = "settingArray"
 const val SETTINGS_ARRAY_POST = "settingsArray"
 const val SETTING_REPRINT = "reprint"
 const val PRODUCTS = "products"
 const val SETTINGS_USER_MANAGEMENT = "UserManagement"
 const val REQUIRE_PIN_FOR_USERS = "RequirePinForUsers"
 const val USER_ROLES_ARRAY = "userRolesArray"
 const val NOME_SETTINGS_REMOTE_PRINTING = "hasRemotePrinting"
 const val NOME_SETTINGS_REMOTE_PRINTING_TCPIP_PORT = "printServerPort"
 const val CHECKLIST_OPENING_TIME = "LocationOpeningTime"
 const val CHECKLIST_GRACE_PERIOD = "TaskGracePeriod"
 /**
  * Day numbers run from Monday = 1 to Sunday = 7, the ISO-8601 order that java.time
  * DayOfWeek.getValue() also returns. Because they are strings, compare them with
  * getValue().toString() or parse them first.
  */
 const val HACCP_REPORT_START_DAY = "HACCPReportStartDay"
 const val HACCP_REPORT_MONDAY = "1"
 const val HACCP_REPORT_TUESDAY = "2"
 const val HACCP_REPORT_WEDNESDAY = "3"
 const val HACCP_REPORT_THURSDAY = "4"
 const val HACCP_REPORT_FRIDAY = "5"
 const val HACCP_REPORT_SATURDAY = "6"
 const val HACCP_REPORT_SUNDAY = "7"
 const val CHECKLIST_MIGRATION_FLAG_CHANGE_DATE = "OpsChecklistMigratedDate"
 const val END_DATE = "endDate"
 const val START_TIME = "startTime"
 const val SHOW_PRICE = "priceOptionsSelection"
 const val TIMER_ARRAY = "timerArray"
 const val PRODUCTS_KEY = "products"
 const val FORM_DATA_INFO_JSON_KEY = "info.json"
 const val JSON_FORMAT = ".json"
 const val PDF_FORMAT = ".pdf"
 const val TEXT_FORMAT = ".text"
 const val DEFAULT_SERVER = "Dev"
 /**
  * The single letter that separates date from time in ISO-8601 style stamps. It is the same letter
  * that appears quoted as 'T' in several of the patterns below.
  */
 const val T = "T"
 const val TEXT_PLAIN_FOR_EMAIL = "text/plain"
 /**
  * These are full language tags in BCP 47 form, language then region. CHINESE_LOCALE instead pairs
  * the language with the Hant script subtag, while OLD_CHINESE_LOCALE keeps the region form.
  * Locale.forLanguageTag accepts both, but as strings they are not equal.
  */
 const val PRIMARY_LANGUAGE_SELECTED = "PRIMARY LANGUAGE SELECTED"
 const val ENGLISH_LOCALE = "en-US"
 const val SPANISH_LOCALE = "es-MX"
 const val SPANISH_SPAIN = "es-ES"
 const val FRENCH_CANADA_LOCALE = "fr-CA"
 const val FRENCH_FRANCE_LOCALE = "fr-FR"
 const val CHINESE_LOCALE = "zh-HANT"
  const val OLD_CHINESE_LOCALE = "zh-TW"
 const val GERMAN_LOCALE = "de-DE"
 const val POLISH_LOCALE = "pl-PL"
 const val DUTCH_LOCALE = "nl-NL"
 const val ITALIAN_LOCALE = "it-IT"
 const val JAPANESE_LOCALE = "ja-JP"
 const val PORTUGUESE_LOCALE = "pt-BR"
 const val CZECH_LOCALE = "cs-CZ"
 const val SLOVAK_LOCALE = "sk-SK"
 /**
  * Each prefix equals the first two characters of the matching full tag: "es-MX".take(2) and
  * "es-ES".take(2) both give "es". So one prefix covers both Spanish tags, and likewise both
  * French tags.
  */
 const val LOCALE_PREFIX_ENGLISH = "en"
 const val LOCALE_PREFIX_SPANISH = "es"
 const val LOCALE_PREFIX_FRENCH = "fr"
 const val LOCALE_PREFIX_CHINESE = "zh"
 const val LOCALE_PREFIX_GERMAN = "de"
 const val LOCALE_PREFIX_POLISH = "pl"
 const val LOCALE_PREFIX_DUTCH = "nl"
 const val LOCALE_PREFIX_JAPANESE = "ja"
 const val LOCALE_PREFIX_PORTUGUESE = "pt"
 const val LOCALE_PREFIX_CZECH = "cs"
 const val LOCALE_PREFIX_SLOVAK = "sk"
 /**
  * Each URL suffix is an underscore plus the prefix: "_" + LOCALE_PREFIX_SPANISH gives "_es".
  * English has no suffix in this set.
  */
 const val LOCALE_PREFIX_SPANISH_URL = "_es"
 const val LOCALE_PREFIX_FRENCH_URL = "_fr"
 const val LOCALE_PREFIX_GERMAN_URL = "_de"
 const val LOCALE_PREFIX_POLISH_URL = "_pl"
 const val LOCALE_PREFIX_DUTCH_URL = "_nl"
 const val LOCALE_PREFIX_JAPANESE_URL = "_ja"
 const val LOCALE_PREFIX_PORTUGUESE_URL = "_pt"
 const val LOCALE_PREFIX_CZECH_URL = "_cs"
 const val LOCALE_PREFIX_SLOVAK_URL = "_sk"
 const val NOT_CONNECTED = -100
 const val SUBOPS_SYNC = "SubOps"
 const val BOHAOPS_SYNC = "BohaOps"
 const val DATABASE_NAME = "SUBOPS_DATABASE_V1"
 const val INITIAL_VIEW = "initialView"
 /**
  * These prefixes end in an underscore so that any appended text stays separated. For example,
  * BREAD_SETTINGS + "12" gives "bread_settings_12".
  */
 const val BREAD_PREDICTIONS = "bread_predictions_"
 const val BREAD_SETTINGS = "bread_settings_"
 const val PREP_SETTINGS = "prep_settings_"
 const val PREP_SETTINGS_FILE = "PREP_SETTINGS_FILE.txt"
 const val PREPPING_IDENTIFIER = "PREPPING_IDENTIFIER"
 const val PREP_PREDICTIONS = "prep_predictions_"
 const val PREP_UNDERSCORE = "prep_"
 const val EXTERNAL = "External"
 const val INNER = "inner"
 const val FLAT = "flat"
 const val REPETITION_TYPE = "repetitionType"
 const val DAYS_OF_WEEK = "daysOfWeek"
 const val TIME_INTERVALS = "timeIntervals"
 const val BREAD_LIST_PREF = "BREAD_LIST_PREF"
 const val PAN_LIST_PREF = "PAN_LIST_PREF"
 const val FILTER_VALUE = "filterValue"
 const val BATCH_LOT = "batchLot"
 /**
  * Together with NOT_SYNC (0), declared further down, these give three distinct sync values: 0, 1
  * and 2.
  */
 const val SYNC = 1
 const val SYNCING = 2
 const val BREAD_FORECASTING_ACTION = 0
 const val PREP_EOD = "EOD"
 const val BILINGUAL_MGM = "BilingualMGM"
 const val SIMPLIFIED_MGM = "SimplifiedMGM"
 const val ACTIVITY = "activity"
 /**
  * The storage choices are 0 and 1. The matching free-space thresholds,
  * INTERNAL_STORAGE_DEFAULT_THRESHOLD and SD_CARD_DEFAULT_THRESHOLD, are declared further down.
  */
 const val INTERNAL_STORAGE = 0
 const val SD_CARD = 1
 const val PRINTING_DATES_ARRAY = "printingDatesArray"
 const val BAKING_ARRAY = "bakingArray"
 const val PREPPING_ARRAY = "preppingArray"
 const val THAWING_ARRAY = "thawingArray"
 const val BAKING_ITEM_ARRAY = "bakingItemArray"
 const val PREPPING_ITEM_ARRAY = "preppingItemArray"
 const val STEP_ARRAY = "stepArray"
 const val OVEN_TYPE_ARRAY = "ovenTypeArray"
 const val RETARDER_ARRAY = "retarderArray"
 const val RETARDING_SHELF_ARRAY = "retardingShelfArray"
 const val SUPPORTED_OVEN_ARRAY = "supportedOvenArray"
 const val CUSTOM_LABEL_LIST_ARRAY = "customLabelListArray"
 const val CUSTOM_LABEL_TEMPLATE_ARRAY = "customLabelTemplateArray"
 const val DATE_STRING = "dateString"
 /**
  * Pattern letters follow java.text.SimpleDateFormat rules. MM is the month and mm the minute, dd
  * the day of month and yyyy the year. Mixing up MM and mm puts minutes into the month field
  * without raising any error.
  */
 const val DATE_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"
 /**
  * Copies the shape of a JavaScript Date string: abbreviated weekday and month, an unpadded day,
  * 24-hour time, the literal text GMT, and then Z. Z prints an RFC 822 offset such as +0000 or
  * -0500.
  */
 const val DATE_FORMAT_JAVASCRIPT = "EEE MMM d yyyy HH:mm:ss 'GMT'Z"
 /**
  * The time part is inside quotes, so it is literal text. Formatting any instant prints 00:00:00,
  * and parsing accepts only input whose time reads exactly 00:00:00. As a var, it can be
  * reassigned, which changes every later use.
  */
 var DATE_FORMAT_YYYY_MM_DD_T = "yyyy-MM-dd'T'00:00:00"
 /**
  * EEEE prints the full weekday name in the formatter's locale, so the same day prints as Monday
  * under en-US and as lunes under es-MX.
  */
 const val DATE_FORMAT_EEEE = "EEEE"
 const val BAKING_SCHEDULE_ARRAY = "bakingScheduleArray"
 const val BAKING_OVEN_ARRAY = "bakingOvenArray"
 const val BAKING_RETARDING_SETTINGS_REVISIONS_ARRAY = "bakingRetardingSettingsRevisionsArray"
 const val PREPPING_SCHEDULE_ARRAY = "preppingScheduleArray"
 const val PREPPING_SETTINGS_REVISIONS_ARRAY = "preppingSettingsRevisionArray"
 const val PREPPING_CALCULATION_INFO_ARRAY = "preppingCalculationInfoArray"
 const val STEPS_USERS_ARRAY = "stepsUsersArray"
 const val REPORTING_DEVICE_USERS_ARRAY = "deviceUsersArray"
 const val DAILY_ARRAY = "dailyArray"
 const val REPORTING_REPORTING_ARRAY = "reportingArray"
 const val REPORTING_MEDIA_REPORTING_ARRAY = "mediaReportingArray"
 const val REPORTING_SELECTION_ARRAY = "selectionArray"
 const val REPORTING_ROLL_ARRAY = "rollArray"
 const val REPORTING_EPC_ARRAY = "reportingEPCArray"
 const val MEDIAID = "mediaId"
 const val BREAD_COUNT_ARRAY = "breadCountArray"
 const val USER_ARRAY = "userArray"
 const val STORE_ARRAY = "storeArray"
 const val Image = "image"
 const val PRINT_REPORTS_ARRAY = "printReportsArray"
 const val BAKING_TIME = "bakingTime"
 const val PREPPING_TIME = "preppingTime"
 const val THAWING_TIME = "thawingTime"
 const val fileNameADOps = "ADOps"
 const val fileNameBOHAOPS = "BOHAOps"
 /**
  * Android matches intent actions by exact string. The sender and the receiver of these broadcasts
  * therefore have to use the identical value.
  */
 const val BARCODE_SCAN_INTENT_FILTER = "com.bridabex.goops.BARCODE_SCAN_INTENT_FILTER"
 const val FOREIGN_KEY_INTENT_FILTER = "com.bridabex.goops.FOREIGN_KEY_INTENT_FILTER"
 const val FETCH_INSTANCE_NAMESPACE = "GlobalFetchLib"
 const val FETCH_INSTANCE_NAMESPACE_LABELS = "GlobalFetchLibLabels"
 const val FETCH_LOGS = "fetchLogs"
 const val PDF_FOR_PRINTING = "PDF_FOR_PRINTING"
 const val LABEL_NAME_ONLY = "nameOnly"
 const val REPORT = "report"
 const val COMPLETED_TIME = "completedTime"
 const val COMPLETED_TIME_LONG = "completedTimeLong"
 const val FORMS_BACK_ACTION = 6

 const val SELECTED_MENU_ID = "SELECTED_MENU_ID"
 const val CREATE_TIMER = 16



 const val READ_POINT = "readpoint"
 const val ALREADY_EXISTING_EPC = 1
 const val EPC_EXPORT_ACTION = 30
 const val CUSTOM_LABELS_EXPORT_ACTION = 20

 const val LIVE_IQ_JSON_FILE_NAME = "LiveIQDailyBreadReport"
 const val SALES_DATA_FILE_NAME = "SalesDataReport"
 const val PDF_TYPE = "PDF_TYPE"
 /**
  * Same pattern text as DATE_FORMAT_MM_DD_YYYY: two-digit month, two-digit day, four-digit year,
  * separated by slashes.
  */
 const val LIVEIQ_DATE_FORMAT = "MM/dd/yyyy"
 /** Log timestamps, rendered in UTC by the subventory DateFormatter. */
 const val LOG_DATE_FORMAT = "yyyy-MM-dd HH:mm:ss.SSS"
 const val SALES_REPORT_VERSION = "version"
 const val SALES_REPORT_NAME = "name"
 const val SALES_REPORT_VIEW_MODE = "viewMode"
 const val SALES_REPORT_ENABLED = "enabled"
 const val SALES_REPORT_VALUE = "value"
 const val SALES_REPORT_TO = "to"
 const val SALES_REPORT_FROM = "from"
 const val SALES_REPORT_TYPE = "type"
 const val SALES_REPORT_DAY_OF_WEEK = "dayOfWeek"
 const val SALES_REPORT_TIME_VALUES = "timeValues"
 const val SALES_REPORT_TIME = "time"

 const val SEND_EMAIL_SETTINGS = "SEND_EMAIL_SETTINGS"
 const val TO_EMAIL = "toEmail"
 const val SUBJECT = "subject"
 const val BANNER_FILE_PATH = "bannerFilePath"
 const val BOHA_SUPPORT_EMAIL = "support@partner.example"
 const val BOHA_SUPPORT_URL =
  "https://partner.example/service-and-support/food-service-technology/kb/boha-ops/"
 const val GOOPS_SUPPORT_EMAIL = "apps@vendor.example"
 const val GOOPS_SUPPORT_URL = "https://www.maker.example/kb"
 const val SUBOPS_SUPPORT_EMAIL = "apps@vendor.example"
 const val SUBOPS_SUPPORT_URL = "https://subops.support.maker.example"
 const val BOHA_SITE_LINK = "http://www.partner.example"
 const val GOOPS_SITE_LINK = "https://apps.vendor.example"
 const val SUBOPS_SITE_LINK = "https://apps.vendor.example"
 /**
  * The pattern is anchored at both ends, so the whole PIN must be exactly five characters, each a
  * capital A to D or a digit. "A1234", the default PIN code defined further down, and "00000" both
  * match. "a1234" fails on case, "E1234" on the letter range, and "A12345" on length.
  */
 const val PIN_REGEX = "^[A-D0-9]{5}$"
 /**
  * These identifiers share one 24-character, dash-separated shape and differ only in the last
  * group: 0002 and 0003 here, 0005 next, and 0001 for TYPE_9418 further down.
  */
 const val TYPE_B_TERMINAL = "0000-0000-0000-0000-0002"
 const val TYPE_B_USB_WORKSTATION = "0000-0000-0000-0000-0003"
 const val TYPE_PATHFINDERS_6059 = "0000-0000-0000-0000-0005"


 const val TERMINAL_STATIC_ID = 994994

 const val USB_WORKSTATION_STATIC_ID = 994995
 const val MAX_NAME_CHARACTER_LIMIT = 17

 /**
  * Twenty characters is also the longest value GS1 allows for a batch or lot number under
  * identifier 10, which is the value of DSGTIN_BATCH_LOT_IDENTIFIER.
  */
 const val BATCH_LOT_NUMBER_DEFAULT_LENGTH = 20
 const val RIGHT = "Right"

 // for replace [store #] with store number
 const val STORE_NUMBER_TO_REPLACE = "[store#]"
 const val TRUE = true
 /**
  * The workstation ids are 2, 3 and 4 for right, left and external, and the terminal ids further
  * down are 0, 1 and 2. WORKSTATION_USB_ID_RIGHT equals TERMINAL_ID_EXTERNAL, so the two sets
  * cannot share one lookup keyed by number.
  */
 const val WORKSTATION_USB_ID_RIGHT = 2
 /**
  * The UPC type 2 lengths sum to this value: 1 start digit (UPC_TYPE_TWO_START) + 5 identifier + 1
  * center check + 4 variable field + 1 check sum = 12.
  */
 const val MAX_BARCODE_UPC_2_LENGTH = 12
 const val MINUTE = "minute"
 /**
  * This is the largest amount the four-digit variable field can carry once the decimal point is
  * dropped. 99.99 becomes 9999, four digits, whereas 100.00 would need five.
  */
 const val UPC_TYPE_TWO_MAX_VALUE = 99.99
 const val MAX_BARCODE_SEQUENCE_LENGTH = 48
 const val UPC_TYPE_TWO_VARIABLE_FIELD_MAX_LENGTH = 4
 const val UPC_TYPE_TWO_CENTER_CHECK_MAX_LENGTH = 1
 const val UPC_TYPE_TWO_IDENTIFIER_MAX_LENGTH = 5

 // check sum place holder
 const val UPC_CHECK_SUM_PLACE_HOLDER = "0"
 // UPC Type 2 static start number
 const val UPC_TYPE_TWO_START = "2"
 /**
  * Display strings with lowercase am and pm. Being vars, they can be reassigned at runtime, and
  * every reader then sees the new text.
  */
 var FOUR_AM = "4:00 am"
 var FIVE_PM = "5:00 pm"
 // conversion to minute value
 const val CONVERT_TO_MINUTE_VALUE = 60
 /**
  * Appending this to an hour string turns "4" into "4:00".
  */
 const val TWO_ZEROES = ":00"
 const val TIMEZONE = "timeZone"
 const val LABEL_TIMER = "label_timer"
 const val PLU = "PLU"
 const val UPC = "UPC"
 const val LABEL_QR = "Qr"
 const val LABEL_QR_2_2 = "Qr2.2"
 const val OFF_DUTY_DATE = "offDutyDateUTC"
 const val PRINT_DATE = "PRINT_DATE"
 const val PRINT_TIME = "printTime"
 const val MENU_ORDER_HOME = 0
 const val MENU_ORDER_QUICK_GUIDE = 1
 const val MENU_ORDER_SELECT_RESTAURANT = 2
 const val MENU_ORDER_SUPPORT = 3
 const val MENU_ORDER_SETTINGS = 4
 const val MENU_ORDER_ABOUT = 5
 const val MENU_ORDER_UNREGISTER = 6
 const val MENU_ORDER_EXIST = 7
 const val MENU_ORDER_LOGOUT = 7
 const val DEFAULT_MAX_SELECTION_ADDON = 3
 const val CHINESE_TEXT = "Chinese"
 const val LABELING_LOGO_1_FILE_PATH = "logo1FilePath"
 // second logo file path
 const val LABELING_LOGO_2_FILE_PATH = "logo2FilePath"
 // user default pincode
 const val USER_DEFAULT_PIN_CODE = "A1234"
 const val STORE = "store"
 const val SUBOPS_FLAVOR = "subops"
 const val STORE_KEY = "storeKey"
 const val LOGOUT = "LOGOUT"

 /**
  * These lowercase label words are distinct from the capitalised PREPPED and THAWED further down,
  * because string comparison is case-sensitive.
  */
 const val PREPPING_LABEL_PREPPED = "prepped"
 const val PREPPING_LABEL_DISCARD = "discard"
 const val PREPPING_LABEL_READY = "ready"
 const val PREPPING_LABEL_THAWED = "thawed"
 const val REPORTING_PRICING_ARRAY = "logs"



 const val TIMERS_SHOW_HISTORY = 14
 const val DEFAULT_PREPPING_TIMER = 5
 const val PREPPING_THAWING_UNSCHEDULED_DAILY = 9
 const val PREPPING_THAWING_UNSCHEDULED_WEEKLY = 10
 const val USER_META_APP_NAME = "appName"
 const val PREPPING_THAWING_COUNT = 3
 const val USER_SESSION_TIMEOUT = "userSessionTimeoutMinutes"
 const val EXTRA = "EXTRA"
 const val CUSTOM_SHELF_LIFE_PREPPING = "customShelfLifePrepping"
 const val CUSTOM_SHELF_LIFE_THAWING = "customShelfLifeThawing"
 const val USER_DEFAULT_PREPPING_TIMER = "USER_DEFAULTS_PREPPING_TIMER"
 const val VISIBLE_FRAGMENT = "VISIBLE_FRAGMENT"
 const val PREPPING_ID = "preppingId"
 const val THAWING_ID = "thawingId"
 const val EXTRA_LABEL_TEMPLATE = "EXTRA_LABEL_TEMPLATE"
 const val ITEM_LABEL_TEMPLATE = "ITEM_LABEL_TEMPLATE"
 const val ALLOW_REFRESH_LOCATION_CODE = "allowRefreshLocationCode"
 const val SETTINGS_REQUIRE_USER_ON_PRINT = "requireUserOnPrint"
 // status
 const val STATUS = "status"
 // status code
 const val STATUSCODE = "statusCode"
 /**
  * This text is held in code rather than in Android string resources, so it stays in English
  * whatever device locale is set.
  */
 const val SET_DATA_ERROR = "Error occurred while attempting to send the data to the server"
 const val GET_DATA_ERROR = "Error occurred while attempting to get the data from the server"
 const val SETTINGS_DOWNLOAD_ERROR =
  "Error occured while attempting to download the settings and predictions"
 const val HAS_RECIPE_MANAGEMENT = "hasRecipeManagement"
 const val TIMER_TIME_FORMAT = "TimerTimeFormat"
 const val CODING_TYPE = "codingType"
 // color ring for below 1 minute
 const val TIMER_RING_COLOR_UNDER_1_MIN = "TimerRingColorUnder1Min"
 // color ring for above 1 minute and under 5 minutes
 const val TIMER_RING_COLOR_BETWEEN_1_AND_5_MINS = "TimerRingColorBetween1And5Mins"
 // color ring for above 5 minute
 const val TIMER_RING_COLOR_ABOVE_5_MINS = "TimerRingColorAbove5Mins"
 const val DAY = "day"
 const val HOUR = "hour"
 const val PRODUCT_ID = "productId"
 const val SETTINGS_HAS_RFID_SUPPORT = "HasRFIDSupport"
 const val SHOW_TIMER_DURATION_AND_COMPLETION_TIME = "ShowTimerDurationAndCompletionTime"
 const val EPC_VALIDATION = "EpcValidation"
 const val CHECKLIST_PDF_BACK_ACTION = 11
 const val AUTO_SEND_EMAIL_ON_EXCEPTION = "AutoSendEmailOnException"
 const val AUTO_SEND_LOGS_ON_EXCEPTION = "AutoSendLogsOnException"
 /**
  * SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY_CARRY_OVER_AND_THROW_AWAY, declared further down,
  * has both of these words inside it. A contains() test for "Carry-Over" would therefore also
  * match that combined value; only equals() tells the three options apart.
  */
 const val SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY_THROW_AWAY = "Throw-Away"
 const val SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY_CARRY_OVER = "Carry-Over"
 // products array
 const val PRODUCTS_ARRAY = "productsArray"
 // revisions
 const val REVISION_KEY = "revisionKey"
 // value for serial number settings
 const val SERIAL_NUMBER_SETTINGS = "SERIAL_NUMBER_SETTINGS"
 const val FOURTEEN_TWOEIGHT = 14.28
 const val DEFAULT_SERIAL_NUMBER = ""
 /**
  * The four status indexes run 0 to 3 without a gap, so they can index a four-element array in
  * this order.
  */
 const val INDEX_ATMA_STATUS_SUCCESS = 0
 const val INDEX_ATMA_STATUS_FAILURE = 1
 const val INDEX_ATMA_STATUS_PENDING = 2
 const val INDEX_ATMA_STATUS_NOT_APPLICABLE = 3
 const val ATMA_HARVEST_DATE = "HarvestDate"
 const val ATMA_FIRST_FREEZE_DATE = "FirstFreezeDate"
 const val ATMA_PRODUCTION_DATE = "ProductionDate"
 const val ATMA_PACKAGING_DATE = "PackagingDate"
 const val ATMA_SELL_BY_DATE = "SellByDate"
 const val ATMA_BESTBEFORE_DATE = "BestBeforeDate"
 const val ATMA_EXPIRATION_DATE = "ExpirationDate"
 const val DSGTIN_WEIGHT_KILO = "Kilogram"
 const val DSGTIN_WEIGHT_POUND = "Pounds"
 /**
  * Same text as GS1_BARCODE_IDENTIFIER_BATCH_LOT_NUMBER, the GS1 identifier for a batch or lot
  * number.
  */
 const val DSGTIN_BATCH_LOT_IDENTIFIER = "10"
 /**
  * Two decimal places. A weight of 1.236 becomes 1.24 under half-up rounding, while
  * DEFAULT_DECIMAL_PLACES_SCALE keeps four places.
  */
 const val SCALE_WEIGHT_DEFAULT_PRECISION = 2
 const val PRICE_PER_WEIGHT_DEFAULT_PRECISION = 2
 const val PREPPING_NAME = "Prepping"
 const val THAWING_NAME = "Thawing"
 const val TIMERS_CUSTOM_TIMER_TEMPLATE_NAME = "Custom Timer"
 const val GO_TO_PREPPING_FRAGMENT = 1001
 const val PRINT_LABEL_PREPPING = "printLabelPrepping"
 const val PRINT_LABEL_THAWING = "printLabelThawing"
 const val CHECKLIST_TASK_IN_PROGRESS = "In Progress"
 const val CHECKLIST_TASK_SKIPPED = "Skipped"
 const val CHECKLIST_TASK_COMPLETED = "Completed"
 const val CHECKLIST_TASK_PAUSED = "Paused"
 const val ERROR_MESSAGE = "errorMessage"
 const val ERROR = "error"
 const val CLEAR_SEARCH_AFTER_PRINT = "ClearSearchAfterPrint"
 const val TOTAL_NUMBER = "TOTAL_NUMBER"
 /**
  * The same value as TIMERS_PER_ROW_4 declared further down.
  */
 const val DEFAULT_TIMERS_PER_ROW =4
 /**
  * The same text as STORE_KEY, so the two are interchangeable wherever a string is compared.
  */
 const val SYNC_STORE_KEY = "storeKey"
 const val SYNC_EPOCH_DATE = "epochDate"
 const val SYNC_INCLUDE_REMAINING = "includeRemaining"
 const val SYNC_CRITERIA_ARRAY = "criteriaArray"
 const val SYNC_PRINTER_SETTINGS = "SyncPrinterSettings"
 const val SYNC_PRINTER_SETTINGS_PARAMS = "SyncPrinterSettingsParams"
 /**
  * Unlike the camelCase keys around them, these keys contain spaces and capitals. Any map lookup
  * has to reproduce them character for character.
  */
 const val SYNC_SENSOR_TYPES_KEY = "Sensor Types"
 const val SYNC_LABEL_SIZE_KEY = "Label Size"
 const val SYNC_DEFAULT_PRINTER_STATUS_KEY = "Default Printer Status"
 const val SYNC_PRINTER_NAME_KEY = "Printer Name"
 const val SYNC_CRITERIA_TABLE = "table"
 const val SYNC_CRITERIA_ACTIVE_DATE = "activeDate"
 const val SYNC_CRITERIA_FIELD_NAME = "fieldName"
 const val SYNC_CRITERIA_FROM_DATE = "fromDate"
 const val SYNC_CRITERIA_TO_DATE = "toDate"
 const val BROADCAST_MESSAGE = "broadcastMessage"
 const val NEW_BAKING_ARRAY = "newBakingArray"
 const val NEW_BAKING_OVEN_ARRAY = "newBakingOvenArray"
 const val NEW_BAKING_BATCH_ARRAY = "newBakingBatchArray"
 const val NEW_BAKING_RETARDING_SCHEDULE_ARRAY = "newBakingRetardingScheduleArray"
 const val NEW_BAKING_STEP_ARRAY = "newBakingStepArray"
 const val NEW_CALCULATION_INFO_ARRAY = "newBakingCalculationInfoArray"
 const val NEW_RETARDER_SHELF_ARRAY = "newRetarderShelfArray"
 const val NEW_USER_ARRAY = "newUserArray"
 const val NEW_RETARDER_SHELF_CONTENT_ARRAY = "newRetarderShelfContentArray"
 const val NEW_RETARDING_ARRAY = "newRetardingArray"
 const val NEW_RETARDER_ARRAY = "newRetarderArray"
 const val EMPLOYEES_OFF_DUTY_ARRAY = "employeesOffDutyArray"
 const val USER_EMPLOYEE_ROLE = "Employee"
 const val USER_MANAGER_ROLE = "Manager"
 const val STATUSES_ARRAY = "statusArray"
 const val INVENTORY_FILES_ARRAY = "inventoryFileArray"
 const val INVENTORY_FILE_DATE_ARRAY = "inventoryFileDateArray"
 const val PRINT_COUNT = "printCount"
 const val PREDICTION_DATE = "predictionDate"
 const val QUANTITY = "quantity"
 const val PREDICTION = "prediction"
 const val INVENTORY_TIME_SCHEDULE = "inventoryTimeSchedule"
 const val WEIGHT_UNIT = "weightUnit"
 const val WEIGHT = "weight"
 // custom label
 const val CUSTOM_LABEL_PRINT_REPORT_ARRAY = "customLabelPrintArray"
 // custom code nan
 const val CUSTOM_CODE_NAN = "NaN"
 const val SETTINGS_SUPPORT_ID = "SupportId"
 // report issue form
 const val REPORT_ISSUE_DEVICE_NAME = "DeviceName"
 const val REPORT_ISSUE_LOCATION = "Location"
 const val REPORT_ISSUE_Version = "Version"
 const val REPORT_ISSUE_DEVICE_OS = "DeviceOS"
 const val REPORT_ISSUE_APP_ID = "AppID"
 const val REPORT_ISSUE_BUILD = "Build"
 /**
  * The accepted port range is 1025 to 65535. 65535 is the largest value a 16-bit TCP port field
  * can hold, and the lower bound lies above the well-known ports 0 to 1023, with 1024 also left
  * outside.
  */
 const val TCP_IP_PORT_MINIMUM_LIMIT = 1025
 // max value for tcpip port
 const val TCP_IP_PORT_MAXIMUM_LIMIT = 65535
 const val REPORT_ISSUE_DEVICE_TOKEN = "DeviceToken"
 const val REPORT_ISSUE_BRAND = "Brand"
 const val REPORT_ISSUE_SUPPORT_ID = "SupportID"
 const val GOOPS_SUPPORT_REPORT_ISSUE_BASE_URL = "forms.vendor.example"
 const val GOOPS_SUPPORT_REPORT_ISSUE_URL = "reportanissueops"
 /**
  * Action codes in one series: ADD 2, EDIT 3, DELETE 4, ASSIGN 7 and DISMISS 12, with VIEW (1)
  * declared further down.
  */
 const val ASSIGN = 7
 const val DELETE = 4
 const val DISMISS = 12
 const val ADD = 2
 const val EDIT = 3
 const val SETTINGS_DEFAULT_PRINT_QUANTITY_PORTAL = "DefaultPrintQuantity"
 const val REQUIRED = true
 const val OPTIONAL = false
 const val INSERTED_EPC = 0
 const val FAILED_EPC = 2
 const val ALARM1 = "alarm1"
 const val ALARM2 = "alarm2"
 const val ALARM3 = "alarm3"
 const val ALARM4 = "alarm4"
 /**
  * Several constants share the text "Prepping": PREPPING_NAME, PREPPING_PRED, TYPE_PREPPING and
  * the var PREPPING_TYPE. They all compare equal, for the var only while it has not been
  * reassigned.
  */
 const val PREPPING = "Prepping"
 const val THAWING = "Thawing"
 const val BAKING = "Baking"
 const val RETARDING = "Retarding"
 const val PREPPED = "Prepped"
 const val THAWED = "Thawed"
 const val BAKING_PRED = "Baking"
 const val PREPPING_PRED = "Prepping"
 const val GO_LABEL = "Golabel"
 const val CLOUD_ONLY = "cloudOnly"
 const val DEV_ONLY = "devOnly"
 /**
  * The capitalised gravity words and the lowercase media words are separate strings. RIGHT_GRAVITY
  * equals RIGHT and LEFT_GRAVITY equals LEFT, but neither equals RIGHT_LOWERCASE or
  * LEFT_LOWERCASE.
  */
 const val LEFT_LOWERCASE = "left"
 const val DIECUT_LOWERCASE = "diecut"
 const val LEFT_GRAVITY = "Left"
 const val RIGHT_GRAVITY = "Right"
 const val CENTER_GRAVITY = "Center"
 const val RIGHT_LOWERCASE = "right"
 const val CONTINUOUS_LOWERCASE = "continuous"
 const val AUTOMATIC = "automatic"
 const val BLACKMARK_LOWERCASE = "blackmark"
 const val EXTERNAL_LOWERCASE = "external"
 const val API_GOVENTORY_TENANTS = "goventory/tenants"
 /**
  * {tenantId} is a placeholder that has to be replaced with the tenant's id before the path is
  * sent. It has the same spelling as TENANT_ID_LOW, whereas TENANT_ID is upper case.
  */
 const val API_GOVENTORY_TENANT_INFO = "goventory/tenants/{tenantId}"
 const val BRANDS = "brands"
 const val BRANDID = "brandId"
 const val TENANT_ID = "TENANT_ID"
 const val TENANT_ID_LOW = "tenantId"

 const val PARAM_TEMPLATEID = "templateId"
 const val PARAM_TIMERIDS = "timerIds"
 const val PARAM_TIMER_PRINT = "timerShouldPrint"
 const val PARAM_TIMERID = "timerId"
 /**
  * The same text as Boolean.toString(false), so "false" == false.toString() holds.
  */
 const val PARAM_TIMER_OPTION_FALSE = "false"
 /**
  * Every ACCUOPS position in this block, from 0 to 29, is distinct, so a when over them has no
  * overlapping branches. A new entry has to take a number not already used, for example above 32
  * or in the 2000 and 3000 ranges further down.
  */
 const val ACCUOPS_HOME_FRAGMENT_POSITION = 0
 const val ACCUOPS_PREPPING_FRAGMENT_POSITION = 1
 const val ACCUOPS_ON_HANDS_COUNT_PREPPING_FRAGMENT_POSITION = 2
 const val ACCUOPS_CUSTOM_LABELS_FRAGMENT_POSITION = 3
 const val ACCUOPS_TEMPERATURE_FRAGMENT_POSITION = 4
 const val ACCUOPS_CHECKLIST_FRAGMENT_POSITION = 5
 const val ACCUOPS_FORMS_FRAGMENT_POSITION = 6
 const val ACCUOPS_VIDEO_FRAGMENT_POSITION = 7
 const val ACCUOPS_KIOSK_FRAGMENT_POSITION = 8
 const val ACCUOPS_LOGOUT_POSITION = 14
 const val ACCUOPS_ABOUT_POSITION = 10
 const val ACCUOPS_BREAD_POSITION = 11
 const val ACCUOPS_TIMERS_POSITION = 12
 const val ACCUOPS_QUICK_GUIDE_FRAGMENT_POSITION = 13
 const val ACCUOPS_RESTAURANT_POSITION = 16
 const val ACCUOPS_SUPPORT_POSITION = 17
 const val ACCUOPS_MEDIA_MODULE_FRAGMENT_POSITION = 18
 const val ACCUOPS_SETTINGS_FRAGMENT_POSITION = 19
 const val ACCUOPS_NOTIFICATIONS_POSITION = 20
 const val ACCUOPS_INVENTORY_MANAGEMENT_POSITION = 21
 const val ACCUOPS_SIGN_IN_POSITION = 22
 const val ACCUOPS_EXIT_DEVICE = 23
 const val ACCUOPS_UNREGISER_DEVICE = 15
 const val ACCUOPS_SUPPORT_HELP_CENTER_POSITION = 24
 const val ACCUOPS_SUPPORT_CHAT_POSITION = 25
 const val ACCUOPS_SUPPORT_REPORT_ISSUE_POSITION = 26
 const val ACCUOPS_SUPPORT_TOOLS_POSITION = 27
 const val ACCUOPS_SETTINGS_DETAILS_POSITION = 28
 const val REFERSH_TENANTS_SIGNIN = 29


 const val MINIMUM_INTERLEAVED = 300f

 const val PATHFINDER_SETTING_MAX_LENGTH = "maxLength"
 const val PATHFINDER_SETTING_QR_INVERSION_MODE = "qrInverseMode"

 /**
  * Four decimal places, so 0.123456 is kept as 0.1235 under half-up rounding.
  */
 const val DEFAULT_DECIMAL_PLACES_SCALE = 4

 const val UPC_ITEM_IDENTIFIER = "itemIdentifier"
 const val UPC_VARIABLE_FIELD = "variableField"
 const val UPC_CENTER_CHECK_DIGIT = "centerCheckDigit"

    const val LEFT = "Left"

    const val DEFAULT_LITE_VERSION = false


    /**
     * The path starts with a slash, so java.io.File treats it as an absolute path from the
     * filesystem root, not as a path relative to the app's own directories.
     */
    const val T2_SERIAL_NUMBER = "/DeviceInfo/serialNumber.txt"



    const val SUMMARY = "summary"



    const val TOKEN = "token"



    const val LOT_NUMBER = "lotNumber"
    const val CODE = "code"
    const val NUMBER = "number"
    /**
     * Matches the time part that TIME_FORMAT_FOR_PREPPING_PREDICTIONS produces at midnight, where
     * hyphens take the place of colons.
     */
    const val ZERO_TIME = "T00-00-00"

    /**
     * Short unit symbols. Joining POUNDS and OUNCES with "," gives "lb,oz", equal to
     * OUNCES_POUNDS, whereas joining them with COMMA_SEPARATOR gives "lb, oz".
     */
    const val POUNDS = "lb"
    const val KILO_GRAMS = "kg"
    const val OUNCES = "oz"
    const val GRAM = "g"



    const val BRIDABEX_FAILURE_MAIL_LIST = "failurereport@reports.example"
    const val PORTAL_KIOSK_FAILURE_MAIL_LIST =  "failurereport@reports.example"
    const val PORTAL_TIMERS_FAILURE_MAIL_LIST =  "failurereport@reports.example"

    /**
     * A val with a custom getter is not a compile-time constant. Each read calls the getter and
     * yields 1, and the value cannot serve as an annotation argument.
     */
    val DEFAULT_PRINT_QUANTITY: Int
        get() = 1


    const val ERROR_CODE = "errorCode"
    const val FIELDS = "fields"
    var PREPPING_CONTAINERS = "containers"
    var PREPPING_CONTAINER = "container"


    const val RESULT = "result"
    const val RESULTS = "results"
    const val URLS = "urls"
    const val URL = "url"
    const val ID = "id"
    /**
     * HTTP header names are case-insensitive, so "Etag" names the same header as "ETag" in a
     * header lookup. As a JSON or map key, however, the case has to match exactly.
     */
    const val ETAG = "Etag"

    /**
     * These have the same text as SYNC_CRITERIA_FROM_DATE and SYNC_CRITERIA_TO_DATE.
     */
    const val FROM_DATE = "fromDate"
    const val TO_DATE = "toDate"


    /**
     * Symbology names are written in capitals with no separator (CODE39, CODE128, EAN13). They
     * differ from PRICING_CODE128_BARCODE_TYPE, which is "Code 128".
     */
    const val CODE_39 = "CODE39"

    /**
     * GS1 net-weight values under 310n and 320n are always six digits long. The digit that
     * replaces n gives the number of decimal places.
     */
    const val GS1_NET_WEIGHT_DIGIT_COUNT = 6

    const val RETAIL_UPC_CUSTOM_FIELD = "Retail UPC Code"
    const val RETAIL_UPC_BARCODE = "RetailUPCCodeBarCode"


    /**
     * Two-digit GS1 Application Identifiers: 01 for the GTIN, 11 for the production date, 15 for
     * best before and 16 for sell by. Dates under these identifiers are six digits in YYMMDD
     * order, which is exactly what DATE_FORMAT_YY_MM_DD produces.
     */
    const val GS1_BARCODE_IDENTIFIER_GTIN = "01"

    const val GS1_BARCODE_IDENTIFIER_PRODUCTION_DATE = "11"
    const val AW_PREPPING = "AwPrepping"

    const val GS1_BARCODE_IDENTIFIER_SELL_BY_DATE = "16"

    const val GS1_BARCODE_IDENTIFIER_BEST_BEFORE_DATE = "15"


    const val NUMBER_STRIPPED = "keyStripped"
    const val STORE_NUMBER_STRIPPED = "storeNumberStripped"


    const val LICENSE_AGREEMENT_URL = "licenseAgreementURL"
    const val LICENSE_AGREEMENT_VERSION = "licenseAgreementVersion"


    /**
     * Appending one of these to a field name keeps an underscore between the two parts: "name" +
     * _DISPLAY_NAME is "name_displayName".
     */
    const val _DISPLAY_NAME = "_displayName"
    const val _DATE_FORMATTED = "_dateformatted"

    const val CONSUME_ADVANCED_OPS_CHECKLIST = "consumeAdvancedOpsChecklist"
    const val NOTIFY_BEFORE_START = "notifyBeforeStart"
    const val NOTIFY_BEFORE_END = "notifyBeforeEnd"
    const val NOTIFY_MINUTES_BEFORE_END = "notifyMinutesBeforeEnd"


    const val ACCUOPS_NOTIFICATIONS_POSITION_ORDER_DETAILS = 2001
    const val ACCUOPS_PDF_VIEW_POSITION = 3000

    const val ACCUOPS_INVENTORY_MANAGEMENT_POSITION_TO_REPORTS = 2101
    const val ACCUOPS_INVENTORY_MANAGEMENT_POSITION_MOBILE = 3002

    const val ACCUOPS_INVENTORY_MANAGEMENT_POSITION_TO_REPORTS_MOBILE = 2102
    const val ACCUOPS_CUSTOM_LABELS_FRAGMENT_POSITION_PREVIEW_LABEL = 3001
    /**
     * All other screen positions in this object are zero or positive, so this negative value never
     * equals any of them.
     */
    const val ACCUOPS_POSITION_NONE = -9651

    const val KNOWLEDGE_BASE_TOKEN = "Token"
    const val KNOWLEDGE_BASE_STORE_KEY = "StoreKey"

    const val ALPHANUMERIC_KEYBOARD = "ALPHANUMERIC_KEYBOARD"
    const val NUMERIC_KEYBOARD = "NUMERIC_KEYBOARD"

    const val TYPE_9418 = "0000-0000-0000-0000-0001"

    /**
     * Underscores take the place of slashes so that the formatted text can sit inside a file name;
     * a slash would be read as a directory separator.
     */
    var FORMAT_MM_DD_YYY_UNDERSCORE = "MM_dd_yyyy"


    /**
     * HTTP 304 Not Modified is the status a server returns to a conditional request whose ETag
     * still matches. It means the copy already held can be kept.
     */
    const val ERROR_CODE_DATA_NOT_MODIFIED = 304

    const val ZIPFILE_PASSCODE = "ZIP_PASSCODE_PLACEHOLDER"


    const val MOBILE_BANNER_FILE_PATH = "mobilebannerFilePath"
    const val MOBILE_LOGO_FILE_PATH = "mobilelogoFilePath"

    const val PATHFINDER_SETTING_VOLUME = "volume"
    const val PATHFINDER_SETTING_TIMEOUT = "timeout"
    const val PATHFINDER_SETTING_SPEED = "speed"
    const val PATHFINDER_SETTING_CONTRAST = "contrast"
    const val PATHFINDER_SETTING_CODE_128 = "code128"
    const val PATHFINDER_SETTING_UPC_A = "upcA"
    const val PATHFINDER_SETTING_CODE_39 = "code39"
    const val PATHFINDER_SETTING_QR = "qrCode"
    const val PATHFINDER_SETTING_I2OF5 = "i2of5"
    const val PATHFINDER_SETTING_GS1 = "gs1"
    const val PATHFINDER_SETTING_SCAN_MODE = "scanMode"
    const val PATHFINDER_SETTING_SELECTIVE_SCANNING = "selectiveScanning"
    const val PATHFINDER_SETTING_MICRO_QR = "microQr"
    const val PATHFINDER_SETTING_LINEAR_SECURITY_LEVEL = "linearSecurityLevel"
    const val PATHFINDER_SETTING_ISBT = "code128Isbt"
    const val PATHFINDER_SETTING_UCC_EAN = "code128UccEan"
    const val PATHFINDER_SETTING_CODE_128_LENGTH1 = "code128Length1"
    const val PATHFINDER_SETTING_CODE_128_LENGTH2 = "code128Length2"
    const val PATHFINDER_SETTING_SUPPLY_POSITION = "supplyPosition"
    const val PATHFINDER_SETTING_EAN_8 = "ean8"
    const val PATHFINDER_SETTING_EAN_13 = "ean13"
    const val PATHFINDER_SETTING_UPC_EAN_8_ZEROES_EXTENSION = "ean8ZerosExtension"
    const val PATHFINDER_SETTING_UPC_PREAMBLE_MODE = "upcPreambleMode"
    const val PATHFINDER_SETTING_UPC_CHECK_DIGIT_TRANSMISSION = "upcCheckDigitsTransmission"
    const val PATHFINDER_SETTING_CODE_39_INTEGRITY_CHECK = "code39IntegrityCheck"
    const val PATHFINDER_SETTING_CODE_39_CHECK_DIGIT_TRANSMISSION = "code39CheckDigitsTransmission"
    const val PATHFINDER_SETTING_CODE_39_FULL_ASCII = "code39FullAscii"
    const val PATHFINDER_SETTING_CODE_39_LENGTH1 = "code39Length1"
    const val PATHFINDER_SETTING_CODE_39_LENGTH2 = "code39Length2"
    const val PATHFINDER_SETTING_VERTICAL_ADJUST = "verticalAdjust"
    const val PATHFINDER_SETTING_HORIZONTAL_ADJUST = "horizontalAdjust"
    const val PATHFINDER_SETTING_OVERFEED_DISTANCE = "overfeedDistance"
    const val PATHFINDER_SETTING_BACK_DISTANCE = "backDistance"
    const val PATHFINDER_SETTING_INTERLEAVED_CHECK_DIGIT_TRANSMISSION = "i2of5CheckDigitsTransmission"
    const val PATHFINDER_SETTING_I2OF5_CONVERSION_TO_EAN_13 = "i2of5ConversionToEan13"
    const val PATHFINDER_SETTING_I2OF5_INTEGRITY_CHECK = "i2of5IntegrityCheck"
    const val PATHFINDER_SETTING_BIDIRECTIONAL_REDUNDANCY = "bidirRedundancy"
    const val PATHFINDER_SETTING_I2OF5_LENGTH1 = "i2of5Length1"
    const val PATHFINDER_SETTING_I2OF5_LENGTH2 = "i2of5Length2"
    const val PATHFINDER_SETTING_GS1_UPC_CONVERSION = "gs1UpcEanConversion"

    /**
     * This key uses the PathfinderSettings_ prefix of the first Pathfinder group, not the short
     * camelCase names just above it.
     */
    const val PATHFINDER_SETTINGS_PRINT_ON_SAME_PATHFINDER = "PathfinderSettings_PrintOnSamePathfinder"


    const val PREPPING_SCHEDULE_STATUS = "scheduleStatus"

    /**
     * -1 is also the value of NO_SELECTION and LABELING_INVALID_COPIES, so these constants compare
     * equal as plain Ints.
     */
    const val DEFAULT = -1

    const val LABEL_DEFAULT = 0


    const val CHANGE_STORE = "CHANGE_STORE"


    /**
     * "exp", "nbf" and "sub" are the names of standard JWT registered claims. exp and nbf count
     * seconds since the epoch, so they have to be multiplied by 1000 before comparison with
     * System.currentTimeMillis().
     */
    const val EXP = "exp"

    const val LOT_NUMBER_TEXT_NAME = "LotNumberText"


    const val LABEL_SIZE_2 = 2
    const val LABEL_SIZE_2_X_08 = 300
    const val LABEL_SIZE_2_X_2 =   400

    const val ADVANCED = 6


    const val PACKAGE_DATE_TEXT = "PackagingDateText"


    /**
     * As a string, a version has to be compared part by part. Lexically, "3.10.0" sorts before
     * "3.4.9" because '1' < '4', even though 10 > 4 as a number.
     */
    const val BOHA_MINUM_PRINT_SERVICE_VERSION_REQUIRED = "3.4.9"
    const val HUNDRED = 100
    /**
     * Evaluates to 300000 milliseconds as an Int. ONE_MINUTE is the Long 60000L, so 5 * ONE_MINUTE
     * gives the same 300000 as a Long. An Int millisecond count overflows only past 2147483647,
     * about 24.8 days.
     */
    const val SETTINGS_ETAG_CHECK_INTERVAL = 5 * 60 * 1000 // 5 minutes

    const val TARGET = "target"


    var DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd"
    /**
     * MMM prints the abbreviated month name in the formatter's locale, so text parsed with this
     * pattern must use month names from that same locale.
     */
    var DATE_FORMAT_DD_MMM_YYYY = "dd MMM yyyy"



    /**
     * hh is the 12-hour clock padded to two digits, and a adds the AM/PM marker, so 14:05 renders
     * as 02:05 PM. TIME_FORMAT_H_A uses a single h and no minutes, giving 2 PM.
     */
    var TIME_FORMAT_HH_MM_A = "hh:mm a"
    var TIME_FORMAT_HH_MM_A_NO_SPACE = "hh:mm a"
    var TIME_FORMAT_H_A = "h a"

    /**
     * HH is the 0–23 hour, so 14:05:09 renders as 14:05:09 with no marker.
     */
    var TIME_FORMAT_HH_MM_SS = "HH:mm:ss"
    var TIME_FORMAT_MM_DD_YY_DASH = "MM-dd-yy"

    var TIME_FORMAT_MM_DD_YYYY = "MM/dd/yyyy"


    const val EPOCH_DATE = "epochDate"


    const val DPI = "DPI"
    const val PREP_LITE = "liteVersion"
    var TIME_FORMAT_MMMM_DD_YYYY = "MMMM dd, yyyy"
    var TIME_FORMAT_MM_DD_YY = "MM/dd/yy"
    /**
     * A single M or d prints no leading zero, so the seventh day renders as 7 rather than 07.
     * Parsing with this pattern accepts either form.
     */
    var TIME_FORMAT_M_d_YYYY = "M/d/yyyy"

    var PREPPING_TYPE = "Prepping"

    var TIME_FORMAT_MM_DD = "MM/dd"
    var TIME_FORMAT_EEEE_MMMM_DD = "EEEE, MMMM dd"
    var TIME_FORMAT_H_MM_A = "h:mm a"
    /**
     * Hyphens replace colons in the time, so 14:05:09 becomes T14-05-09, and midnight yields the
     * ZERO_TIME text T00-00-00. The two vars hold the same pattern but are separate fields, so
     * reassigning one leaves the other unchanged.
     */
    var TIME_FORMAT_FOR_PREPPING_PREDICTIONS = "yyyy-MM-dd'T'HH-mm-ss"
    var TIME_FORMAT_FOR_PREPPING_PREDICTIONSs = "yyyy-MM-dd'T'HH-mm-ss"
    /**
     * The unquoted Z prints an RFC 822 offset after a space, such as -0500, so the text carries
     * its own zone.
     */
    var TIME_FORMAT_FOR_REPORTING = "yyyy-MM-dd'T'HH:mm:ss Z"

    /**
     * The quoted 'Z' is printed as a plain letter and no offset conversion takes place. The text
     * names UTC correctly only when the formatter's time zone is set to UTC. The same holds for
     * TIME_FORMAT_FOR_PRICING_REPORTS, which also adds milliseconds.
     */
    var TIME_FORMAT_FOR_TEMPERATURE_LOGS = "yyyy-MM-dd'T'HH:mm:ss'Z'"

    // displaying 00:00 format format temp logs
    val TIME_FORMAT_FOR_TEMPERATURE_LOGS_DISPLAY = "hh:mma"


    /**
     * In SimpleDateFormat a doubled aa prints the same AM/PM marker as a single a.
     */
    var TIME_FORMAT_MM_DD_YY_HH_MM_AA = "MM/dd/yy hh:mm aa"
    var TIME_FORMAT_MM_DD_HH_MM_AA = "MM/dd hh:mm aa"

    var TIME_FORMAT_MMM_DD_EEE_AA_HH_MM = "MMM dd EEEE aa hh:mm"

    var TIME_FORMAT_EEE_D_MMM = "EEE, MMMM dd"

    var TIME_FORMAT_EEE_D_MMM_HH_MM_AA = "EEE, MMMM dd hh:mm aa"


    const val TRIGGER_MODE = "TRIGGER_MODE"


    const val _PREPPING = "_Prepping"

    const val _THAWING = "_Thawing"
    const val _PDF = "_pdf"


    var TIME_FORMAT_MM_DD_YYYY_HH_MM_A = "MM/dd/yyyy HH:mm a"


    var TIME_FORMAT_MM_DD_YYYY_DOT = "dd.MM.yyyy"


    const val PORTAL_USER = 2

    const val CURRENT_CREATED_DATE_UTC = "currentCreatedDate"
    const val CURRENT_UPDATED_DATE_UTC = "currentUpdatedDate"
    const val CREATED_DATE = "createdDate"
    const val UPDATED_DATE = "updatedDate"
    const val TOTAL = "total"
    const val PRODUCT_PERCENTAGES = "productPercentages"
    const val DATE = "date"
    const val CREATED_DATE_LONG = "createdDateLong"
    const val UPDATED_DATE_LONG = "updatedDateLong"
    const val DEADLINE_DATE = "deadlineDate"
    const val DEADLINE_DATE_LONG = "deadlineDateLong"
    const val CREATION_DATE_LONG = "creationDateLong"


    const val LOGS = 0


    const val FULL_SYNC = "fullSync"


    /**
     * These have the same text as GS1 identifiers elsewhere in this object: 17 expiration, 15 best
     * before, 13 packaging and 11 production. 7007 and 7006 are four digits long, so splitting
     * identifiers at a fixed width of two characters would cut them.
     */
    const val KEY_EXPIRATIONDATE = "17"
    const val KEY_BESTBEFOREDATE = "15"
    const val KEY_PACKAGINGDATE = "13"
    const val KEY_PRODUCTIONDATE = "11"
    const val KEY_HARVESTDATE = "7007"
    const val KEY_FIRSTFREEZEDATE = "7006"


    const val SETTINGS_INVENTORY_MANAGEMENT_FILL_DIRECTION_AUTOMATIC = "Automatic"
    const val SETTINGS_INVENTORY_MANAGEMENT_FILL_DIRECTION_VERTICAL = "Vertical"
    const val SETTINGS_INVENTORY_MANAGEMENT_FILL_DIRECTION_HORIZONTAL = "Horizontal"
    /**
     * The same pattern text as DATE_FORMAT_YYYY_MM_DD and dateFormatYyyyMmDd, but as a var it can
     * drift from them once reassigned.
     */
    var TIME_FORMAT_FOR_LOCAL_PREPPING_SCHEDULE = "yyyy-MM-dd"
    const val PREPPING_THAWING_SCHEDULE_KEY =  "PREPPING_THAWING_SCHEDULE_KEY"

    const val PREPPING_THAWING_SCHEDULE_STATUS =  "PREPPING_THAWING_SCHEDULE_STATUS"
    const val SETTINGS_INVENTORY_MANAGEMENT_FILL_MANUALLY_CARRY_OVER_AND_THROW_AWAY = "Carry-Over and Throw-Away"


    /**
     * Has the same text, "value", as VALUE and SALES_REPORT_VALUE.
     */
    const val PERCENTAGE = "value"


    const val REPORTING_CONFIG_PRESET = "configPresetArray"


    const val BATCH_NUMBER = "batchNumber"


    const val ACCUOPS_INVENTORY_MANAGEMENT_LOCATION_MOBILE = 3003
    const val ACCUOPS_INVENTORY_MANAGEMENT_MISSING_REPORT = 3004

    /**
     * Uses hyphens in the time, while TIME_FORMAT_FOR_SYNC uses colons. Text produced with one
     * pattern fails to parse with the other.
     */
    var TIME_FORMAT_FOR_SYNC_FROM_SERVER = "yyyy-MM-dd'T'HH-mm-ss"

    /**
     * With SimpleDateFormat, any number of Z letters prints an RFC 822 offset such as -0500. With
     * java.time DateTimeFormatter, ZZZZ prints the localized form, such as GMT-05:00. The output
     * therefore depends on which formatter reads the pattern.
     */
    val TIME_FORMAT_FOR_SYNC_OFFSET = "yyyy-MM-dd'T'HH:mm:ssZZZZ"

    const val EMPLOYEE_NAME = "EMPLOYEE_NAME"

    const val DATE_TIME_FORMAT = "MM/dd/yyyy hh:mm aa"
    /**
     * Day first, the opposite of the MM/dd patterns. "07/03" is day 7 of month 3 under dd/MM but
     * day 3 of month 7 under MM/dd. A mismatch fails to parse only when the day exceeds 12.
     */
    const val DATE_TIME_FORMAT_DAYS_MONTH = "dd/MM"
    const val DATE_TIME_FORMAT_DAYS_MONTH_HOUR = "dd/MM HH:mm"

    const val DATE_TIME_FORMAT_HOUR = "hh:mm aa"


    /**
     * This EPC series shares the values 0 and 1 with INSERTED_EPC and ALREADY_EXISTING_EPC, so a
     * stored number alone does not tell which series it came from.
     */
    const val EPC_ENCODED = 0
    const val EPC_SENT_TO_PRINTER = 1
    const val MISSING_MASTER_DATA_EPC = 4

    const val NA_DATA_EPC = 5


    const val MTO = "MTO"


    const val LABEL_TYPE_KIOSK = "Kiosk"
    const val LABEL_TYPE_PREPPING = "Prepping/Thawing"


    const val MIME_TYPE_APPLICATION_JSON = "application/json"


    /**
     * Each entry's ordinal is its position: PREPPING_TIMERS 0, CUSTOM_LABELS 1, LABELING 2.
     * Reordering the entries changes any value saved by ordinal. Saving by name survives a reorder
     * but not a rename.
     */
    enum class LabelingMode {
        PREPPING_TIMERS,
        CUSTOM_LABELS,
        LABELING
    }

    enum class OperationType {
        ADD,
        SUBTRACT,
        UPDATE
    }

    /**
     * TransferRole.TARGET.name is the upper-case "TARGET", so it does not equal the lowercase
     * TARGET string constant "target".
     */
    enum class TransferRole {
        SOURCE,
        TARGET
    }


    /**
     * code is private, so only the enum itself can read it. The entries pass 0 and 1, which are
     * also their ordinals.
     */
    enum class ReportKind(private val code: Int?) {
        TEMP_LOGS(0),
        FORMS(1)
    }

    enum class ScaleModel2(
    ) {
        STARSCALEBLE
    }

    /**
     * These are plain vals, not consts, so they are read through their getters. The three ids,
     * 1000, 1100 and 1200, differ, which keeps work registered under them apart.
     */
    val PUSH_NOTIFICATION_JOB_ID = 1100
    val UPDATE_ORDERS_JOB_ID = 1200
    val RESTART_ALARMS_JOB_ID = 1000


    const val GS1_BARCODE_IDENTIFIER_DUE_DATE = "12"


    /**
     * The n is replaced by the decimal-place digit. 1.5 kg with three decimals is written 3103
     * followed by the six digits 001500, and pounds use 320n the same way.
     */
    const val GS1_BARCODE_IDENTIFIER_NET_WEIGHT_KG = "310n"
    const val GS1_BARCODE_IDENTIFIER_NET_WEIGHT_LB = "320n"
    const val GS1_BARCODE_IDENTIFIER_VARIABLE_COUNT = "30"

    /**
     * GS1 identifier 21 carries a serial number of up to 20 characters.
     */
    const val GS1_BARCODE_IDENTIFIER_SERIAL_NUMBER = "21"



    const val GS1_BARCODE_IDENTIFIER_EXPIRATION_DATE = "17"
    const val GS1_BARCODE_IDENTIFIER_PACKAGING_DATE = "13"


    const val GS1_DATA_MATRIX = "gs1DataMatrix"


    /**
     * SGTIN-96 is the 96-bit EPC encoding of a GTIN plus a serial number. The DSGTIN+ scheme is
     * spelled "DSGTIN-plus" in PORTAL_ENCODING_DSGTIN_PLUS but "DSGTINPLUS" in
     * ATMA_ENCODING_DSGTIN_PLUS, so each has to be matched against its own source.
     */
    const val PORTAL_ENCODING_SGTIN_96 = "SGTIN-96"

    const val encodingAndroidQ = "base64"
    const val errors = "errors"
    const val TEMPERATURE_LOGS_SELECT = 4
    const val CLEAR_APP_DATA = "clearAppData"
    const val DUMMY_ACTION = 8
    const val VIEW_REPORTS = 5
    const val LABEL_SIZE_55_X_22_WIDTH = 350
    const val LABEL_SIZE_55_X_22_HEIGHT = 300
    /**
     * Both thresholds are fractions: 0.2f stands for 20 percent, so it corresponds to 6.4 GB of a
     * 32 GB volume.
     */
    const val INTERNAL_STORAGE_DEFAULT_THRESHOLD = 0.2f
    const val SD_CARD_DEFAULT_THRESHOLD = 0.2f
    const val PRINT_DIALOG_MAX_MEDIA_COUNT = 4

    const val ACCUOPS_PRICING_POSITION = 30
    const val ACCUOPS_SUPPORT_CONTACT_SUPPORT = 31
    const val ACCUOPS_SUPPORT_SOFTWARE_UPDATE = 32
    const val ACTIVITY_ID = "activityId"
    const val ALLOW_PARTIAL = "allowPartial"
    const val APPLICATION_PDF = "application/pdf"
    const val ARGUMENT_DATE = "ARGUMENT_DATE"
    const val ARG_CUSTOM_LABEL_TEMPLATE = "ARG_CUSTOM_LABEL_TEMPLATE"
    const val ATMA = "atma"
    const val ATMA_ENCODING_DSGTIN_PLUS = "DSGTINPLUS"
    const val ATTACH_DATABASE = "AttachDatabase"
    const val AUDIO_FILE = "audio/*"
    const val AUTHENTICATION_MENU_SESSION_TIME = 30
    const val AUTO_CALCULATE = "auto_calculate"
    const val AVERY_DENNISON = "AVERY DENNISON"
    const val BOHA = "boha"
    const val CAMBRO_SIZE = "cambroSize"
    const val CAN_REPRINT = "canReprint"
    const val CHAT_MAX_UNREAD_COUNT = 99
    const val CODE_128 = "CODE128"
    const val COLLAPSE_CATEGORIES_IN_LABELING = "CollapseCategoriesInLabeling"
    const val COLLAPSE_CATEGORIES_IN_MEDIA = "CollapseCategoriesInMedia"
    const val CONNECTING = "CONNECTING"
    const val CONTAINER_COUNT = "containerCount"
    const val CONTENT = "content"
    /**
     * Has the same factor, 60, as CONVERT_TO_MINUTE_VALUE. 90 minutes × 60 = 5400 seconds.
     */
    const val CONVERT_TO_SECOND_VALUE = 60
    const val COUNT = "count"
    const val COUNTED_DATE = "countedDate"
    const val COUNTED_DATE_LONG = "countedDateLong"
    const val CREATE_TESTING_TIMER = 15
    const val CREATION_DATE = "creationDate"
    const val DATE_TYPE = "dateType"
    const val DEAD_LINE_TIME = "deadlineTime"
    /**
     * Every 0 is a required digit, so 5.5 formats as 05.50 and 99.99 as 99.99. That is four digits
     * once the point is dropped, matching UPC_TYPE_TWO_VARIABLE_FIELD_MAX_LENGTH. DecimalFormat
     * takes the decimal separator from the default locale, so under de-DE the same value prints as
     * 05,50.
     */
    const val DECIMAL_FORMAT_UPC_2 = "00.00"
    const val DELETED_PRINTER_NAME = "_deleted_"
    const val DISCARD = "Discard"
    /**
     * Parentheses around an identifier are the human-readable GS1 form. The bare "310n" and "320n"
     * strings are also declared above.
     */
    const val DSGTIN_310_N_IDENTIFIER = "(310n)"
    const val DSGTIN_320_N_IDENTIFIER = "(320n)"
    const val EAN_13 = "EAN13"
    const val EAN_8 = "EAN8"
    const val END_DATE_LONG = "endDateLong"
    const val END_TIME = "endTime"
    const val END_TIME_LONG = "endTimeLong"
    const val EPC_LIST = "epcList"
    const val EXPIRATION_DATE = "expirationDate"
    const val EXTERNAL_CODE = "externalCode"
    const val FAILURE = "FAILURE"
    const val FRIDAY = "Friday"
    const val GS1_128_BARCODE_TEXT = "GS128BarcodeText"
    const val GS1_BARCODE_IDENTIFIER_BATCH_LOT_NUMBER = "10"
    const val GS1_DATABAR_STACKED = "GS1BARSTACKED"
    const val GTIN = "gtin"
    /**
     * GTIN-14 length. Shorter GTINs are left-padded with zeros to 14 digits, so a 12-digit UPC-A
     * gains two leading zeros.
     */
    const val GTIN_DEFAULT_LENGTH = 14
    const val HARDCODED_PRINTERS_SETTINGS = "hardcoded_printers_settings.json"
    const val HAS_SCALE_MODELS = "HasScaleModels"
    const val IDENTIFIERS = "identifiers"
    const val INTERLEAVED2OF5 = "INTERLEAVED2OF5"
    const val INVALID_ITEMS_EPC = 3
    const val IS_DISABLED = "isDisabled"
    const val IS_MASTER_LOCATION_CODE = "isMasterLocationCode"
    const val IS_SYSTEM = "isSystem"
    const val JOB_FK_CHECK = "checkFkJob"
    const val JOB_PRINT_REPORT = "printReportJob"
    /**
     * Binary kilobyte factor: 5 MB is 5 × 1024 × 1024 = 5242880 bytes.
     */
    const val KB_BYTE_FACTOR = 1024
    const val KEY = "key"
    const val KIOSK_FOREIGN_KEY_RETRY_MAX_COUNT = 3
    const val KIOSK_FRAGMENT_POSITION = 0
    const val KIOSK_SYNC_FOREIGN_KEY_ATTEMPT_TO_RESET = 3
    const val LABEL_DOW = 1
    const val LIST_VIEW_EXPANDED = "listViewExpanded"
    const val LIST_VIEW_FILTERING = "listViewFiltering"
    const val LIST_VIEW_SORTING = "listViewSorting"
    const val LOGO_FILE_PATH = "logoFilePath"
    /**
     * The default limit of 21 is three times the minimum of 7.
     */
    const val LOG_FILES_DEFAULT_LIMIT = 21
    const val LOG_FILES_MINIMUM_LIMIT = 7
    const val MANUAL_PRODUCTS = "manualProducts"
    const val MAX_FOREIGN_KEY_ATTEMPTS = 3
    const val MCDO_VIDEOS_JSON = "mcdo_videos.json"
    const val MEASURE_TYPE = "measureType"
    const val MONDAY = "Monday"
    const val NAME = "name"
    const val NBF = "nbf"
    const val NEEDS_UPDATE_REASON_SETTINGS_FROM_CLOUD_CHANGED = "NeedsUpdateReason_SettingsFromCloudChanged"
    const val NOT_SYNC = 0
    const val NO_LOGIN = "noLoginRequired"
    const val NO_SELECTION = -1
    const val NUTRITIONAL = "Nutritional Label"
    const val NUTRITIONAL_CIRCLE_K = "Nutritional_CircleK"
    const val NUTRITIONAL_EBT_ELIGIBLE = "Nutritional EBT Eligible"
    const val NUTRITIONAL_LINEAR = "Nutritional Linear"
    const val NUTRITIONAL_TABULAR = "Nutritional Tabular"
    /**
     * A Long, so products such as 7 * 24 * 60 * ONE_MINUTE = 604800000 ms stay in Long arithmetic.
     */
    const val ONE_MINUTE = 60000L
    const val OTF_EXTENSION = ".otf"
    const val OTHER = "other"
    const val OTHER_TEMPLATES = "otherTemplates"
    /**
     * No space after the comma, unlike COMMA_SEPARATOR.
     */
    const val OUNCES_POUNDS = "lb,oz"
    const val PACKAGING_DATE = "packagingDate"
    const val PAN = "Pan"
    const val PM = "pm"
    const val PORTAL_ENCODING_DSGTIN_PLUS = "DSGTIN-plus"
    const val POSITION = "position"
    const val PREPPING_1_INCH_JSON = "prepping1Inch.json"
    const val PREPPING_1_INCH_JSON_PORTAL = "prepping_1.2x1.1_portal.json"
    const val PREPPING_2_INCH_JSON = "prepping2Inch.json"
    const val PREPPING_2x1_INCH_BOLD_JSON = "prepping2x1InchBold.json"
    const val PREPPING_2x1_INCH_JSON = "prepping2x1Inch.json"
    const val PREPPING_AM_PM_JSON_PORTAL = "prepping_am_pm_portal.json"
    const val PREPPING_PRODUCTS_CONFIGURATION_ARRAY = "preppingProductsConfigurationArray"
    /**
     * These asset names contain a second dot in "0.8", so the extension has to be taken with
     * substringAfterLast('.'), which gives "json". Splitting at the first dot would give
     * "8_inches.json".
     */
    const val PRE_DEFINED_PREPPING_2X08_INCH_JSON = "pre_defined_prepping_2x0.8_inches.json"
    const val PRE_DEFINED_PREPPING_2X1_INCH_JSON = "pre_defined_prepping_2x1_inches.json"
    const val PRE_DEFINED_PREPPING_2X2_INCH_JSON = "pre_defined_prepping_2x2_inches.json"
    const val PRE_DEFINED_THAWING_2X08_INCH_JSON = "pre_defined_thawing_2x0.8_inches.json"
    const val PRE_DEFINED_THAWING_2X1_INCH_JSON = "pre_defined_thawing_2x1_inches.json"
    const val PRE_DEFINED_THAWING_2X2_INCH_JSON = "pre_defined_thawing_2x2_inches.json"
    const val PRE_DEFINED_TIMERS_2X08_INCH_JSON = "pre_defined_timers_2x0.8_inches.json"
    const val PRE_DEFINED_TIMERS_2X1_INCH_JSON = "pre_defined_timers_2x1_inches.json"
    const val PRE_DEFINED_TIMERS_2X2_INCH_JSON = "pre_defined_timers_2x2_inches.json"
    const val PRICING_ALLOW_OMNIBUS_RULE = "allowOmnibusRule"
    const val PRICING_ALLOW_PRINTING_BEFORE = "allowPrintingBefore"
    const val PRICING_ALLOW_PRINTING_BEFORE_DAYS = "allowPrintingBeforeDays"
    const val PRICING_CODE128_BARCODE_TYPE = "Code 128"
    const val PRICING_DEFAULT_CURRENCY = "defaultCurrency"
    const val PRICING_GS1_DATABAR_BARCODE_TYPE = "GS1"
    const val PRICING_HAS_MANUAL_PRICE_ENTRY = "hasManualPriceEntry"
    const val PRICING_INCLUDE_OUTLET_PRICE = "includeOutletPrice"
    const val PRICING_SCHEME_DESCRIPTION = "pricingSchemeDescription"
    const val PRICING_SCHEME_ID = "pricingSchemeId"
    const val PRICING_UPC_EAN_BARCODE_TYPE = "UPC/EAN"
    /**
     * Very short keys, "c", "tc" and "tq". They must stay unique among the keys of any map they
     * are used with.
     */
    const val PRINT_COUNT_PER_LABEL = "c"
    const val PRINT_COUNT_PER_LABEL_THAWING_CONTAINERS = "tc"
    const val PRINT_COUNT_PER_LABEL_THAWING_QUANTITY = "tq"
    /**
     * Seven days is 7 × 24 × 60 = 10080 minutes, or 10080 × ONE_MINUTE = 604800000 ms.
     */
    const val REFRESH_TOKEN_WARNING_DAYS = 7
    const val REPORTING_PRESET_DETAILS = "presetDetails"
    const val REQUEST_ID = "requestId"
    const val ROW_COUNT_ONE = 1
    const val ROW_COUNT_THREE = 3
    const val ROW_COUNT_TWO = 2
    const val SATURDAY = "Saturday"
    const val SCHEDULED_START_DATE = "scheduledStartDate"
    const val SCHEDULE_ID = "scheduleId"
    const val SEND_SUPPORT_EMAIL_ACTION = 17
    const val SFSG_PRE_PRINTED_NUTRITIONAL = "SFSGPrePrintedNF"
    const val START = "START"
    const val START_DATE = "startDate"
    const val START_DATE_LONG = "startDateLong"
    const val START_TIME_LONG = "startTimeLong"
    const val STORES = "stores"
    const val STORE_HOURS_ARRAY = "storeHoursArray"
    /**
     * Written "storeid" in lower case, unlike camelCase keys such as storeKey or storeNumber, so
     * lookups must use this exact spelling.
     */
    const val STORE_ID = "storeid"
    const val STORE_LATITUDE = "storeLatitude"
    const val STORE_LONGITUDE = "storeLongitude"
    const val STORE_NUMBER = "storeNumber"
    const val STORE_SETTINGS_PRODUCTS = "products"
    const val SUB = "sub"
    const val SUNDAY = "Sunday"
    const val SYNCED_PRINTERS_ARRAY = "syncedPrintersArray"
    const val SYNCED_PRINTER_SETTINGS_ARRAY = "syncedPrinterSettingsArray"
    const val SYNC_BRAND_ENTITY_ARRAY = "brandEntityArray"
    const val TEMP_LOG_BACK_ACTION = 5
    const val TERMINAL_ID_EXTERNAL = 2
    const val TERMINAL_ID_LEFT = 1
    /**
     * Terminal ids run 0 right, 1 left, 2 external. Compare the workstation ids 2 to 4 noted
     * above.
     */
    const val TERMINAL_ID_RIGHT = 0
    const val TEXT_STYLING_LIST = "text_styling_list.json"
    const val THAWING_1_INCH_JSON = "thawing1Inch.json"
    const val THAWING_1_INCH_JSON_PORTAL = "thawing_1.2x1.1_portal.json"
    const val THAWING_2_INCH_JSON = "thawing2Inch.json"
    const val THAWING_2x1_INCH_JSON = "thawing2x1Inch.json"
    const val THAWING_2x1_INCH_JSON_BOLD = "thawing2x1InchBold.json"
    const val THURSDAY = "Thursday"
    const val TIME = "time"
    const val TIMER = "Timer"
    const val TIMERS_1_INCH_JSON = "timers1Inch.json"
    const val TIMERS_1_INCH_JSON_PORTAL = "timers_1.2x1.1_portal.json"
    const val TIMERS_2_INCH_JSON = "timers2Inch.json"
    const val TIMERS_FOREIGN_KEY_RETRY_MAX_COUNT = 3
    /**
     * These template names contain dots and hyphens in "1.2x1.1", so they are compared as whole
     * strings and not split on dots.
     */
    const val TIMERS_GP_MADE_AT_DISCARD = "1.2x1.1-madeAt-discard"
    const val TIMERS_GP_MADE_USE_THRU = "1.2x1.1-made-useThru"
    const val TIMERS_GP_PREPPED_DISCARD = "1.2x1.1-prepped-discard"
    const val TIMERS_GP_PREPPED_DISCARD_EXPIRY = "1.2x1.1-prepped-discard_expiry"
    const val TIMERS_GP_READY_MUST_USE_BY = "1.2x1.1-ready-mustUseBy"
    const val TIMERS_PER_ROW_2 = 2
    const val TIMERS_PER_ROW_4 = 4
    const val TIMERS_PER_ROW_5 = 5
    const val TIMERS_PER_ROW_6 = 6
    const val TIMERS_PER_ROW_7 = 7
    /**
     * 2.5 is a Double, while TIMERS_ROWS_3 is an Int. Arithmetic that mixes them promotes to
     * Double, so 2.5 * 4 gives 10.0.
     */
    const val TIMERS_ROWS_2_AND_HALF = 2.5
    const val TIMERS_ROWS_3 = 3
    const val TIMERS_SYNC_FOREIGN_KEY_ATTEMPT_TO_RESET = 3
    const val TIMER_TEMPLATE_ARRAY = "timerTemplateArray"
    const val TTF_EXTENSION = ".ttf"
    const val TUESDAY = "Tuesday"
    const val TYPE = "type"
    const val TYPE_PREPPING = "Prepping"
    const val TYPE_THAWING = "Thawing"
    const val UNIQUE_ID = "unique_id"
    /**
     * Unit 1 is inches and unit 2 is millimetres. Dividing millimetres by 25.4 gives inches, so
     * 50.8 mm is 2 inches.
     */
    const val UNIT_OF_MEASURE_LABEL_SIZE_INCH = 1
    const val UNIT_OF_MEASURE_LABEL_SIZE_MM = 2
    const val UNSCHEDULED = "unscheduled"
    const val UNSCHEDULED_PREPPING_ARRAY = "unscheduledPreppingArray"
    const val UPLOAD_TO_POS = "uploadToPOS"
    const val VALUE = "value"
    const val VERSION = "version"
    const val VIDEOS_BACK_ACTION = 7
    const val VIEW = 1
    const val VIEW_ON_HOME = "viewOnHome"
    const val WEDNESDAY = "Wednesday"
    const val WORKSTATION_USB_ID_EXTERNAL = 4
    const val WORKSTATION_USB_ID_LEFT = 3

    var TIME_FORMAT_HH = "HH"
    var TIME_FORMAT_HH_MM = "HH:mm"
    var TIME_FORMAT_DD_MM_YYYY = "dd.MM.yyyy"
    var TIME_FORMAT_MM_DD_YY_HH_MM = "MM/dd/yy hh:mm"
    /**
     * The quoted 'T' is literal, so the text looks like an ISO stamp but holds a two-digit year
     * and month-first order.
     */
    var TIME_FORMAT_TEMP_LOGS = "MM/dd/yy'T'HH:mm:ss"
    /**
     * The fields go from largest to smallest in fixed widths, so text in this pattern sorts in
     * time order as plain strings.
     */
    var TIME_FORMAT_FOR_DATABASE = "yyyy-MM-dd HH:mm:ss"
    var TIME_FORMAT_FOR_SYNC = "yyyy-MM-dd'T'HH:mm:ss"
    /**
     * Parsing the a marker depends on the formatter's locale. "PM" is recognised under an English
     * locale, but under another locale the expected marker text may differ.
     */
    var TIME_FORMAT_FOR_PRINT_REPORT_PARSING = "MM/dd/yyyy hh:mm:ss a"
    var TIME_FORMAT_FOR_PRICING_REPORTS = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'"
    /**
     * Six-digit YYMMDD, the date layout GS1 uses under identifiers such as 11, 13, 15, 16 and 17.
     */
    var DATE_FORMAT_YY_MM_DD = "yyMMdd"

    // Value depends on the build flavor; empty for any other flavor
    val FLAVOR_SETTINGS_CONFIG: String
        get() = if (AppFlavor.isPrimaryFlavor()) {
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2F2ZXJ5ZGVubmlzb24uemVuZGVzay5jb20vbW9iaWxlX3Nka19hcGkvc2V0dGluZ3MvMDFIMVBUNlJNWkZETkpaU01IRUVTNkZIVkouanNvbiJ9"
        } else if (AppFlavor.isSecondaryFlavor()) {
            "eyJzZXR0aW5nc191cmwiOiJodHRwczovL2F2ZXJ5ZGVubmlzb24uemVuZGVzay5jb20vbW9iaWxlX3Nka19hcGkvc2V0dGluZ3MvMDFIMVBUNVZLV1pONjFYRTlENFpHVDFKMkcuanNvbiJ9"
        } else {
            ""
        }

    // Black-mark and die-cut media form one group, every other media type the other
    private fun mediaCategory(mediaType: PrinterConfig.LabelType?): Int {
        // Returns 0 for BLACKMARK and DIECUT and 1 for every other type, including null, because
        // null is unequal to both entries.
        return if (mediaType != PrinterConfig.LabelType.BLACKMARK && mediaType != PrinterConfig.LabelType.DIECUT) 1 else 0
    }

    /**
     * BLACKMARK with DIECUT gives true, since both fall in group 0. BLACKMARK with any other type
     * gives false. Null lands in group 1, so null with null, or null with any type other than
     * those two, gives true.
     */
    fun isSameMediaCategory(first: PrinterConfig.LabelType?, second: PrinterConfig.LabelType?): Boolean {
        return mediaCategory(first) == mediaCategory(second)
    }

    /**
     * Matching is exact and case-sensitive on each entry's label, and the first entry in
     * declaration order wins if two share a label.
     */
    fun findMediaType(value: String): PrinterConfig.LabelType? {
        // values() builds a new array on every call, so each lookup costs one allocation plus a
        // linear scan.
        for (mediaType in PrinterConfig.LabelType.values()) {
            if (mediaType.label == value) {
                return mediaType
            }
        }
        // Reached only when no entry's label equals value, so callers must handle null.
        return null
    }
 // Dates the portal sends as plain days (price start and end dates, commission date fields).
 const val dateFormatYyyyMmDd = "yyyy-MM-dd"
 /**
  * The support chat's channel key. The build holds none: the chat service is stood in by
  * stubs/zendesk, whose initialisation always fails.
  */
 fun getZendeskAppId(): String = ""
}
