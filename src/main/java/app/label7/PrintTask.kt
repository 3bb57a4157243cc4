package app.label7

import app.printer.PrinterModels

/**
 * taskId and enabled have no defaults, and taskId accepts any type.
 */
class PrintTask(
    var taskId: Any,
    var enabled: Boolean,
    var template: PrinterModels.LabelType? = null,
    var name: String? = null,
    var source: PrinterModels.PrinterStatus2? = null,
    private var items: ArrayList<Any>? = null,
    private var priority: Int? = null,
) {

}
