/*
 * Converts in both directions between a tray's PrinterConfig.LabelType and the lowercase label
 * names "diecut", "blackmark" and "continuous".
 */
package printer.mapping

import app.printer2.PrinterConfig
import com.bridabex.goops.printer.OpsPrinterDevice

object TrayLabelMapper {
    fun toLabelName(tray: OpsPrinterDevice.Tray): String {
        // Compares label strings rather than enum values. A null labelType or an unmatched label
        // falls back to "diecut", just as an unknown name falls back to DIECUT in fromLabelName.
        return when (tray.labelType?.label) {
            PrinterConfig.LabelType.DIECUT.label -> "diecut"
            PrinterConfig.LabelType.BLACKMARK.label -> "blackmark"
            PrinterConfig.LabelType.CONTINUOUS.label -> "continuous"
            else -> "diecut"
        }
    }

    fun fromLabelName(labelName: String?): PrinterConfig.LabelType {
        return when (labelName) {
            "diecut" -> PrinterConfig.LabelType.DIECUT
            "blackmark" -> PrinterConfig.LabelType.BLACKMARK
            "continuous" -> PrinterConfig.LabelType.CONTINUOUS
            else -> PrinterConfig.LabelType.DIECUT
        }
    }
}
