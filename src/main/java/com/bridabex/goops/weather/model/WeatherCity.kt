/*
 * Gson holder for a city block with id, name, nested coordinates and country code; only name and
 * country are readable from other classes.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherCity(

    @SerializedName("id")
    @Expose
    private val id: Int? = null,
    @SerializedName("name")
    @Expose
    val name: String? = null,
    @SerializedName("coord")
    @Expose
    private val coordinates: WeatherCoordinates? = null,
    @SerializedName("country")
    @Expose
    val country: String? = null

)
