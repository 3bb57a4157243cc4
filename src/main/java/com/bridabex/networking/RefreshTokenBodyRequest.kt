/*
 * Serializable request body carrying the serial number and the refresh token.
 */
package com.bridabex.networking

import kotlinx.serialization.Serializable

@Serializable
data class RefreshTokenBodyRequest(
    private val serialNumber: String,
    private val refreshToken: String
)
