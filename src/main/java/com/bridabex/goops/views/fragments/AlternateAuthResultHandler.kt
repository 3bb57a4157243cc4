/*
 * Handles an alternate sign-in outcome for the partner store field. On success it runs the
 * access-code lookup with the result and error read from the shared Ref holders at call time. On
 * failure it records a failed login step and shows a toast, unless the outcome was flagged
 * unsupported.
 */
package com.bridabex.goops.views.fragments

import app.analytics.LoginManager
import android.widget.Toast
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.utilities.ServiceError
import kotlin.jvm.internal.Ref

private class AlternateAuthResultHandler(
    private val fragment: SISignInFragment,
    private val signInResult: Ref.ObjectRef<StoreSignInService.SignInResult>,
    private val serviceError: Ref.ObjectRef<ServiceError>,
) : (Boolean, Boolean?) -> Unit {

    override fun invoke(success: Boolean, unsupported: Boolean?) {
        if (success) {
            fragment.updateAccessCodeLookup(
                fragment.partnerStoreField,
                signInResult.element,
                serviceError.element
            )
        } else {
            LoginManager.sharedInstance.applyLoginStep(LoginManager.LoginStep.LoginFailed)
            // A null flag counts as not unsupported, so the failure toast still shows.
            if (unsupported != true) {
                Toast.makeText(
                    fragment.context,
                    fragment.context?.getString(StringResources2.authentication_failed_try_again),
                    Toast.LENGTH_LONG
                ).show()
            }
        }
    }
}
