/*
 * Gson holder for a forecast reply: a private status code, the city, and the forecast entries,
 * each parsed as a WeatherResponse from key "list".
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherForecastResponse(

    @SerializedName("cod")
    @Expose
    private var cod: Int? = null,
    @SerializedName("list")
    @Expose
    var days: MutableList<WeatherResponse>? = null,
    @SerializedName("city")
    @Expose
    var city: WeatherCity? = null

)
