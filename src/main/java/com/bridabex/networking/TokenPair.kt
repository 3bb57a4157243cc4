/*
 * Holds an access token together with its matching refresh token.
 */
package com.bridabex.networking

data class NomeToken(
    val token: String,
    val refreshToken: String
)
