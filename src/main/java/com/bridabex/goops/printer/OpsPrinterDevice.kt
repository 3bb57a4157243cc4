package com.bridabex.goops.printer

import android.content.Context
import com.bridabex.goops.R
import printermodel.PrinterData
import printermodel.TrayData

// Converts the device into its printer data model, keeping only the selected tray when one is given.
fun OpsPrinterDevice.abstract(selectedTray: OpsPrinterDevice.Tray? = null): PrinterData {
    // Trays are matched by id rather than identity, so a copy of a tray still selects; an id not
    // on this device yields an empty tray list.
    val selectedTrays = if (selectedTray != null) {
        trays.filter { it.id == selectedTray.id }
    } else {
        trays
    }
    return PrinterData(
        deviceName = deviceName,
        deviceAddress = deviceAddress,
        connectionStatus = connectionStatus,
        type = type,
        location = location,
        prid = prid,
        trays = selectedTrays.map { it.abstract() },
        portNumber = portNumber,
        isBLEDevice = isBLEDevice,
        networkMacAddress = networkMacAddress,
        triggerMode = triggerMode,
        feedButtonMode = feedButtonMode
    )
}

/**
 * Falls back to deviceName only when friendlyName is null; an empty friendly name is returned as
 * is.
 */
fun OpsPrinterDevice.getRealName(): String? = friendlyName ?: deviceName

// Prefers the friendly name; otherwise builds a station label from the device name.
fun OpsPrinterDevice.getSmartName(context: Context?): String {
    // Resource strings need a context, so without one the result is an empty string.
    if (context != null) {
        // An empty friendly name is skipped here, unlike in getRealName.
        friendlyName?.takeIf { it.isNotEmpty() }?.let { return it }
        var name = deviceName
            ?.let { kotlin.text.q_2.C0(it, context.getString(R.string.boha_work_station_non_translatable)) }
            ?.let { kotlin.text.q_2.M(it, " ", "", false, 4, null) }
        // A name that passes this check is returned without the station prefix.
        if (name != null && kotlin.text.q_2.T(name, context.getString(R.string.boha_station), true)) {
            return name
        }
        // If deviceName is null, the result ends in "null", because Kotlin string concatenation
        // renders null that way.
        name = context.getString(R.string.boha_station) + " " + name
        return name
    }
    return ""
}

fun OpsPrinterDevice.Tray.abstract(): TrayData =
    TrayData(
        id = id,
        isActive = isActive,
        labelType = labelType,
        trayType = trayType,
        status = status,
        headResolution = headResolution
    )
