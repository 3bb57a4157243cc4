/*
 * Carries a device serial number and refresh token, either of which may be null.
 */
package com.bridabex.goops.nome.models

class RefreshTokenRequest(
    var serialNumber: String?,
    var refreshToken: String?,
)
