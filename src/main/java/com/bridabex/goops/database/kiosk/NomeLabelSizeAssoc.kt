/*
 * Pairs a label template id with a label size id; new instances default to main size and not
 * removed.
 */
package com.bridabex.goops.database.kiosk

data class NomeLabelSizeAssoc(
    var labelTemplateId: String,

    var labelSizeId: String,

    var mainSize: Boolean? = true,

    var isRemoved: Boolean? = false
)
