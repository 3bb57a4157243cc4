package com.bridabex.goops.printer.integration

import qn.ErrorReporter
import wp.ErrorHandler

/**
 * Forwards error codes to the shared ErrorReporter, if one exists.
 */
class PrintersErrorInterface : ErrorHandler {
    /**
     * The code is passed on unchanged; nothing is filtered or deduplicated here.
     */
    override fun onError(errorCode: String) {
        ErrorReporter.getInstance()?.reportError(errorCode);
    }
}
