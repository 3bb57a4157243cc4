/*
 * Retries the access-code lookup for the partner store field. It reads the sign-in result and
 * error from their Ref holders only when invoked, so it uses whatever values were last stored
 * there.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.services.StoreSignInService
import com.bridabex.goops.subventory.utilities.ServiceError
import kotlin.jvm.internal.Ref

private class AlternateAuthRetryAction(
    private val fragment: SISignInFragment,
    private val signInResult: Ref.ObjectRef<StoreSignInService.SignInResult>,
    private val serviceError: Ref.ObjectRef<ServiceError>,
) : () -> Unit {

    override fun invoke() {
        fragment.updateAccessCodeLookup(fragment.partnerStoreField, signInResult.element, serviceError.element)
    }
}
