package com.bridabex.goops.adapters

/**
 * These strings must stay distinct from one another so each kind of change can be told apart.
 */
const val DISPLAY_CHANGED_PAYLOAD = "display_name_changed"
const val PIN_CHANGED_PAYLOAD = "pin_changed"
const val END_CHANGED_PAYLOAD = "enddate_changed"
const val Duration_CHANGED_PAYLOAD = "duration_changed"
const val PRINT_LABEL_CHANGED_PAYLOAD = "print_label_name_changed"
const val GENERIC_PAYLOAD = "dummy_payload"
