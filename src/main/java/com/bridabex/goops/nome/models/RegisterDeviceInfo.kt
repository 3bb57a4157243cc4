/*
 * Holds a code, message and serial number, each null unless given.
 */
package com.bridabex.goops.nome.models

data class RegisterDeviceInfo(
    var code: Int? = null,
    var message: String? = null,
    var serialNumber: String? = null
)
