/*
 * Callback that hands a PIN, a user, a serial number and a managers-only flag back to the caller.
 */
package com.bridabex.goops.switchingUsers

import com.bridabex.goops.nome.models.NomeUser

interface SwitchUsersDialogCallback {
    fun callback(pin: String?, nomeUser:NomeUser?, serialNumber: String?, showManagersOnly: Boolean)
}
