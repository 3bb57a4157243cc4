/*
 * Applies the result of a printer connection attempt. The status is CONNECTED only when
 * config.autoCut is true, and it is stored on the device and in the database with the current time
 * before branching. On success the fragment inserts the device, a PrinterDeviceUpdatedEvent is
 * posted and Pathfinder settings are applied; otherwise a warning dialog names the selected
 * printer type.
 */
package com.bridabex.goops.printer

import android.content.Context
import app.bus.MainBus
import events.PrinterDeviceUpdatedEvent
import app.label7.LabelSettings
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.printer.settings.manager.PathfinderSettingsManager
import com.bridabex.goops.utilities.Utilities

/**
 * Handler for connection status.
 * Processes the result of a printer connection attempt.
 *
 * @property device Printer device
 * @property mContext Context
 * @property fragment Parent fragment
 * @property reconnect Whether this is a reconnection attempt
 */
internal class ConnectionStatusHandler(
    private val device: OpsPrinterDevice,
    private val mContext: Context,
    private val fragment: PrinterDialogParentFragment,
    private val reconnect: Boolean?
) : (Boolean, LabelSettings?) -> Unit {
    override operator fun invoke(defaultPrinter: Boolean, config: LabelSettings?) {
        // Example: a null config makes config?.autoCut null, and null == true is false, so the
        // status is DISCONNECTED.
        val connectionStatus: String =
            if (config?.autoCut == true) "CONNECTED"
            else "DISCONNECTED"
        device.connectionStatus = connectionStatus
        // Update database regardless of connection result
        AppDatabase.getAppDatabase(mContext).opsPrinterDeviceDao().updateDevice(
            device.deviceAddress,
            connectionStatus,
            Utilities.getCurrentTimeMillis(),
            0,
            false
        )
        if (config?.autoCut == true) {
            // Connection successful
            fragment.insertDevice(mContext, device, reconnect, config, false)
            val mainBus: MainBus? = MainBus.instance
            mainBus?.post(PrinterDeviceUpdatedEvent())
            // Applied last, after the device is inserted and listeners are notified.
            PathfinderSettingsManager.applySettings(device)
        } else {
            device.connectionStatus = "DISCONNECTED"
            // If the fragment is detached its context is null and no dialog is shown, though the
            // database already records DISCONNECTED.
            fragment.context?.let { ctx ->
                fragment.showAlertDialog(
                    ctx.getString(StringResources2.warning),
                    ctx.getString(
                        StringResources2.could_not_connect_bluetooth,
                        fragment.selectedPrinterType?.printerName
                    )
                )
            }
        }
    }
}
