/*
 * Implements PrinterListeners as a process-wide singleton that forwards printing, connection and
 * status calls to the PrinterHelper obtained for the given Context, and answers terminal-type
 * questions from UsbPrinterDetector, which inspects attached USB devices. Calls that need
 * PrinterHelper silently do nothing when the context is null or no helper is returned.
 * requestPrinterStatus is the one method with its own logic: on BOHA terminals or when selection
 * is forced it asks the helper directly, otherwise it first lists printers for the given id and
 * only asks for status once a configured printer matches.
 */
package app.printer

import android.content.Context
import android.graphics.Bitmap
import app.label7.PrinterConfig
import app.label7.PrintTask
import app.printer2.PrinterConfig.TerminalKind
import com.bridabex.goops.manager.PrinterPreferences
import service.callbacks.ConnectionCallback
import service.callbacks.PrinterListListener
import service.callbacks.PrinterListeners

class PrinterServiceBridge private constructor(): PrinterListeners {
    companion object {
        /**
         * Only getOrCreateInstance takes the lock; setInstance can replace or clear the instance,
         * and after a clear the next getOrCreateInstance builds a fresh bridge.
         */
        private var instance: PrinterServiceBridge? = null

        @Synchronized
        fun getOrCreateInstance(): PrinterServiceBridge {
            if (getInstance() == null)
                setInstance(PrinterServiceBridge())

            return getInstance()!!
        }

        fun getInstance(): PrinterServiceBridge? {
            return instance
        }

        fun setInstance(value: PrinterServiceBridge?) {
            instance = value
        }
    }

    /**
     * A null context returns null before PrinterHelper is consulted, which turns every forwarding
     * call below into a no-op.
     */
    private fun getService(context: Context?): PrinterHelper? {
        return PrinterHelper.getOrCreate(context ?: return null)
    }

    override fun printBitmap(
        context: Context?,
        printerSize: Boolean,
        flags: Int,
        index: Int,
        bitmap: Bitmap,
        connectionType: Int
    ) {
        getService(context)?.printBitmap(index, printerSize, flags, bitmap, connectionType)
    }

    /**
     * Ignores the context: the answer comes only from Build.MODEL via
     * UsbPrinterDetector.isTabletModel.
     */
    override fun isTabletModel(context: Context?): Boolean {
        return UsbPrinterDetector.isTabletModel()
    }

    override fun reconnectAndConnect(
        context: Context?,
        connectionType: Int,
        listener: ConnectionCallback?,
        index: Int?,
        usbAddr: String?
    ) {
        getService(context)?.reconnectAndConnect(listener, connectionType, index, usbAddr)
    }

    override fun getDeviceType(context: Context): TerminalKind? {
        return UsbPrinterDetector.getDeviceType(context)
    }

    override fun initAndConnect(
        context: Context?,
        listener: ConnectionCallback?,
        connectionType: Int
    ) {
        // Returns early on a null context so the non-null context can be passed on to the helper's
        // initAndConnect.
        getService(context ?: return)?.initAndConnect(context, listener, connectionType)
    }

    override fun connectToService(context: Context?, connectionType: Int, onServiceConnectionListener: ConnectionCallback) {
        getService(context)?.connectToService(onServiceConnectionListener, connectionType)
    }

    override fun subscribeStatusUpdates(context: Context?, connectionType: Int, printerListInterface: PrinterListeners.PrinterListInterface) {
        getService(context)?.subscribeStatusUpdates(connectionType, printerListInterface)
    }

    override fun isBohaTerminalType(context: Context?): Boolean {
        return UsbPrinterDetector.isBohaTerminalType(context)
    }

    override fun isBohaTerminal(context: Context?): Boolean {
        return UsbPrinterDetector.isBohaTerminal(context)
    }

    override fun stopStatusUpdate(context: Context?) {
        getService(context)?.stopStatusUpdate()
    }

    override fun listPrinters(
        context: Context?,
        connectionType: Int,
        index: Int?,
        printerListInterface: PrinterListListener
    ) {
        getService(context)?.listPrinters(index, connectionType, printerListInterface)
    }

    override fun isBohaUsbTerminal(context: Context?): Boolean {
        return UsbPrinterDetector.isBohaUsbTerminal(context)
    }

    /**
     * Registered means the USB scan classifies the device as either terminal kind; each check runs
     * getDeviceType, and so scans the USB device list, again.
     */
    override fun isTerminalRegistered(context: Context?): Boolean {
        return isBohaTerminal(context) || isBohaUsbTerminal(context)
    }

    override fun requestPrinterStatusById(
        context: Context?,
        connectionType: Int,
        printerListInterface: PrinterListeners.PrinterListInterface
    ) {
        getService(context)?.requestPrinterStatusById(connectionType, printerListInterface)
    }

    override fun checkPrinterAllowed(
        context: Context?,
        index: Int?,
        abstractPrinter: PrinterConfig,
        onAllowed: (PrinterConfig) -> Unit
    ) {
        getService(context)?.checkPrinterAllowed(index, abstractPrinter, onAllowed)
    }

    override fun disconnectService(context: Context?) {
        getService(context)?.disconnectService()
    }

    override fun cancelPrint(context: Context?) {
        getService(context)?.cancelPrint()
    }

    /**
     * False when the context is null, no helper exists, or the helper has no printerProxy.
     */
    override fun isConnected(context: Context?): Boolean {
        return getService(context)?.printerProxy?.isConnectedToService ?: false
    }

    override fun requestPrinterStatus(
        printerConfigs: List<PrinterConfig>?,
        printTask: PrintTask?,
        printerId: Int?,
        context: Context?,
        shouldPrint: Boolean,
        forcePrinterSelection: Boolean?,
        connectionType: Int,
        printerStatusInterface: PrinterListeners.StatusListener
    ) {
        // With a null context nothing happens and no listener callback is made.
        context?.run {
            val rawPrinterId = printerId
            when {
                // Terminal devices and forced selection skip the id lookup and matching below and
                // request status straight from the helper.
                isBohaTerminalType(this) ||
                        isBohaUsbTerminal(this) ||
                        forcePrinterSelection == true -> {
                    getService(context)?.requestPrinterStatus(
                        printTask,
                        printerStatusInterface,
                        shouldPrint,
                        connectionType,
                    )
                }

                else -> {
                    if (rawPrinterId == null) {
                        printerStatusInterface.onPrinterNotFound()
                        // This return leaves requestPrinterStatus itself, since run is inline.
                        return
                    }
                    // The printer id is passed as the index for listPrinters, and the rest of the
                    // decision happens in the listener callback.
                    listPrinters(
                        context = context,
                        connectionType = connectionType,
                        index = rawPrinterId,
                        printerListInterface = object : PrinterListListener {
                            override fun onListPrintersResults(printerLists: List<PrinterConfig>) {
                                when {
                                    printerLists.isEmpty() ->
                                        printerStatusInterface.onPrinterNotFound()
                                    else -> {
                                        var printer: PrinterConfig? = null
                                        // Walks printerConfigs in order and keeps the first listed
                                        // printer whose copies equals that config's copies; later
                                        // configs are skipped once one matches. Example: configs
                                        // with copies 2 then 3 and a list with copies 3 then 1
                                        // give the list's first entry, found on the second config.
                                        // A null printerConfigs leaves printer null.
                                        printerConfigs?.forEach { printerConfig ->
                                            if (printer == null) {
                                                printer = printerLists.firstOrNull {
                                                    return@firstOrNull printerConfig.copies == it.copies
                                                }
                                            }
                                        }

                                        when {
                                            // No match reports onPrinterNotFound; otherwise the
                                            // helper is asked for status with the same arguments
                                            // as the terminal branch.
                                            printer == null ->
                                                printerStatusInterface.onPrinterNotFound()
                                            else -> {
                                                getService(
                                                    context
                                                )?.requestPrinterStatus(
                                                    printTask,
                                                    printerStatusInterface,
                                                    shouldPrint,
                                                    connectionType,
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    )
                }
            }
        }
    }
}

// Whether the terminal's print service is set up already; initialize sets it up with the printer
// settings. The print service is a device this build has none of: it never reports itself set
// up, and initializing it does nothing.
fun PrinterListeners.isSupported(context: Context?): Boolean = false

fun PrinterListeners.initialize(context: Context?, configuration: PrinterPreferences) {
}
