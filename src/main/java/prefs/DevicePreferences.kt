package prefs

import android.content.Context
import android.content.SharedPreferences

/**
 * Values kept for the device as a whole, apart from the store and user settings in AppPreferences:
 * the app instance id is read here first.
 */
class DevicePreferences private constructor(private val preferences: SharedPreferences) {

    fun getString(key: String, defaultValue: String): String =
        preferences.getString(key, defaultValue) ?: defaultValue

    fun putString(key: String, value: String) {
        preferences.edit().putString(key, value).apply()
    }

    companion object {
        val appInstanceIdKey = "appInstanceId"

        @Volatile
        private var instance: DevicePreferences? = null

        fun getInstance(context: Context): DevicePreferences =
            instance ?: synchronized(this) {
                instance ?: DevicePreferences(
                    context.applicationContext.getSharedPreferences("DevicePreferences", Context.MODE_PRIVATE)
                ).also { instance = it }
            }
    }
}
