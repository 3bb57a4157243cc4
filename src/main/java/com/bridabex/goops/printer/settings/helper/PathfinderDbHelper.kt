/*
 * Reads, writes and deletes each device's Pathfinder settings, which are stored as one JSON map of
 * SettingDataModel entries keyed by device address. Fetch parses that JSON back into a
 * PathfinderSettings, with two fallbacks; update serialises the settings map with Gson and inserts
 * it under the ScanningPrinter type. All three methods get the application context themselves, so
 * callers pass no Context.
 */
package com.bridabex.goops.printer.settings.helper

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.ModifiableSettingType
import com.bridabex.goops.database.entity.NomeModifiableSetting
import com.bridabex.goops.printer.settings.models.PathfinderSettings
import com.bridabex.goops.printer.settings.models.SettingDataModel
import com.bridabex.goops.subventory.SubWayApplication

object PathfinderDbHelper {
    fun fetchPathfinderSettings(deviceAddress: String): PathfinderSettings {
         val context = SubWayApplication.getAppContext()

        val json = AppDatabase.getAppDatabase(context).nomeModifiableSettingsDao()
            .getPathfinderSettings(deviceAddress)
        // For null or whitespace-only JSON, settings are built from the address alone, and no
        // parse is tried.
        if (json == null || json.isBlank()) {
            return PathfinderSettings(deviceAddress)
        }

        // Any parse failure falls back to PathfinderSettings.defaultSettings. This includes the
        // JSON text null, for which Gson returns null and the !! throws.
        val settings: HashMap<String, SettingDataModel> = try {
                val type = object : TypeToken<HashMap<String, SettingDataModel>>() {
                }.type
                Gson().fromJson<HashMap<String, SettingDataModel>?>(json, type)!!
        } catch (e: Exception) {
            PathfinderSettings.defaultSettings
        }
        return PathfinderSettings(deviceAddress, settings)
    }

    fun updatePathfinderSettings(pathfinderSettings: PathfinderSettings) {
        val settingsToSave = NomeModifiableSetting(
            pathfinderSettings.deviceAddress,
            ModifiableSettingType.ScanningPrinter.value,
            Gson().toJson(pathfinderSettings.settings)
        )

        val context = SubWayApplication.getAppContext()
            AppDatabase.getAppDatabase(context).nomeModifiableSettingsDao().insert(settingsToSave)
    }

    /**
     * A null address does nothing.
     */
    fun deletePathfinderSettings(deviceAddress: String?) {
        if(deviceAddress != null) {
            val context = SubWayApplication.getAppContext()
            AppDatabase.getAppDatabase(context).nomeModifiableSettingsDao()
                .deletePathfinderSettings(deviceAddress)
        }
    }
}
