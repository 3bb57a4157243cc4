/*
 * Holds label display options, with showUom and hideIfEmpty defaulting to false.
 */
package com.bridabex.goops.entity.customlabel

data class LabelProperties(
    var key: String? = null,
    var iteration: String? = null,
    var showUom: Boolean? = false,
    var precision: Int? = null,
    var hideIfEmpty: Boolean? = false
)
