/*
 * Holds one printer's name, address, serial, model, counts, and mode and status strings; name,
 * deviceAddress and printerName have no defaults, so callers must pass them.
 */
package app.label7

/**
 * Each instance gets its own new empty trays list when none is passed.
 */
class PrinterConfig(
    var name: String?,
    var deviceAddress: String,
    var serialNumber: String? = null,
    var printerName: String?,
    var model: String? = null,
    var copies: Int? = null,
    var trays: ArrayList<Any> = ArrayList(),
    var pageCount: Int? = null,
    var printable: Boolean? = null,
    private var color: String? = null,
    private var duplex: Boolean? = false,
    private var location: String? = null,
    private var description: String? = null,
    var labels: ArrayList<Any>? = null,
    var triggerMode: String? = null,
    var feedButtonMode: String? = null,
    var connectionStatus: String? = null,
)
