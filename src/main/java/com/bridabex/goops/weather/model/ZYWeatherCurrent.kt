/*
 * Serializable Gson model for one weather snapshot, used as the current entry and as each list
 * item in ZyWeatherDetails; it holds time, main and detailed condition, rain, and current, minimum
 * and maximum temperature.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable

class ZYWeatherCurrent : Serializable {
    @SerializedName("time")
    @Expose
    val time: Long? = null
    @SerializedName("mainCondition")
    @Expose
    val mainCondition: String? = null
    @SerializedName("detailCondition")
    @Expose
    val detailCondition: String? = null
    @SerializedName("rain")
    @Expose
    val rain: Float? = null
    @SerializedName("maxTemperature")
    @Expose
    val maxTemperature: Double? = null
    @SerializedName("minTemperature")
    @Expose
    val minTemperature: Double? = null
    @SerializedName("temperature")
    @Expose
    val temperature: Double? = null

}
