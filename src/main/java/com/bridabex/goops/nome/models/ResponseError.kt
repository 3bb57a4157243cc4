/*
 * A mutable error payload with an optional message and numeric code, both null until set.
 */
package com.bridabex.goops.nome.models

class ResponseError {
    var errorMessage: String? = null
    var code: Int? = null
}
