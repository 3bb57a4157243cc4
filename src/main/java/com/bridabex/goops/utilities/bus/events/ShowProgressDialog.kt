package com.bridabex.goops.utilities.bus.events

/**
 * used to show progress dialogs
 */
class ShowProgressDialog
