/*
 * Serializable holder for a current snapshot, a list of snapshots and a city; the list starts as
 * an empty ArrayList, so it is null only if the JSON sends an explicit null.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import java.util.ArrayList

class ZyWeatherDetails : Serializable {
    @SerializedName("current")
    @Expose
    val current: ZYWeatherCurrent? = null
    @SerializedName("list")
    @Expose
    val list: List<ZYWeatherCurrent> = ArrayList()
    @SerializedName("city")
    @Expose
    val city: ZYWeatherCity? = null

}
