package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * The city of a ZY weather result: its name ("City, Country") and position. Gson fills the fields;
 * each stays null when its key is absent.
 */
class ZYWeatherCity : Serializable {
    @SerializedName("name")
    @Expose
    val name: String? = null
    @SerializedName("latitude")
    @Expose
    val latitude: Double? = null
    @SerializedName("longitude")
    @Expose
    val longitude: Double? = null
}
