package melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the DPR step to fill in the missing daily production report.
 */
interface MissingDprListener {
    fun requestDprReport(callback: MelreDorHandler)
}
