/*
 * Gson holder for the "lat" and "lon" keys; both fields are private, so no other class reads them.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class WeatherCoordinates(

    @SerializedName("lat")
    @Expose
    private val latitude: Double? = null,
    @SerializedName("lon")
    @Expose
    private val longitude: Double? = null
)
