package melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the fill-at-print-time step to let the user fill the label's fields that are filled
 * when printing.
 */
interface FillAtPrintTimeListener {
    fun onFillAtPrintTime(callback: MelreDorHandler)
}
