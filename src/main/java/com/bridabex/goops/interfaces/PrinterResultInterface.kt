/*
 * Callback contract delivering a PrinterResult through its onSuccess method.
 */
package com.bridabex.goops.interfaces

import com.bridabex.goops.entity.printer.PrinterResult

interface PrinterResultInterface {
    fun onSuccess (response: PrinterResult)
}
