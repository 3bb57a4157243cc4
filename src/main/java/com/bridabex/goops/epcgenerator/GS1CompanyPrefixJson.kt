/*
 * The top level of the GS1 prefix list JSON is its disclaimer lines plus the GCPPrefix that holds
 * the dated entries.
 */
package com.bridabex.goops.epcgenerator

import com.google.gson.annotations.SerializedName

data class GS1CompanyPrefixJson (

    @SerializedName("_disclaimer")
    val disclaimer: ArrayList<String>,

    @SerializedName("GCPPrefixFormatList")
    val list: GCPPrefix
)
