package melredor

import app.melredor.MelreDorHandler

/**
 * Asked to show an SGTIN-96 error message and let the user continue or cancel.
 */
interface Sgtin96ErrorListener {
    fun showPrompt(message: String, callback: MelreDorHandler)
}
