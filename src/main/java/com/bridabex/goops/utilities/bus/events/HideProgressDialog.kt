package com.bridabex.goops.utilities.bus.events

/**
 * used to hide progress dialogs
 */
class HideProgressDialog
