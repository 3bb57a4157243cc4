package diagnostics.flow

/** The pipeline option that tells the flow's renderings whether a printer is connected. */
fun connectedPrinterOptions(connected: Boolean): Map<String, Any?> = mapOf("connectedPrinter" to connected)
