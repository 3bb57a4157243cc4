/*
 * Settings-list row pairing a printer device, possibly null, with key, type, text and value.
 */
package com.bridabex.goops.data

import com.bridabex.goops.printer.OpsPrinterDevice

data class SettingPrinter(
    val key: String,
    val type: Int,
    var text: String,
    var value: String,
    var opsPrinterDevice: OpsPrinterDevice?

) : SettingsBase()
