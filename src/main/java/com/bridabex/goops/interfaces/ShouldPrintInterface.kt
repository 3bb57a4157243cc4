/*
 * Callback contract delivering a flag paired with an optional PrinterStatus.
 */
package com.bridabex.goops.interfaces

import com.bridabex.goops.entity.printer.PrinterStatus

import kotlin.Pair

interface ShouldPrintInterface {
    fun onSuccess (shouldPrint: Pair<Boolean, PrinterStatus?>)
}
