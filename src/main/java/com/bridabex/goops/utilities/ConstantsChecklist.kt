/*
 * Top-level constants: string keys, the month/day/year date pattern, label and print size codes,
 * printing status codes from 0 down to -3, request codes and settings IDs. The two extra keys are
 * prefixed with the package name. The settings IDs run "0" to "8".
 */
package com.bridabex.goops.utilities

/**
 * this file contains all the constant values used across the app
 */
const val EXTRA_DEVICE_MAC_ADDRESS = "device_mac_address"
const val CHECKBOX = "Checkboxes"
const val NOTE = "Note"
const val RIGHT = "Right"
const val LEFT = "Left"

const val SMALL_LABEL_SIZE = "2"
const val X_SMALL_LABEL_SIZE = "1"
const val ACCU_PRINT_FULL_SIZE = "2"
const val ACCU_PRINT_BRIEF_SIZE = "1"

const val CAN_PRINT_GREEN_PRINTER = 0
const val WAS_PRINTED_GRAY_PRINTER = -1
const val CAN_PRINT_CLOCK_GREEN = -2
const val WAS_PRINTED_CLOCK_GRAY = -3

const val MEDIA = "Media"

/**
 * The package-name prefix keeps this key apart from keys defined by other packages.
 */
const val EXTRA_NESTED_SETTING = "com.bridabex.goops.utilities.EXTRA_NESTED_SETTING"

/*
Bread usage reports
 */
const val BREAD_USAGE_REPORT = "com.bridabex.goops.utilities.BREAD_USAGE_REPORT"

const val DATE_FORMAT = "MM/dd/yyyy"

/**
 * Request to connect to device
 */
const val REQUEST_CONNECT_DEVICE = 3
const val REQUEST_ENABLE_BT = 2

const val REQUEST_PRINT_LABEL: Int = 0xFD;

const val MAIN_QUERY_PRINTER_STATUS = 0xFE

/*
Settings IDs
 */
// Main
const val SETTINGS_GENERAL_ID = "0"
const val SETTINGS_PRINTERS_ID = "1"
/**
 * IDs rise in steps of one up to "8", and each one is distinct.
 */
const val SETTINGS_PREPPING_ID = "2"
const val SETTINGS_BREAD_ID = "3"
const val SETTINGS_SYNC_ID = "4"
const val SETTINGS_SUGGESTIONS_ID = "5"
const val SETTINGS_HELP_ID = "6"
const val SETTINGS_ABOUT_ID = "7"
const val SETTINGS_DEV_OPT_ID = "8"
