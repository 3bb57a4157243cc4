/*
 * Links a sensor type to a printer type key, with a nullable removal flag.
 */
package com.bridabex.goops.database.entity.printer

data class PrinterTypeSensorType(
    var id: String,
    var sensorType: String? = null,
    var printerTypeKey: String? = null,
    var isRemoved: Boolean? = false
)
