/*
 * Holds QR code options; enabled defaults from PathfinderSettingDefaults and micro to false.
 */
package com.bridabex.goops.printer.settings.models

import app.printer2.InversionMode
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * inverseMode stores an InversionMode code as an Int, defaulting to REGULAR_ONLY's code.
 */
@Serializable
data class PathfinderQrCodeSettings(
    @SerializedName("enabled") var enabled: Boolean = PathfinderSettingDefaults.qRDefault,
    @SerializedName("micro") var micro: Boolean = false,
    @SerializedName("inverseMode") var inverseMode: Int = InversionMode.REGULAR_ONLY.code,
)
