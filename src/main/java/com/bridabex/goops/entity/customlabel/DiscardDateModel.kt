/*
 * Holds discard-date settings that Gson reads from the JSON keys named by each @SerializedName.
 * Every field is nullable, and hasReference starts as false.
 */
package com.bridabex.goops.entity.customlabel

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscardDateModel(

    @Expose
    @SerializedName("type")
    var type: String? = null,

    @Expose
    @SerializedName("hasReference")
    var hasReference: Boolean? = false,

    @Expose
    @SerializedName("referenceType")
    var referenceType: String? = null,

    @Expose
    @SerializedName("promptMessage")
    var promptMessage: String? = null
)
