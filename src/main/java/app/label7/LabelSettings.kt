package app.label7

import app.printer.PrinterModels

/**
 * Every property is nullable, so autoCut and locked can still be null despite their false
 * defaults.
 */
class LabelSettings(
    var autoCut: Boolean? = false,
    var template: PrinterModels.PrinterFailure? = null,
    layout: LabelLayout? = null,
    var fields: List<Any>? = null,
    var title: String? = null,
    var options: List<Any>? = null,
    var count: Int? = null,
    var printed: Boolean? = null,
    var footer: String? = null,
    var items: List<Any>? = null,
    private var locked: Boolean? = false,
) {
    // The layout argument is not kept; this property always reads null.
    val layout: LabelLayout? = null

    // The printers a discovery found (a discovery result).
    var discoveredPrinters: List<zbprinter.DiscoveredPrinter>? = null

    // How a print ended, and the printer's error code (a print response).
    var status: printerresult.PrinterResult.Status? = null
    var errorCode: Int? = null

}
