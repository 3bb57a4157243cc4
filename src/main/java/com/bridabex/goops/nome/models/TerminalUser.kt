/*
 * Holds one terminal user's names, role and identifiers, all of them nullable.
 */
package com.bridabex.goops.nome.models

data class TerminalUser(
    var firstName: String?,
    var lastName: String?,
    var terminalRole: String?,
    var userPublicID: String?,
    var employeeId: String?
)
