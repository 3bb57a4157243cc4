/*
 * Holds an optional email string, null by default, with data-class equality and copy.
 */
package com.bridabex.goops.nome.models

data class SendRecoveryEmailResponse(
        var email: String? = null
)
