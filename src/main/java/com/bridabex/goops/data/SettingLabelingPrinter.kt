/*
 * Settings-list row for the labeling printer; the device reference may be null.
 */
package com.bridabex.goops.data

import com.bridabex.goops.printer.OpsPrinterDevice

data class SettingLabelingPrinter(
    val key: String,
    val type: Int,
    var text: String,
    var value: String,
    var opsPrinterDevice: OpsPrinterDevice?

) : SettingsBase()
