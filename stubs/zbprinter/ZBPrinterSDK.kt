/*
 * Stand-in for the ZB label-printer SDK (a device that can't be had): no printer is ever reachable, so capability
 * probes and connections answer "not found" (LabelSettings(false)) and setting updates send nothing.
 */
package zbprinter

import app.label7.LabelItem
import printermodel.PrinterResponse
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

    /** Looks for Bluetooth printers and reports what it found: with no printer, an empty list. */
    fun discoverPrinters(context: Context?, callback: (LabelSettings?) -> Unit) =
        callback(LabelSettings(false).apply { discoveredPrinters = emptyList() })

    /** Prints a label on the printer; with no printer nothing prints and the answer is a failure. */
    fun printLabel(printer: PrinterData?, label: LabelItem, callback: (PrinterResponse) -> Unit) =
        callback(PrinterResponse(false))
}

/** A printer a discovery found, by its address. */
class DiscoveredPrinter(val address: String)
