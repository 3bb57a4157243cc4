/*
 * Settings-list row for a connected printer, keeping its key, type, text, value and device.
 */
package com.bridabex.goops.data

import com.bridabex.goops.printer.OpsPrinterDevice

data class SettingConnectedPrinter(
    val key: String,
    val type: Int,
    var text: String,
    var value: String,
    var opsPrinterDevice: OpsPrinterDevice?

) : SettingsBase()
