/*
 * Serializable refresh reply; results defaults to null when absent, and the other fields are
 * required.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenResponse(
    val results: TokenResults? = null,
    private val message: String,
    private val status: String,
    val statusCode: Int,
    val errorCode: Int
)
