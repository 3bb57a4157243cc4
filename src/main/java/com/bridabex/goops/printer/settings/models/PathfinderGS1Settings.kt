package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * GS1 barcode settings.
 */
@Serializable
data class PathfinderGS1Settings(
    @SerializedName("enabled")
    var enabled: Boolean = PathfinderSettingDefaults.gS1Default,

    @SerializedName("upcEanConversion")
    var upcEanConversion: Boolean = false
)
