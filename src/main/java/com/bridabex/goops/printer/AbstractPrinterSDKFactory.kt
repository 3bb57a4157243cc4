/*
 * Base class for factories that hand out printer SDK objects, with one getter for each printer
 * family plus a TB command object. Each getter throws UnsupportedOperationException unless a
 * subclass overrides it, so callers need a subclass that implements the family they ask for.
 */
package com.bridabex.goops.printer

import adprinter.ADPrinterSDK
import glprinter.GLPrinterSDK
import service.callbacks.PrinterListeners
import service.callbacks.TBPrinterCommands
import zbprinter.ZBPrinterSDK

abstract class AbstractPrinterSDKFactory {

    open fun getTBPrinterSDK(): PrinterListeners {
        throw UnsupportedOperationException("This factory method is not implemented for }")
    }

    open fun getADPrinterSDK(): ADPrinterSDK {
        throw UnsupportedOperationException("This factory method is not implemented for }")
    }

    open fun getZBPrinterSDK(): ZBPrinterSDK {
        throw UnsupportedOperationException("This factory method is not implemented for }")
    }

    open fun getGLPrinterSDK(): GLPrinterSDK {
        throw UnsupportedOperationException("This factory method is not implemented for }")
    }

    open fun getTBPrinterCommands(): TBPrinterCommands {
        throw UnsupportedOperationException("This factory method is not implemented for }")
    }
}
