package melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the user session step to get the user who prints.
 */
interface CheckUserSessionListener {
    fun onGetUserSession(callback: MelreDorHandler)
}
