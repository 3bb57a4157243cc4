package com.bridabex.goops.printer

import android.content.Context
import app.label7.LabelSettings
import com.bridabex.goops.StringResources2

/**
 * Handler for connect status.
 * Processes the result of a printer connection attempt.
 *
 * @property device Printer device
 * @property fragment Parent fragment
 * @property mContext Context
 * @property reconnect Whether this is a reconnection attempt
 */
internal class ConnectedStatusHandler(
    private val device: OpsPrinterDevice,
    private val fragment: PrinterDialogParentFragment,
    private val mContext: Context,
    private val reconnect: Boolean?
) : (Boolean, LabelSettings?) -> Unit {
    override operator fun invoke(defaultPrinter: Boolean, config: LabelSettings?) {
        // A null config counts the same as autoCut false, so a missing result reads as
        // DISCONNECTED.
        val connectionStatus: String =
            if (config?.autoCut == true) "CONNECTED"
            else "DISCONNECTED"
        // The device status is set and the device stored only on success. On failure nothing is
        // saved and only an alert is shown.
        if (config?.autoCut == true) {
            device.connectionStatus = connectionStatus
            fragment.insertDevice(mContext, device, reconnect, config, false)
        } else {
            // No alert appears when the fragment is detached and its context is null.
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
