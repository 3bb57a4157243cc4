package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * Code 39 barcode specific settings.
 */
@Serializable
data class PathfinderCode39Settings(
    @SerializedName("enabled")
    var enabled: Boolean = PathfinderSettingDefaults.code39Default,

    @SerializedName("length1")
    var length1: Int = PathfinderSettingDefaults.code39Length1Default,

    @SerializedName("length2")
    var length2: Int = PathfinderSettingDefaults.code39Length2Default,

    @SerializedName("fullAscii")
    var fullAscii: Boolean = false,

    @SerializedName("integrityCheck")
    var integrityCheck: Boolean = false,

    @SerializedName("checkDigitsTransmission")
    var checkDigitsTransmission: Boolean = false
)
