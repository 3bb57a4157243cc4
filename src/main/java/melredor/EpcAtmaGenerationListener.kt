package melredor

import app.melredor.MelreDorHandler

/**
 * Told of the EPC fetch from ATMA: loading while it runs, and an error code to answer.
 */
interface EpcAtmaGenerationListener {
    fun generate(code: String, callback: MelreDorHandler)

    fun showLoading()

    fun hideLoading()
}
