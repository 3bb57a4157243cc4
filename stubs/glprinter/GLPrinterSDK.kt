/*
 * Stand-in for the GL label-printer SDK (a device that can't be had): discovery finds no printer, so a device
 * address has no display text and clicks on a device connect to nothing.
 */
package glprinter

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import printermodel.PrinterData
import printermodel.PrinterResponse

class GLPrinterSDK {
    fun addDiscoveredDevice(deviceAddress: String) {}

    fun onDeviceFound(intent: Intent) {}

    fun onDeviceClicked(deviceAddress: String?) {}

    /** Connects to a stored device; with no printer nothing is connected and no result comes back. */
    fun connect(printer: PrinterData) {}

    /** Reconnects after a firmware update; the tag would come back with the result, which never comes. */
    fun connect(context: Context?, printer: PrinterData, tag: Any?) {}

    /** The text shown for a device address, or null when the SDK knows no printer there. */
    fun setDeviceText(deviceAddress: String?): String? = null

    /** Prints a bitmap label of the given size and offsets; with no printer nothing prints and the answer is a failure. */
    fun printLabel(
        context: Context, bitmap: Bitmap, padding: Int, width: java.math.BigDecimal, height: java.math.BigDecimal,
        offsetX: Int, offsetY: Int, darkness: Int, printer: PrinterData?, callback: (PrinterResponse) -> Unit
    ) = callback(PrinterResponse(false))
}
