/*
 * Serializable top-level reply wrapper: a private status string and the results object, the only
 * part other classes can read.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZYWeatherResponse : Serializable {
    @SerializedName("status")
    @Expose
    private val status: String? = null
    @SerializedName("results")
    @Expose
    val results: ZYWeatherResult? = null
}
