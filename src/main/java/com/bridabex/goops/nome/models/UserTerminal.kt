/*
 * Holds nullable, mutable terminal details: serial number, email, public user id, password and
 * pin.
 */
package com.bridabex.goops.nome.models

data class UserTerminal(
    var serialNumber: String?,
    var email: String?,
    var userPublicID: String?,
    var password: String?,
    var pin: String?
)
