package com.bridabex.goops.printer.ad

import service.callbacks.PrinterListeners
import service.callbacks.TBPrinterCommands
import com.bridabex.goops.printer.AbstractPrinterSDKFactory
import app.printer.PrinterServiceBridge
import app.printer.UsbPrinterProfile

/**
 * Both accessors return whatever getInstance() yields; this factory creates and caches nothing
 * itself.
 */
class PrinterSDKFactory : AbstractPrinterSDKFactory() {

    override fun getTBPrinterCommands(): TBPrinterCommands {
        return UsbPrinterProfile.getInstance()
    }

    override fun getTBPrinterSDK(): PrinterListeners {
        return PrinterServiceBridge.getOrCreateInstance()
    }

}
