/*
 * Optional printer connection details; isBLEDevice defaults to false, the others to null.
 */
package com.bridabex.goops.data

data class PrinterExtraParamsModel(
    var connectedWithIpAddress: Boolean? = null,
    var isBLEDevice: Boolean? = false,
    var triggerMode: String? = null){

}
