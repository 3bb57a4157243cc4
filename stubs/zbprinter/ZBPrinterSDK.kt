/*
 * Stand-in for the ZB label-printer SDK (a device that can't be had): no printer is ever reachable, so capability
 * probes and connections answer "not found" (LabelSettings(false)) and setting updates send nothing.
 */
package zbprinter

import android.content.Context
import app.label7.LabelSettings
import app.label7.PrinterConfig
import printermodel.PrinterData

class ZBPrinterSDK {

    /** Asks the printer which features it has; with no printer the answer is "not found". */
    fun getCapability(printer: PrinterConfig, callback: (LabelSettings) -> Unit) = callback(LabelSettings(false))

    fun connect(printer: PrinterData, callback: (LabelSettings) -> Unit) = callback(LabelSettings(false))

    fun connect(context: Context?, printer: PrinterData, callback: (LabelSettings) -> Unit) =
        callback(LabelSettings(false))

    fun updatePrinterSettings(printer: PrinterData) {}

    /** Starts looking for printers; with no printer nothing is ever found. */
    fun startDiscovery(context: Context?) {}
}
