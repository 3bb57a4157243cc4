package com.bridabex.goops.manager

import com.bridabex.goops.utilities.TerminalPreferences

/** The printer settings this device keeps. */
class PrinterPreferences(private val preferences: TerminalPreferences) {
    // Off unless turned on: a screen then waits for the user before connecting a printer.
    fun isAutoConnectPrinterEnabled(): Boolean = preferences.getBoolean("SETTING_AUTO_CONNECT_PRINTER", false)
}
