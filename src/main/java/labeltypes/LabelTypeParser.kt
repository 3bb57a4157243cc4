package labeltypes

import app.printer2.PrinterConfig

/** Reads a tray's stored label type back from its key. */
object LabelTypeParser {
    /** The label type whose key is [value]; null when none has it. */
    fun parse(value: String): PrinterConfig.LabelType? =
        PrinterConfig.LabelType.values().firstOrNull { it.key == value }
}
