/*
 * Reacts to a printer connection report. Reports for any device whose address differs from the one
 * given at construction are ignored. A matching report dismisses the shared progress dialog and
 * may show a long toast.
 */
package com.bridabex.goops.views.activities

import android.content.Context
import android.widget.Toast
import app.label7.LabelSettings
import com.bridabex.goops.StringResources2
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.subventory.utilities.ProgressDialogManager

internal class PrinterReconnectCallback(
    private val device: OpsPrinterDevice,
    private val activity: SubOpsMainActivity
) : (LabelSettings?, OpsPrinterDevice) -> Unit {

    override fun invoke(labelSettings: LabelSettings?, connectedDevice: OpsPrinterDevice) {
        if (connectedDevice.deviceAddress == device.deviceAddress) {
            ProgressDialogManager.getInstance().dismiss()
            // The reconnection-failed toast shows when settings are null or autoCut is false or
            // null; only autoCut true suppresses it.
            if (labelSettings?.autoCut != true) {
                val context: Context = activity
                Toast.makeText(
                    context,
                    context.getString(StringResources2.printer_reconnection_failed),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
