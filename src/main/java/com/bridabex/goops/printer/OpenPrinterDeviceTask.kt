/*
 * Runs printer opening off the main thread: on the IO dispatcher it creates a PrinterSDKFactory,
 * calls getADPrinterSDK, then calls the device's `abstract`; run suspends until both finish.
 */
package com.bridabex.goops.printer

import com.bridabex.goops.printer.ad.PrinterSDKFactory
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class OpenPrinterDeviceTask(
    private val opsPrinterDevice: OpsPrinterDevice
) {
    suspend fun run() {
        withContext(Dispatchers.IO) {
            val printerSDKFactory = PrinterSDKFactory()
            printerSDKFactory.getADPrinterSDK()
            opsPrinterDevice.`abstract`()
        }
    }
}
