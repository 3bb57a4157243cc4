/*
 * Holds nullable, mutable user names, email, access and refresh tokens, reseller flag and account
 * id.
 */
package com.bridabex.goops.nome.models

data class UserInfo(
    var firstName: String?,
    var lastName: String?,
    var token: String?,
    var email: String?,
    var refreshToken: String?,
    var isReseller: Boolean?,
    var accountId: Int?
)
