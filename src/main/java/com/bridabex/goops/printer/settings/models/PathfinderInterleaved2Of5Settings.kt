/*
 * Holds Interleaved 2 of 5 barcode options as a mutable data class; enabled, length1 and length2
 * default from PathfinderSettingDefaults, while the three option flags default to false.
 */
package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * Each SerializedName key equals its property name, so Gson and kotlinx.serialization write the
 * same JSON keys.
 */
@Serializable
data class PathfinderInterleaved2Of5Settings(
    @SerializedName("enabled") var enabled: Boolean = PathfinderSettingDefaults.interleaved2Of5Default,
    @SerializedName("length1") var length1: Int = PathfinderSettingDefaults.interleaved2Of5Length1Default,
    @SerializedName("length2") var length2: Int = PathfinderSettingDefaults.interleaved2Of5Length2Default,
    @SerializedName("integrityCheck") var integrityCheck: Boolean = false,
    @SerializedName("conversionToEan13") var conversionToEan13: Boolean = false,
    @SerializedName("checkDigitsTransmission") var checkDigitsTransmission: Boolean = false,
)
