/*
 * Describes instruction text attached to a printer type page through printerTypePageKey, with its
 * own displayOrder and removal flag.
 */
package com.bridabex.goops.database.entity.printer

data class PrinterTypePageAssignedInstruction(
    var id: String,
    var instruction: String? = null,
    var printerTypePageKey: String? = null,
    var displayOrder: Int? = null,
    var isRemoved: Boolean? = false
)
