package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.error.TypedError
import app.melredor.MelreDorHandler
import app.print.model.PrintRequest
import com.bridabex.goops.manager.SessionManager
import com.bridabex.goops.manager.UserRolesManager
import corerror.UserInteractionRequiredError
import corresult.CoRCallback
import corresult.CoRResult
import melredor.CheckUserSessionListener

/**
 * Where the store requires operators to sign in (UserRolesManager.isSessionRequired) and no
 * session is active, pauses the chain so a user signs in before printing; otherwise passes on.
 */
class CheckUserSessionHandler(
    appContext: Context,
    private val checkUserSessionListener: CheckUserSessionListener,
) : CoRHandler<PrintRequest, CoRResult>(appContext) {

    override fun handleRequest(coRRequest: PrintRequest, coRResult: CoRResult, coRCallback: CoRCallback?) {
        if (!UserRolesManager.isSessionRequired(appContext) || SessionManager(appContext).isSessionActive()) {
            passToNext(coRRequest, coRResult, coRCallback)
            return
        }
        // Connected (remote) requests cannot prompt the user, so printing stops with an error.
        if (coRRequest.isConnected) {
            handleError(
                UserInteractionRequiredError("User Interaction was needed to execute remote print - Aborting Print"),
                coRRequest, coRResult, coRCallback,
            )
            return
        }
        checkUserSessionListener.onGetUserSession(object : MelreDorHandler {
            override fun onCoRException(coRException: TypedError) {
                handleError(coRException, coRRequest, coRResult, coRCallback)
            }

            override fun onCancel() {
                completeRequest(coRRequest, coRResult, coRCallback)
            }

            override fun onContinue() {
                passToNext(coRRequest, coRResult, coRCallback)
            }
        })
    }
}
