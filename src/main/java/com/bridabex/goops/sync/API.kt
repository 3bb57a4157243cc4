/*
 * Keeps the server's JSON keys for the login response and the sync arrays as compile-time
 * constants. The string values are what travel to and from the server, so changing one changes the
 * key on the wire; the Kotlin names matter only to callers.
 */
package com.bridabex.goops.sync

/**
 * Parameter names of the sync post, one per list of PostSyncData.PostSyncPayload; each is the key
 * that getJson gives the same list.
 */
object API {
    /**
     * Unlike the array keys below, this names a single value in the login response.
     */
    const val API_LOGIN_RESPONSE = "sessionKey"
    const val API_STORES_PARAM_NAME = "storeArray"
    const val API_SYNC_SETTINGS_PARAM_NAME = "settingArray"
    const val API_SYNC_INVENTORY_PARAM_NAME = "inventoryFileArray"
    const val API_SYNC_STATUS_DATA_PARAM_NAME = "statusArray"
    const val API_SYNC_USER_DATA_PARAM_NAME = "userArray"
    const val API_SYNC_STEP_DATA_PARAM_NAME = "stepArray"
    const val API_SYNC_PREPPING_REVISIONS_DATA_PARAM_NAME = "preppingSettingsRevisionArray"
    /**
     * The thawing constants map to prepping keys, "preppingScheduleArray" and "preppingItemArray",
     * the wrapper fields that SaveSyncData hands to its thawing schedule and item helpers.
     */
    const val API_SYNC_THAWING_SCHEDULE_DATA_PARAM_NAME = "preppingScheduleArray"
    const val API_SYNC_THAWING_ITEM_DATA_PARAM_NAME = "preppingItemArray"
    const val API_SYNC_UNSCHEDULED_PREPPING_DATA_PARAM_NAME = "unscheduledPreppingArray"
    const val API_SYNC_PREPPING_CALCULATION_INFO_DATA_PARAM_NAME = "preppingCalculationInfoArray"
    const val API_SYNC_CUSTOM_LABEL_TEMPLATE_PARAM_NAME = "customLabelTemplateArray"
    const val API_SYNC_CUSTOM_LABEL_LIST_PARAM_NAME = "customLabelListArray"
    const val API_SYNC_CUSTOM_LABEL_PRINT_REPORT_PARAM_NAME = "customLabelPrintArray"
    const val API_PRODUCTS_DATA_PARAM_NAME = "productsArray"
    const val API_PRINTING_DATES_DATA_PARAM_NAME = "printingDatesArray"
    const val API_STORE_HOURS_PARAM_NAME = "storeHoursArray"
    const val API_PREPPING_PRODUCTS_CONFIGURATION_DATA_PARAM_NAME = "preppingProductsConfigurationArray"
    const val API_SYNC_TIMER_DATA_PARAM_NAME = "timerArray"
    const val API_SYNC_TIMER_TEMPLATE_DATA_PARAM_NAME = "timerTemplateArray"
    /**
     * "newUserArray" is a list apart from "userArray"; SaveSyncData saves the two with different
     * helpers.
     */
    const val API_SYNC_USERS_DATA_PARAM_NAME = "newUserArray"
    const val API_SYNC_USER_ROLES_DATA_PARAM_NAME = "userRolesArray"
    /**
     * Both printer keys carry the "synced" prefix, unlike their constant names.
     */
    const val API_SYNC_PRINTERS_DATA_PARAM_NAME = "syncedPrintersArray"
    const val API_SYNC_PRINTER_SETTINGS_DATA_PARAM_NAME = "syncedPrinterSettingsArray"
}
