/*
 * Describes a named page that belongs to a printer type through printerTypeKey, with a
 * displayOrder value.
 */
package com.bridabex.goops.database.entity.printer

data class PrinterTypePage(
    var id: String,
    var pageName: String? = null,
    var printerTypeKey: String? = null,
    var displayOrder: Int? = null,
    var isRemoved: Boolean? = false
)
