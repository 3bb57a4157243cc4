package com.bridabex.goops.printer.settings.models

import com.google.gson.annotations.SerializedName
import com.bridabex.goops.manager.SettingsRepository
import java.util.Date

class SettingDataModel(
    value: String,
    @SerializedName("nomeKey") private val nomeKey: String?,
    @SerializedName("modifiedDate") var modifiedDate: Long?,
    @SerializedName("localDefault") private val localDefault: String
) {

    @SerializedName("value") private var _value: String = value
    fun getDefault(): String {
        // localDefault applies when there is no key or the repository returns null.
        return nomeKey?.let { SettingsRepository.getSetting(it) } ?: run { localDefault }
    }

    // Unmodified keyed settings follow the shared default instead of the stored value
    var value: String
        get() {
            return if (nomeKey != null && modifiedDate == null) getDefault() else _value
        }
        set(value) { _value = value }

    fun resolveMigration() {
        // A value differing from localDefault counts as user-modified; stamping a time stops the
        // getter substituting the shared default.
        if (_value != localDefault) modifiedDate = Date().time
    }

}
