/*
 * One prefix-to-length row of the GS1 list, parsed by Gson and stored in the database.
 */
package com.bridabex.goops.epcgenerator

import com.google.gson.annotations.SerializedName

data class GCP(
    @SerializedName("prefix")
    val prefix: String,

    @SerializedName("gcpLength")
    val gcpLength: Int
)
