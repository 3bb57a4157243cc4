package melredor

import app.melredor.MelreDorHandler

/**
 * Asked by the camera step to scan a code with the camera.
 */
interface CameraScanListener {
    fun startCameraScan(callback: MelreDorHandler)
}
