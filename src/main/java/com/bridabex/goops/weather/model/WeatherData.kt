/*
 * Serializable bundle that groups a current weather reply, a forecast reply and a ZYWeatherResult
 * with a language, a time value and a unit string.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WeatherData : Serializable {
    var result: ZYWeatherResult? = null
    @SerializedName("lang")
    var lang: String? = null
    @SerializedName("weatherResponse")
    var weatherResponse: WeatherResponse? = null
    @SerializedName("weatherForecastResponse")
    var weatherForecastResponse: WeatherForecastResponse? = null
    @SerializedName("time")
    var time: Long = 0
    @SerializedName("unit")
    var unit: String? = null
}
