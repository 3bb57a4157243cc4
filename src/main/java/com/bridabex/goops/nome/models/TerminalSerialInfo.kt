/*
 * Groups a terminal's status fields with its list of TerminalUser entries; every field is
 * nullable, so any value can be absent.
 */
package com.bridabex.goops.nome.models

import java.util.ArrayList

data class TerminalSerialInfo(
    var message: String?,
    var accountId: Int?,
    var statusId: Int?,
    var locationId: Int?,
    var noLoginRequired: Boolean?,
    var userManagement: Int?,
    var reprint: String?,
    var users: ArrayList<TerminalUser>?
)
