/*
 * Serializable wrapper that pairs a service name string with ZyWeatherDetails; WeatherData keeps
 * one of these in its result field.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZYWeatherResult : Serializable {
    @SerializedName("service")
    @Expose
    val service: String? = null
    @SerializedName("weather")
    @Expose
    val weather: ZyWeatherDetails? = null
}
