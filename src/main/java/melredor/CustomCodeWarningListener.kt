package melredor

import app.melredor.MelreDorHandler

/**
 * Asked to warn about a label item's custom code before printing.
 */
interface CustomCodeWarningListener {
    fun registerMelreDor(key: String, callback: MelreDorHandler)
}
