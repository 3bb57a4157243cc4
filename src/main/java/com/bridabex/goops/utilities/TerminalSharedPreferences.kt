/*
 * Wraps a private SharedPreferences file named "TerminalSharedPreferences" for plain string and
 * boolean settings. The companion is a SingletonHolder built with the constructor reference and a
 * Context. It also holds the key constants used with this store.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.content.SharedPreferences
import com.bridabex.checklistapp.util.SingletonHolder

class TerminalSharedPreferences(context: Context){
    companion object : SingletonHolder<TerminalSharedPreferences, Context>(::TerminalSharedPreferences)  {
        //APP
        const val APP_PRIMARY_LANG_SELECTED = "PREFS_APP_PRIMARY_LANG_SELECTED"
        const val APP_LOCALE = "PREFS_APP_LOCALE"

        const val APPROVED_LICENSE_AGREEMENT = "APPROVED_LICENSE_AGREEMENT"

        const val SETTINGS_TRANSACT_LABEL_SIZE_LEFT = "SETTING_TRANSACT_LABEL_SIZE_LEFT"
        const val SETTINGS_TRANSACT_LABEL_SIZE_RIGHT = "SETTING_TRANSACT_LABEL_SIZE_RIGHT"
        const val SETTINGS_TRANSACT_LABEL_SIZE_EXTERNAL = "SETTING_TRANSACT_LABEL_SIZE_EXTERNAL"
    }

    private val sharedPreferences: SharedPreferences = context.getSharedPreferences("TerminalSharedPreferences", Context.MODE_PRIVATE)

    fun saveString(key: String, value: String) {
        val editor = sharedPreferences.edit()
        editor.putString(key, value)
        // apply updates the in-memory preferences at once and writes to disk in the background.
        editor.apply()
    }

    fun saveBoolean(key: String, value: Boolean) {
        val editor = sharedPreferences.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun getString(key: String, defValue: String? = ""): String {
        // Throws NullPointerException if the key is absent and null is passed as defValue; a key
        // holding a non-string value makes getString throw ClassCastException.
        return sharedPreferences.getString(key, defValue)!!
    }

    fun getBoolean(key: String, defValue: Boolean): Boolean {
        // The caller must supply the default; it is returned when the key is absent.
        return sharedPreferences.getBoolean(key, defValue)
    }
}
