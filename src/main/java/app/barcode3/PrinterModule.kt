/*
 * Keeps one process-wide logging provider and three listener slots in static companion state.
 * initialize stores all four, while deinitialize clears only the listeners, so the logger outlives
 * it.
 */
package app.barcode3

import logging.Logger2

abstract class PrinterModule {
    companion object {
        private var mLoggingProvider: Logger2? = null
        private var mTriggerPressInterface: TriggerPressInterface? = null
        private var mBarcodeScanInterface: BarcodeScanInterface? = null
        private var mPrinterErrorInterface: PrinterErrorInterface? = null

        /**
         * Logs before clearing, through whatever provider is still set. The provider itself is
         * kept, so getLoggingProvider still returns it afterwards.
         */
        @Synchronized
        fun deinitialize() {
            getLoggingProvider()?.log("de-initializing printers module, clearing listeners")
            setPrinterErrorInterface(null)
            setBarcodeScanInterface(null)
            setTriggerPressInterface(null)
        }

        /**
         * Logs through the argument rather than the stored field, which may still be null or hold
         * an older logger at this point. Null listeners leave those slots empty.
         */
        @JvmStatic
        @Synchronized
        fun initialize(loggingProvider: Logger2,
                       printerErrorInterface: PrinterErrorInterface?,
                       barcodeScanInterface: BarcodeScanInterface?,
                       triggerPressInterface: TriggerPressInterface?) {

            loggingProvider.log("initializing printers module")

            setLoggingProvider(loggingProvider)
            setPrinterErrorInterface(printerErrorInterface)
            setBarcodeScanInterface(barcodeScanInterface)
            setTriggerPressInterface(triggerPressInterface)
        }

        /**
         * These setters are not synchronized, so the companion lock does not order them against
         * initialize or deinitialize.
         */
        fun setBarcodeScanInterface(barcodeScanInterface: BarcodeScanInterface?) {
            Companion.mBarcodeScanInterface = barcodeScanInterface
        }

        fun setPrinterErrorInterface(printerErrorInterface: PrinterErrorInterface?) {
            Companion.mPrinterErrorInterface = printerErrorInterface
        }

        fun setTriggerPressInterface(triggerPressInterface: TriggerPressInterface?) {
            Companion.mTriggerPressInterface = triggerPressInterface
        }

        fun setLoggingProvider(loggingProvider: Logger2?) {
            Companion.mLoggingProvider = loggingProvider
        }

        fun getLoggingProvider(): Logger2? {
            return PrinterModule.mLoggingProvider
        }
    }
}
