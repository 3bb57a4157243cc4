/*
 * Holds discard-date settings mapped from JSON by Gson field names; it has no logic, and
 * hasReference defaults to false when left out of the constructor.
 */
package com.bridabex.zylabeling.portal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class DiscardDateModel(
    @Expose @SerializedName("type")
    val type: String? = null,
    @Expose @SerializedName("hasReference")
    val hasReference: Boolean? = false,
    @Expose @SerializedName("referenceType")
    val referenceType: String? = null,
    @Expose @SerializedName("promptMessage")
    val promptMessage: String? = null
)
