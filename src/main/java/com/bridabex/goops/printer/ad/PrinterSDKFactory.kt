package com.bridabex.goops.printer.ad

import service.callbacks.PrinterListeners
import service.callbacks.TBPrinterCommands
import com.bridabex.goops.printer.AbstractPrinterSDKFactory
import app.printer.PrinterServiceBridge
import app.printer.UsbPrinterProfile

/**
 * Both accessors return the shared instance that getOrCreateInstance() makes on first use; this factory caches nothing
 * itself.
 */
class PrinterSDKFactory : AbstractPrinterSDKFactory() {

    override fun getTBPrinterCommands(): TBPrinterCommands {
        return UsbPrinterProfile.getOrCreateInstance()
    }

    override fun getTBPrinterSDK(): PrinterListeners {
        return PrinterServiceBridge.getOrCreateInstance()
    }

}
