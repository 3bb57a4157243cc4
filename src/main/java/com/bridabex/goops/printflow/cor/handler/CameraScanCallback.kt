/*
 * Relays the camera scan's outcome back to the CameraPermissionHandler that started the scan,
 * carrying that handler's request, result and callback so every outcome resumes the same request.
 */
package com.bridabex.goops.printflow.cor.handler

import app.error.TypedError
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

/**
 * Call back from printing process
 * @property cameraPermissionHandler error handler
 * @property coRRequest [PrintRequest]
 */
class CameraScanCallback(
    private val cameraPermissionHandler: CameraPermissionHandler,
    private val coRRequest: PrintRequest,
    private val coRResult: CoRResult,
    private val coRCallback: CoRCallback?
) : MelreDorHandler {

    override fun onCoRException(coRException: TypedError) =
        cameraPermissionHandler.handleError(coRException, coRRequest, coRResult, coRCallback)

    /**
     * Cancelling ends the request through completeRequest instead of passing it further down the
     * chain.
     */
    override fun onCancel() = cameraPermissionHandler.completeRequest(coRRequest, coRResult, coRCallback)
    override fun onContinue() = cameraPermissionHandler.passToNext(coRRequest, coRResult, coRCallback)
}
