/*
 * Holds the list's date and its GCP entries, read from the JSON keys date and entry.
 */
package com.bridabex.goops.epcgenerator

import com.google.gson.annotations.SerializedName

data class GCPPrefix  (

    @SerializedName("date")
    val date: String,

    @SerializedName("entry")
    val entries: ArrayList<GCP>
)
