/*
 * Stand-in for the printer SDKs' print result (not served): how a print or connection ended. With
 * the device stand-ins no printer answers, so nothing reports a status yet.
 */
package printerresult

class PrinterResult {
    /** How a print or connection ended. */
    enum class Status { SUCCESS, CONNECTION_FAILURE, PRINTER_ERROR }
}
