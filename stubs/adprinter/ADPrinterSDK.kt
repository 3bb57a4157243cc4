/*
 * Stand-in for the AD label-printer SDK (a device that can't be had): no printer is ever reachable, so capability
 * probes answer "not found" (LabelSettings(false)), setting changes report failure, and print, connect and cancel
 * calls send nothing. The printer's settings objects keep their values in memory.
 */
package adprinter

import adconfig.PrinterConnection
import adconfig.PrinterSdk
import adconfig.PrinterStatus2
import android.content.Context
import app.barcode3.BarcodeType
import app.label7.LabelItem
import app.label7.LabelSettings
import app.label7.PrinterConfig
import barcode.LookSound
import printermodel.PrinterData
import printermodel.PrinterResponse

class ADPrinterSDK {

    /** One printer's settings: system, printer parameters and scanner. */
    class ADPrinter(val printer: PrinterData) {
        private val systemConfig = PrinterSdk()
        private val printerConfig = PrinterConnection()
        private val scannerConfig = PrinterStatus2()

        fun getSystemConfigInterface(): PrinterSdk = systemConfig

        fun getPrinterConfigInterface(): PrinterConnection = printerConfig

        fun getScannerConfigInterface(): PrinterStatus2 = scannerConfig
    }

    fun getPrinter(printer: PrinterData): ADPrinter = ADPrinter(printer)

    /** Asks the printer which features it has; with no printer the answer is "not found". */
    fun getCapability(context: Context, printer: PrinterConfig, callback: (LabelSettings) -> Unit) =
        callback(LabelSettings(false))

    /** Sets the barcode types the printer's scanner reads; the callback gets false, as no printer answers. */
    fun setBarcodeTypes(printer: PrinterData, barcodeTypes: List<BarcodeType>, callback: (Boolean) -> Unit) =
        callback(false)

    fun print(printer: PrinterData, barcodeTypes: List<BarcodeType>) {}

    fun connect(printer: PrinterData) {}

    /** Connects and answers the printer's settings; with no printer the answer is "not connected". */
    fun connect(context: Context?, printer: PrinterConfig): LabelSettings = LabelSettings(false)

    /** Connects and sets the barcode types the scanner reads; with no printer the answer is "not connected". */
    fun connect(context: Context?, printer: PrinterConfig, barcodeTypes: List<BarcodeType>): LabelSettings =
        LabelSettings(false)

    fun connect(printer: PrinterConfig, callback: (LabelSettings) -> Unit) = callback(LabelSettings(false))

    fun connect(context: Context?, printer: PrinterConfig, callback: (LabelSettings) -> Unit) =
        callback(LabelSettings(false))

    fun updatePrinterSettings(printer: PrinterData) {}

    /** Starts looking for printers; with no printer nothing is ever found. */
    fun startDiscovery(context: Context?) {}

    fun cancelPrint(deviceAddress: String) {}

    /** Prints a label on the printer; with no printer nothing prints and the answer is a failure. */
    fun printLabel(printer: PrinterData, label: LabelItem, callback: (PrinterResponse) -> Unit) =
        callback(PrinterResponse(false))

    /** Plays a sound on the printer the given number of times; with no printer nothing plays. */
    fun playSound(printer: PrinterConfig, sound: LookSound, times: Int) {}
}
