/*
 * Gson-mapped holder for the numeric readings of a weather reply: temperature, pressure, humidity,
 * min and max temperature, and sea and ground level; each field stays null when its JSON key is
 * absent.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

class Main {
    @SerializedName("temp")
    @Expose
    var temp: Double? = null

    @SerializedName("pressure")
    @Expose
    var pressure: Double? = null

    @SerializedName("humidity")
    @Expose
    var humidity: Int? = null

    @SerializedName("temp_min")
    @Expose
    var tempMin: Double? = null

    @SerializedName("temp_max")
    @Expose
    var tempMax: Double? = null

    @SerializedName("sea_level")
    @Expose
    var seaLevel: Double? = null

    @SerializedName("grnd_level")
    @Expose
    var groundLevel: Double? = null

}
