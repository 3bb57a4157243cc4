/*
 * Holds the print mode, printable box and item names for one label print; secondaryName may be
 * null.
 */
package app.labelprint

import com.bridabex.goops.labelling.LabelPreviewDialogFragment
import com.bridabex.goops.printer.PrintableBox

class LabelPrintRequest(
    val mode: LabelPreviewDialogFragment.PrintMode,
    val printableBox: PrintableBox,
    val itemName: String,
    val secondaryName: String?
)
