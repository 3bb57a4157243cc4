/*
 * Gson data class for a reply's sys block: a message number, a country code, and sunrise and
 * sunset times held as Long values.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.SerializedName

data class WeatherSys(
    @SerializedName("message")
    var message: Double? = null,
    @SerializedName("country")
    var country: String? = null,
    @SerializedName("sunrise")
    var sunrise: Long? = null,
    @SerializedName("sunset")
    var sunset: Long? = null
) {
}
