/*
 * Serializable token pair; missing fields decode as null rather than failing.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class TokenResults(
    val token: String? = null,
    val refreshToken: String? = null,
)
