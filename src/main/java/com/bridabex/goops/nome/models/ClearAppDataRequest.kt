/*
 * Holds four nullable strings, each mapped by Gson to a JSON key spelled like its property.
 */
package com.bridabex.goops.nome.models

import com.google.gson.annotations.SerializedName

/**
 * Gson leaves null fields out of its output unless nulls are serialized.
 */
data class ClearAppDataRequest(
    @SerializedName("dateTime")
    var dateTime: String? = null,
    @SerializedName("deviceName")
    var deviceName: String? = null,
    @SerializedName("location")
    var location: String? = null,
    @SerializedName("account")
    var account: String? = null
)
