/*
 * Mutable data class pairing a nullable integer code with a nullable integer message.
 */
package com.bridabex.goops.nome.models

data class NomeErrorResult(
    var code: Int?,
    var message: Int?
)
