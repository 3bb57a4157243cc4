/*
 * Mutable response holder that pairs a status string with nullable encoding results.
 */
package com.bridabex.goops.nome.models

class EncodeEPCResponse {
    var status: String? = null
    var results: EncodeEPCResponseResult? = null
}
