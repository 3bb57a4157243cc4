/*
 * Holds one print task's id, flags and optional fields; its PrinterConfig types come from
 * app.printer2, not this package.
 */
package app.label7

import app.printer2.PrinterConfig

class PrintTask(
    var taskId: Any,
    var enabled: Boolean,
    var template: PrinterConfig.LabelType? = null,
    var name: String? = null,
    var source: PrinterConfig.PrinterStatus2? = null,
    private var items: ArrayList<Any>? = null,
    private var priority: Int? = null,
) {

}
