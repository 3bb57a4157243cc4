/*
 * Wraps one private SharedPreferences file, named by PERSISTENT_PREFS_KEY, for reading and writing
 * string values, and exposes the key under which the app instance id is stored.
 */
package app.prefs

import android.content.Context
import android.content.SharedPreferences
import com.bridabex.goops.utilities.LazyValue

class AppPreferences(context: Context) {
    private var prefs: SharedPreferences = context.getSharedPreferences(
        PERSISTENT_PREFS_KEY,
        Context.MODE_PRIVATE
    )

    fun getString(key: String, defaultValue: String?): String {
        // Returns an empty string when neither a stored value nor the default is available, so
        // callers never see null.
        return prefs.getString(key, defaultValue) ?: ""
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    companion object: LazyValue<Context, AppPreferences>(::AppPreferences) {
        const val PERSISTENT_PREFS_KEY = "OpsPersistantSharedPreferences"
        private val PREFS_APP_INSTANCE_ID = "PREFS_APP_INSTANCE_ID"
        fun getAppInstanceIdKey(): String = PREFS_APP_INSTANCE_ID
    }
}
