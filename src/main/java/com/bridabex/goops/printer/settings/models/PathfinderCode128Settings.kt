/*
 * Holds Code128 options under Gson SerializedName keys; each omitted constructor argument reads
 * its default from PathfinderSettingDefaults when the object is constructed.
 */
package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * isbt and uccEan default to the same stored Code128 flag as enabled, so with nothing stored all
 * three are true.
 */
@Serializable
data class PathfinderCode128Settings(
    @SerializedName("enabled")
    var enabled: Boolean = PathfinderSettingDefaults.code128Default,
    @SerializedName("length1")
    var length1: Int = PathfinderSettingDefaults.code128Length1Default,
    @SerializedName("length2")
    var length2: Int = PathfinderSettingDefaults.code128Length2Default,
    @SerializedName("isbt")
    var isbt: Boolean = PathfinderSettingDefaults.code128Default,
    @SerializedName("uccEan")
    var uccEan: Boolean = PathfinderSettingDefaults.code128Default
)
