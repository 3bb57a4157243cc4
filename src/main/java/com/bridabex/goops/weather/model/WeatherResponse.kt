/*
 * Serializable Gson model for one weather reading, used both for a current reply and for each
 * entry of a forecast list; it nests Main readings, Weather conditions, WeatherSys data and Rain.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class WeatherResponse : Serializable {
    @SerializedName("base")
    @Expose
    private var base: String? = null
    @SerializedName("main")
    @Expose
    var main: Main? = null
    @SerializedName("weather")
    @Expose
    var weather: List<Weather>? = null
    @SerializedName("dt")
    @Expose
    var dt: Long? = null
    @SerializedName("city")
    @Expose
    var city: String? = null
    @SerializedName("sys")
    @Expose
    var weatherSys: WeatherSys? = null
    @SerializedName("id")
    @Expose
    private var id: Int? = null
    @SerializedName("name")
    @Expose
    var name: String? = null
    @SerializedName("rain")
    @Expose
    var rain: Rain? = null
    @SerializedName("cod")
    @Expose
    private var cod: Int? = null
    @SerializedName("isHeader")
    var isHeader = false
    @SerializedName("dayTimeStamp")
    var dayTimeStamp: Long = 0
    /**
     * Starts empty rather than null when the key is absent.
     */
    @SerializedName("webUrl")
    @Expose
    var webUrl = ""
}
