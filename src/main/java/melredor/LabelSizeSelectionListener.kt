package melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the label size step to let the user pick a label size.
 */
interface LabelSizeSelectionListener {
    fun requestLabelSizeSelection(callback: MelreDorHandler)
}
