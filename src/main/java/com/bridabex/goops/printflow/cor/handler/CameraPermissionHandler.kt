package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.helpers.PermissionType
import com.bridabex.goops.printflow.activity.GetPermissionsActivity
import corerror.UserInteractionRequiredError
import melredor.CameraScanListener
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult

/**
 * Asks for camera permission and runs a camera scan before printing goes on.
 */
class CameraPermissionHandler(
    appContext: Context,
    private val cameraScanHandlerListener: CameraScanListener
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    /**
     * Request camera permission from user if need be.
     * @param onGranted Called when permission has been granted
     * @param onDenied Called when permission has been denied
     */
    private fun requestCameraPermission(
        onGranted: () -> Unit,
        onDenied: () -> Unit
    ) {
        // The user's answer comes back through PermissionCallback, not as a return value.
        GetPermissionsActivity.requestPermission(
            appContext,
            PermissionType.CAMERA_PRICING,
            PermissionCallback(onGranted, onDenied)
        )
    }

    /**
     * Checks and requests camera permission
     * @param coRRequest The request to process
     * @param coRResult The result of processing the request
     * @param coRCallback Followup actions
     */
    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        checkCameraPermission(coRRequest, coRResult, coRCallback)
    }

    /**
     * Checks and requests camera permission
     * @param coRRequest The request to process
     * @param coRResult The result of processing the request
     * @param coRCallback Followup actions
     */
    private fun checkCameraPermission(
        coRRequest: PrintRequest,
        coRResult: CoRResult,
        coRCallback: CoRCallback?
    ) {

        // A connected request cannot prompt the user, so it fails with
        // UserInteractionRequiredError instead.
        if (coRRequest.isConnected) {
            handleError(
                UserInteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"),
                coRRequest,
                coRResult,
                coRCallback
            )
            // Stops here so the chain is not also passed on.
            return
        }

        // A denial does not abort printing; the chain goes on without a scan. When permission is
        // granted, CameraScanCallback decides how the scan ends.
        requestCameraPermission(
            onGranted = {
                cameraScanHandlerListener.startCameraScan(
                    CameraScanCallback(
                        this,
                        coRRequest,
                        coRResult,
                        coRCallback
                    )
                )
            },
            onDenied = {
                passToNext(coRRequest, coRResult, coRCallback)
            },
        )
    }
}
