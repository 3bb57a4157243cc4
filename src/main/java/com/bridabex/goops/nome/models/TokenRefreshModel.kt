/*
 * Holds a message, a token and a refresh token, each of which can be null.
 */
package com.bridabex.goops.nome.models

class TokenRefreshModel(
        var message: String?,
        var token: String?,
        var refreshToken: String?
)
