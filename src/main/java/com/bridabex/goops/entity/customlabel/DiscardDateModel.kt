package com.bridabex.goops.entity.customlabel

import ge.ExposeField
import ge.FieldKey

/**
 * A plain class rather than a data class, so equality compares instance identity, not field
 * values.
 */
class DiscardDateModel(

    @ExposeField
    @FieldKey("type")
    var type: String? = null,

    @ExposeField
    @FieldKey("hasReference")
    var hasReference: Boolean? = false,

    @ExposeField
    @FieldKey("referenceType")
    var referenceType: String? = null,

    @ExposeField
    @FieldKey("promptMessage")
    var promptMessage: String? = null
)
