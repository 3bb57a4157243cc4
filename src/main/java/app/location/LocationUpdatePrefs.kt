package app.location

import android.content.Context
import androidx.preference.PreferenceManager

/**
 * Remembers in the default preferences whether location updates were requested.
 */
object LocationUpdatePrefs {
    private const val KEY_LOCATION_UPDATES_REQUESTED = "location-updates-requested"

    fun setLocationUpdatesRequested(context: Context, value: Boolean) {
        PreferenceManager.getDefaultSharedPreferences(context).edit()
            .putBoolean(KEY_LOCATION_UPDATES_REQUESTED, value)
            .apply()
    }
}
