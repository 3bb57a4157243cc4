/*
 * Holds the UPC and EAN options as a data class that kotlinx serialization can handle, with each
 * field also given an explicit Gson name.
 */
package com.bridabex.goops.printer.settings.models

import app.printer2.CharacterFilter
import com.google.gson.annotations.SerializedName
import com.bridabex.goops.printer.settings.manager.PathfinderSettingDefaults
import kotlinx.serialization.Serializable

/**
 * The three enable flags share one default from PathfinderSettingDefaults. Check-digit
 * transmission defaults on, the zeros extension defaults off, and the preamble mode defaults to
 * the code of CharacterFilter.SYSTEM_CHARACTER.
 */
@Serializable
data class PathfinderUpcEanSettings (
    @SerializedName("upcAEnabled") var upcAEnabled: Boolean = PathfinderSettingDefaults.uPCDefault,
    @SerializedName("ean9Enabled") var ean9Enabled: Boolean = PathfinderSettingDefaults.uPCDefault,
    @SerializedName("ean13Enabled") var ean13Enabled: Boolean = PathfinderSettingDefaults.uPCDefault,
    @SerializedName("upcCheckDigitsTransmission") var upcCheckDigitsTransmission: Boolean = true,
    @SerializedName("upcPreambleMode") var upcPreambleMode: Int = CharacterFilter.SYSTEM_CHARACTER.code,
    @SerializedName("ean8zerosExtension") var ean8zerosExtension: Boolean = false
)
