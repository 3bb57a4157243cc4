package service.callbacks

import android.content.Context
import android.graphics.Bitmap
import app.label7.PrintTask
import app.label7.PrinterConfig
import app.label7.TagFilter
import app.printer2.PrinterConfig.TerminalKind

/**
 * The terminal printer service as the app sees it: connection, listing, status and printing.
 * PrinterServiceBridge implements it; PrinterSDKFactory hands it out.
 */
interface PrinterListeners {
    fun printBitmap(context: Context?, printerSize: Boolean, flags: Int, index: Int, bitmap: Bitmap, connectionType: Int)

    fun isTabletModel(context: Context?): Boolean

    fun reconnectAndConnect(context: Context?, connectionType: Int, listener: ConnectionCallback?, index: Int?, usbAddr: String?)

    fun getDeviceType(context: Context): TerminalKind?

    fun initAndConnect(context: Context?, listener: ConnectionCallback?, connectionType: Int)

    fun connectToService(context: Context?, connectionType: Int, onServiceConnectionListener: ConnectionCallback)

    fun subscribeStatusUpdates(context: Context?, connectionType: Int, printerListInterface: PrinterListInterface)

    fun isBohaTerminalType(context: Context?): Boolean

    fun isBohaTerminal(context: Context?): Boolean

    fun stopStatusUpdate(context: Context?)

    fun listPrinters(context: Context?, connectionType: Int, index: Int?, printerListInterface: PrinterListListener)

    fun isBohaUsbTerminal(context: Context?): Boolean

    /** True when the device registers as a terminal itself: a terminal of either kind is attached. */
    fun isTerminalRegistered(context: Context?): Boolean

    fun requestPrinterStatusById(context: Context?, connectionType: Int, printerListInterface: PrinterListInterface)

    fun checkPrinterAllowed(context: Context?, index: Int?, abstractPrinter: PrinterConfig, onAllowed: (PrinterConfig) -> Unit)

    fun disconnectService(context: Context?)

    fun cancelPrint(context: Context?)

    fun isConnected(context: Context?): Boolean

    fun requestPrinterStatus(
        printerConfigs: List<PrinterConfig>?,
        printTask: PrintTask?,
        printerId: Int?,
        context: Context?,
        shouldPrint: Boolean,
        forcePrinterSelection: Boolean?,
        connectionType: Int,
        printerStatusInterface: StatusListener
    )

    /** The trays that are not ready (empty when all are), or a failure; onPrinterNotFound is optional. */
    interface StatusListener {
        fun onSuccess(trays: List<String>)

        fun onFailure()

        fun onPrinterNotFound() {
        }
    }

    /** The printers' tray statuses. */
    interface PrinterListInterface {
        fun onSuccess(statuses: List<TagFilter>)
    }

    /** The terminal's ESN, or a failure to read it. */
    interface EsnListener {
        fun onSuccess(esnNumber: String)

        fun onFailure()
    }
}
