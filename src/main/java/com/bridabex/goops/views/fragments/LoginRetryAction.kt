/*
 * Repeats the Nome login with the store number, request body and user captured at creation, so
 * each retry sends the same request.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.nome.models.NomeLoginRequestBody
import com.bridabex.goops.nome.models.NomeUser

internal class LoginRetryAction(
    private val fragment: SISignInFragment,
    private val storeNumber: String,
    private val body: NomeLoginRequestBody,
    private val user: NomeUser,
) : () -> Unit {

    override fun invoke() {
        fragment.completeNomeLogin(storeNumber, body, user)
    }
}
