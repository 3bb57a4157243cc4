/*
 * One encoded EPC, pairing an epc value with a uri; both are nullable.
 */
package com.bridabex.goops.nome.models

data class EncodedEPCResponse(
    val epc: String? = null,
    val uri: String? = null
)
