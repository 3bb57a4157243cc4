/*
 * Mutable status holder with one error code starting at 0, plus a nullable status, error code and
 * value for each of the external, left and right printers.
 */
package com.bridabex.goops.entity.printer

class PrinterStatus {
    var printerErrorCode: Int = 0
    var externalPrinterStatus :Int?=null
    var externalPrinterErrorCode :Int?=null
    var leftPrinterStatus :Int?=null
    var leftPrinterErrorCode :Int?=null
    var rightPrinterStatus :Int?=null
    var rightPrinterErrorCode :Int?=null
    var leftPrinter: Int? = null
    var rightPrinter: Int? = null
    var externalPrinter: Int? = null

}
