/*
 * Handles the outcome of an IP printer connection test. Only a non-null result with autoCut true
 * counts as success: the progress dialog is dismissed, the device row is marked CONNECTED with the
 * current time, a PrinterDeviceUpdatedEvent is posted and the fragment inserts the device. Any
 * other result, including null, dismisses the dialog and shows a short toast.
 */
package com.bridabex.goops.printer

import android.content.Context
import android.widget.Toast
import app.bus.MainBus
import events.PrinterDeviceUpdatedEvent
import app.label7.LabelSettings
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.utilities.Utilities

/**
 * Handler for connection probing.
 * Processes the result of an IP printer connection test.
 *
 * @property mContext Context
 * @property device Printer device
 * @property fragment Parent fragment
 * @property reconnect Whether this is a reconnection attempt
 */
internal class ConnectionProbeHandler(
    private val mContext: Context,
    private val device: OpsPrinterDevice,
    private val fragment: PrinterDialogParentFragment,
    private val reconnect: Boolean?
) : (LabelSettings?) -> Unit {
    override operator fun invoke(result: LabelSettings?) {
        if (result?.autoCut == true) {
            ProgressDialogManager.getInstance().dismiss()
            // The row is written before the event is posted, so subscribers that reload devices
            // can see the CONNECTED status.
            AppDatabase.getAppDatabase(mContext).opsPrinterDeviceDao().updateDevice(
                device.deviceAddress,
                "CONNECTED",
                Utilities.getCurrentTimeMillis(),
                0,
                false
            )
            // If MainBus.instance is null no event is posted, but the device is still inserted.
            val mainBus: MainBus? = MainBus.instance
            mainBus?.post(PrinterDeviceUpdatedEvent())
            fragment.insertDevice(mContext, device, reconnect, result, false)
        } else {
            // The dialog is dismissed on both branches, so the progress indicator never outlives
            // the probe.
            ProgressDialogManager.getInstance().dismiss()
            Toast.makeText(
                mContext,
                mContext.getString(StringResources2.no_ip_printers_found),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
