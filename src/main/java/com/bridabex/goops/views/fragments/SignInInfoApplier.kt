/*
 * Fills the sign-in form from received sign-in info, then applies the login style when the
 * fragment has a context.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.signinviews.SignInInfo
import com.bridabex.goops.subventory.utilities.AppLogger

private class SignInInfoApplier(
    private val info: SignInInfo?,
    private val fragment: SISignInFragment,
) : () -> Unit {

    override fun invoke() {
        // If any one of tenant ID, store number or access code is null or empty, or the info
        // itself is null, the default option is selected and store number, user ID and password go
        // into the partner fields. Only when all three are present do store number and access code
        // fill the email and password fields.
        if (info?.tenantId.isNullOrEmpty()
            || info?.storeNumber.isNullOrEmpty()
            || info?.accessCode.isNullOrEmpty()
        ) {
            fragment.defaultRadio?.performClick()
            AppLogger.logScreenEvent(
                "Decrypted data received for subID login with brand ${info?.tenantName} for store number ${info?.location}",
                fragment.javaClass.name,
                ""
            )
            fragment.partnerStoreField?.text = info?.storeNumber
            fragment.passwordEditText?.text = info?.userId
            fragment.partnerPasswordField?.text = info?.password
        } else {
            AppLogger.logScreenEvent(
                "Decrypted data received for access code login with brand ${info?.tenantName} for store number ${info?.location}",
                fragment.javaClass.name,
                ""
            )
            fragment.emailField?.text = info?.storeNumber
            fragment.passwordField?.text = info?.accessCode
        }
        fragment.context?.let {
            fragment.applyLoginStyle(it)
        }
    }
}
