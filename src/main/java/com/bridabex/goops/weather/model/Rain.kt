/*
 * Holds precipitation from JSON key "3h", defaulting to 0 when absent.
 */
package com.bridabex.goops.weather.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

data class Rain (
    @SerializedName("3h")
    @Expose
    var precipitation: Float? = 0.0f
)
