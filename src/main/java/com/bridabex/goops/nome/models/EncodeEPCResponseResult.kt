/*
 * Encoding result whose errors list stays mutable, while codingType and ids are read-only and all
 * default to null.
 */
package com.bridabex.goops.nome.models

import java.util.ArrayList

data class EncodeEPCResponseResult(
    var errors: ArrayList<EncodeEPCResponseError>? = null,
    val codingType: String? = null,
    val ids: ArrayList<EncodedEPCResponse>? = null
)
