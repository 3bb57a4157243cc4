/*
 * Holds per-field label display settings mapped by Gson and Java serializable; it has no logic,
 * and hideIfEmpty is private, so other classes cannot read it.
 */
package com.bridabex.zylabeling.portal.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class LabelProperties(
    @Expose @SerializedName("key")
    val key: String? = null,
    @Expose @SerializedName("iteration")
    val iteration: String? = null,
    @Expose @SerializedName("showUom")
    val showUom: Boolean? = false,
    @Expose @SerializedName("precision")
    val precision: Int? = null,
    @Expose @SerializedName("hideIfEmpty")
    private val hideIfEmpty: Boolean? = false
) : Serializable
