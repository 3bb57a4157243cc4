/*
 * Holds one encoding error; all three fields are nullable and default to null.
 */
package com.bridabex.goops.nome.models

data class EncodeEPCResponseError(
    var code: Int? = null,
    var message: String? = null,
    var externalCode: Int? = null
)
