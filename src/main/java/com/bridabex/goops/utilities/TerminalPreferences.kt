/*
 * Stores terminal settings in one private SharedPreferences file and reads them back, keyed by the
 * string constants in the companion object. The generic put and get methods write or read one
 * typed value per key. The unsuffixed put forms write with apply(), while the 2-suffixed forms,
 * setForcePortrait and the server environment setters write with commit(). A few accessors wrap
 * single keys, such as the server environment, which is stored as Gson JSON. clearAll and reset
 * wipe the file, and reset carries the server environment and its version across the wipe.
 */
package com.bridabex.goops.utilities

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.bridabex.goops.server.Environment
import com.bridabex.goops.subventory.SubWayApplication

class TerminalPreferences(context: Context) {
    /**
     * Opened in private mode under TERMINAL_SHARED_PREFS_KEY, so every instance made by the
     * companion reads and writes the same file, and a value written through one is seen by the
     * others.
     */
    private val prefs: SharedPreferences =
        context.getSharedPreferences(TERMINAL_SHARED_PREFS_KEY, Context.MODE_PRIVATE)

    /**
     * Each put method opens its own editor and writes one key. apply() updates the in-memory map
     * at once and writes to disk later, so a read right after already returns the new value.
     */
    fun putBoolean(key: String, value: Boolean) {
        val editor = prefs.edit()
        editor.putBoolean(key, value)
        editor.apply()
    }

    fun putInt(key: String, value: Int) {
        val editor = prefs.edit()
        editor.putInt(key, value)
        editor.apply()
    }

    fun putLong(key: String, value: Long) {
        val editor = prefs.edit()
        editor.putLong(key, value)
        editor.apply()
    }

    fun putString(key: String, value: String) {
        val editor = prefs.edit()
        editor.putString(key, value)
        editor.apply()
    }

    /**
     * The commit() forms of putString, putBoolean and putInt: the value is on disk before each
     * returns.
     */
    fun putString2(key: String, value: String) {
        prefs.edit().putString(key, value).commit()
    }

    fun putBoolean2(key: String, value: Boolean) {
        prefs.edit().putBoolean(key, value).commit()
    }

    fun putInt2(key: String, value: Int) {
        prefs.edit().putInt(key, value).commit()
    }

    fun putFloat(key: String, value: Float) {
        val editor = prefs.edit()
        editor.putFloat(key, value.toFloat())
        editor.apply()
    }

    fun setLastSignedInBrandAccountData(data: String) {
        putString(LAST_SIGNED_IN_BRAND_ACCOUNT_DATA, data)
    }

    /**
     * Returns "" when nothing was stored; the key is private, so only this getter and its setter
     * touch it.
     */
    fun getLastSignedInBrandAccountData(): String {
        return getString(LAST_SIGNED_IN_BRAND_ACCOUNT_DATA, "")
    }

    /**
     * Unlike putBoolean, this commits, so the flag is on disk before the call returns;
     * isForcePortrait reads false until it has been set.
     */
    fun setForcePortrait(value: Boolean) {
        prefs.edit().putBoolean(DEV_OPTION_FORCE_PORTRAIT, value).commit()
    }

    val isForcePortrait: Boolean
        get() = prefs.getBoolean(DEV_OPTION_FORCE_PORTRAIT, false)

    fun markPrimaryLanguageSelected() {
        setPrimaryLanguageSelected(true)
    }

    /**
     * Writes the flag with apply() and also copies it into
     * SubWayApplication.primaryLanguageSelected, so the stored value and the in-memory copy are
     * set together; markPrimaryLanguageSelected is this call with true.
     */
    fun setPrimaryLanguageSelected(primaryLanguageSelected: Boolean) {
        putBoolean(APP_PRIMARY_LANG_SELECTED, primaryLanguageSelected)
        SubWayApplication.primaryLanguageSelected = primaryLanguageSelected
    }

    /**
     * Gson serializes a null environment as the text null, which the getter below parses back to
     * null.
     */
    fun setServerEnvironment(environment: Environment?) {
        // commit() persists the value synchronously
        prefs.edit().putString(PREFS_SERVER_ENVIRONMENT, Gson().toJson(environment)).commit()
    }

    val serverEnvironment: Environment?
        get() = try {
            // A missing key comes back as the "" default, and blank text maps to null without
            // calling Gson.
            val value = prefs.getString(PREFS_SERVER_ENVIRONMENT, "")
            if (value.isNullOrBlank()) null else Gson().fromJson(value, Environment::class.java)
        } catch (e: Exception) {
            null
        }

    fun setServerEnvironmentImplementationVersion(serverEnvironmentImplementationVersion: Int) {
        // commit() persists the value synchronously
        prefs.edit().putInt(
            PREFS_SERVER_ENVIRONMENT_IMPLEMENTATION_VERSION,
            serverEnvironmentImplementationVersion
        ).commit()
    }

    val serverEnvironmentImplementationVersion: Int
        get() = prefs.getInt(PREFS_SERVER_ENVIRONMENT_IMPLEMENTATION_VERSION, 0)

    // Removes every stored preference except the license agreement approval
    fun clearAll() {
        // Snapshot of every key and value; dropping the license key from it is what keeps that key
        // out of the removal loop below.
        val all = prefs.all
        if (all.containsKey(APPROVED_LICENSE_AGREEMENT)) {
            all.remove(APPROVED_LICENSE_AGREEMENT)
        }

        // Each key is removed in its own editor with its own commit(), so n keys cost n
        // synchronous disk writes; with only the license key stored, the loop does nothing.
        for ((key) in all) {
            prefs.edit().remove(key).commit()
        }
    }

    /**
     * A full reset (Utilities.logout) and a new sign-in's wipe (Utilities.clearAppData): clearAll,
     * except the server the device points at and its model version, which the server chooser
     * (SerialNumberDialog) saves just before it resets. Without the version the next launch's
     * migration takes the stored server for an old one and puts the build's production server in.
     */
    fun reset() {
        // Read as raw text, not through serverEnvironment, so the exact stored JSON is put back
        // even if it no longer parses; this is null when absent.
        val environment = prefs.getString(PREFS_SERVER_ENVIRONMENT, null)
        // For example, a stored version 3 is read here, wiped by clearAll and written back as 3;
        // with none stored, it is written back as 0.
        val version = serverEnvironmentImplementationVersion
        clearAll()
        // Both keys go into one editor and one commit. If no environment was stored, putString
        // with null removes the key, so the file ends without it.
        prefs.edit().putString(PREFS_SERVER_ENVIRONMENT, environment)
            .putInt(PREFS_SERVER_ENVIRONMENT_IMPLEMENTATION_VERSION, version).commit()
    }

    /**
     * Like the other typed getters, this returns the default when the key is absent; a key stored
     * under a different type makes SharedPreferences throw ClassCastException.
     */
    fun getBoolean(key: String, defaultValue: Boolean): Boolean {
        return prefs.getBoolean(key, defaultValue)
    }

    /**
     * The SubOps flavor always reports DISABLE, whatever is stored; other flavors return the
     * stored setting, or UNSET when none was saved.
     */
    val biometricAuthenticationState: String
        get() = if (AppFlavor.isSubOps())
            "DISABLE"
        else
            getString(BIOMETRIC_AUTHENTICATION_USER_SETTING, "UNSET")

    fun getFloat(key: String, defaultValue: Float): Float {
        return prefs.getFloat(key, defaultValue)
    }

    fun getInt(key: String, defaultValue: Int): Int {
        return prefs.getInt(key, defaultValue)
    }

    fun getLong(key: String, defaultValue: Long): Long {
        return prefs.getLong(key, defaultValue)
    }

    /**
     * Never returns null: if the key is absent and the default passed is null, the result is "".
     */
    fun getString(key: String, defaultValue: String? = ""): String {
        return prefs.getString(key, defaultValue) ?: ""
    }

    /**
     * The companion is a LazyValue given the constructor reference, so instances are built from a
     * Context through it. The constants below are keys, stored on disk exactly as their string
     * values.
     */
    companion object :
        LazyValue<Context, TerminalPreferences>(::TerminalPreferences) {
        const val TERMINAL_SHARED_PREFS_KEY: String = "TerminalSharedPreferences"

        /**
         * clearAll skips this key, so the license approval survives both clearAll and reset.
         */
        const val APPROVED_LICENSE_AGREEMENT: String = "APPROVED_LICENSE_AGREEMENT"

        val PREFS_TO_LOGOUT_APP: String = "PREFS_TO_LOGOUT_APP"

        val PREFS_TO_SHOW_LICENSE_MESSAGE_ON_LOGOUT_APP: String =
            "PREFS_TO_SHOW_LICENSE_MESSAGE_ON_LOGOUT_APP"

        /**
         * Private, so only the brand account setter and getter reach this key.
         */
        private val LAST_SIGNED_IN_BRAND_ACCOUNT_DATA = "LAST_SIGNED_IN_BRAND_ACCOUNT_DATA"

        /**
         * The stored key has no PREFS_ prefix, unlike the constant's name; changing the string
         * would leave values saved under the old key unread.
         */
        val PREFS_DEV_CONSUME_ADVANCED_CHECKLIST: String =
            "DEV_CONSUME_ADVANCED_CHECKLIST"
        val PREFS_DEV_CHECKLIST_TIME_SENSITIVE: String =
            "PREFS_DEV_CHECKLIST_TIME_SENSITIVE"
        val PREFS_DEV_CHECKLIST_FLAG_CHANGED_LOCAL: String =
            "PREFS_DEV_CHECKLIST_FLAG_CHANGED_LOCAL"

        const val DEFAULT_SETTINGS_TRANSACT_PRID_LEFT: Int = -1
        const val DEFAULT_SETTINGS_TRANSACT_PRID_RIGHT: Int = -2

        const val T2_USB_WORKSTATION_SERIAL_NUMBER: String = "T2_USB_WORKSTATION_SERIAL_NUMBER"
        const val T2_USB_WORKSTATION_ESN_NUMBER: String = "T2_USB_WORKSTATION_ESN_NUMBER"

        const val SETTINGS_TRANSACT_PRINTING_CONTRAST =
            "SETTINGS_TRANSACT_PRINTING_CONTRAST"
        const val SETTINGS_CHANGE_LABEL_SIZES: String = "SETTINGS_CHANGE_LABEL_SIZES"
        /**
         * The stored key reads SETTING_, not SETTINGS_, as do the RIGHT and EXTERNAL keys below;
         * changing any of them to match the constant names would orphan label sizes already saved.
         */
        const val SETTINGS_TRANSACT_LABEL_SIZE_LEFT =
            "SETTING_TRANSACT_LABEL_SIZE_LEFT"

        const val SETTINGS_SUB_LABEL_SIZE_LEFT =
            "SETTINGS_SUB_LABEL_SIZE_LEFT"

        const val SETTINGS_TRANSACT_LABEL_SIZE_RIGHT =
            "SETTING_TRANSACT_LABEL_SIZE_RIGHT"
        const val SETTINGS_TRANSACT_LABEL_SIZE_EXTERNAL =
            "SETTING_TRANSACT_LABEL_SIZE_EXTERNAL"

        const val SETTINGS_SHOULD_LOGIN_AUTOMATICALLY =
            "SETTINGS_SHOULD_LOGIN_AUTOMATICALLY"

        const val PREFS_SERVER_ENVIRONMENT: String = "PREFS_SERVER_ENVIRONMENT"
        /**
         * Private: only the version setter and getter touch this key, and reset carries its value
         * across a wipe.
         */
        private const val PREFS_SERVER_ENVIRONMENT_IMPLEMENTATION_VERSION =
            "PREFS_SERVER_ENVIRONMENT_IMPLEMENTATION_VERSION"

        const val PREFS_USER_MANAGEMENT_ENFORCE_PIN_CONFIG =
            "PREFS_USER_MANAGEMENT_ENFORCE_PIN_CONFIG"

        const val PREFS_KIOSK_EXTRAS_COLLAPSED_USER: String =
            "PREFS_KIOSK_EXTRAS_COLLAPSED_USER"
        const val PREFS_KIOSK_EXTRAS_COLLAPSED_CONFIG: String =
            "PREFS_KIOSK_EXTRAS_COLLAPSED_CONFIG"

        const val PREFS_KIOSK_CATEGORIES_COLLAPSED_USER: String =
            "PREFS_KIOSK_CATEGORIES_COLLAPSED_USER"
        const val PREFS_KIOSK_CATEGORIES_COLLAPSED_CONFIG: String =
            "PREFS_KIOSK_CATEGORIES_COLLAPSED_CONFIG"
        const val PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED: String =
            "PREFS_KIOSK_CATEGORIES_COLLAPSED_USER_LAST_UPDATED"
        const val PREFS_MEDIA_CATEGORIES_COLLAPSED_USER: String =
            "PREFS_MEDIA_CATEGORIES_COLLAPSED_USER"
        const val PREFS_MEDIA_CATEGORIES_COLLAPSED_CONFIG: String =
            "PREFS_MEDIA_CATEGORIES_COLLAPSED_CONFIG"
        const val PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED: String =
            "PREFS_MEDIA_CATEGORIES_COLLAPSED_USER_LAST_UPDATED"

        /**
         * Lower-case keys, as here and in the print label dialog keys, are stored exactly as
         * written, and keys are case-sensitive.
         */
        const val PREFS_AUTOMATIC_DISPLAY_PRINTER_SETUP: String =
            "prefs_automatic_display_printer_setup"
        const val PREFS_AUTOMATIC_DISPLAY_PRINTER_SETUP_LAST_UPDATED: String =
            "prefs_automatic_display_printer_setup_last_updated"

        const val PREFS_TIMER_SETTINGS_TIMERS_PER_ROW: String =
            "PREFS_TIMER_SETTINGS_TIMERS_PER_ROW"
        const val PREFS_TIMER_SETTINGS_TIMERS_PER_ROW_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_TIMERS_PER_ROW_LAST_UPDATED"

        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1"
        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_UNDER_1_LAST_UPDATED"

        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5"
        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_BETWEEN_1_5_LAST_UPDATED"

        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5"
        const val PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_TIMER_RING_COLOR_ABOVE_5_LAST_UPDATED"

        const val PREFS_TIMER_SETTINGS_TIME_FORMAT: String =
            "PREFS_TIMER_SETTINGS_TIME_FORMAT"
        const val PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_TIME_FORMAT_LAST_UPDATED"

        const val PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME: String =
            "PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME"
        const val PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED: String =
            "PREFS_TIMER_SETTINGS_DURATION_COMPLETION_TIME_LAST_UPDATED"

        const val PREFS_SHOW_PRINT_LABEL_DIALOG_CONFIG: String =
            "prefs_show_print_label_dialog_config"
        const val PREFS_SHOW_PRINT_LABEL_DIALOG_USER: String =
            "prefs_show_print_label_dialog_user"
        const val PREFS_SHOW_PRINT_LABEL_DIALOG_USER_LAST_UPDATED: String =
            "prefs_show_print_label_dialog_user_last_updated"

        const val PREFS_CLEAR_SEARCH: String = "PREFS_CLEAR_SEARCH"

        const val PREFS_CLEAR_SEARCH_LAST_UPDATED: String =
            "PREFS_CLEAR_SEARCH_LAST_UPDATED"

        const val PREFS_LABELING_CLEAR_SEARCH: String =
            "PREFS_LABELING_CLEAR_SEARCH"

        const val PREFS_TIMERS_PER_ROW_PORTAL: String = "PREFS_TIMERS_PER_ROW_PORTAL"

        const val PREFS_EPC_VALIDATION_LAST_UPDATED: String =
            "PREFS_EPC_VALIDATION_LAST_UPDATED"

        /**
         * The stored key is LAST_SIGNED_TYPE, without the SIGN_IN_ prefix.
         */
        val SIGN_IN_LAST_SIGNED_TYPE: String = "LAST_SIGNED_TYPE"

        val SIGN_IN_TYPE_USER_ID: String = "SIGN_IN_TYPE_USER_ID"

        val SIGN_IN_TYPE_ACCESS_CODE: String = "SIGN_IN_TYPE_ACCESS_CODE"

        val LAST_USED_LOGIN_IV_DATA: String = "LAST_USED_LOGIN_IV_DATA"

        val LAST_USED_LOGIN_ENCRYPTED_DATA: String = "LAST_USED_LOGIN_ENCRYPTED_DATA"

        val BIOMETRIC_AUTHENTICATION_USER_SETTING: String =
            "BIOMETRIC_AUTHENTICATION_USER_SETTING"

        const val PREFS_HAS_SCALE_MODELS: String = "PREFS_HAS_SCALE_MODELS"

        const val PREFS_SEND_LOGS_ON_SYNC_FAILURE: String =
            "PREFS_SEND_LOGS_ON_SYNC_FAILURE"

        /**
         * The value is stored as PREFS_APP_LOCALE, although the constant is named APP_LOCALE.
         */
        const val APP_LOCALE: String = "PREFS_APP_LOCALE"
        /**
         * Written through setPrimaryLanguageSelected, which also updates the application's
         * in-memory flag.
         */
        const val APP_PRIMARY_LANG_SELECTED: String =
            "PREFS_APP_PRIMARY_LANG_SELECTED"
        /**
         * In this class, only setForcePortrait and isForcePortrait read and write this key.
         */
        const val DEV_OPTION_FORCE_PORTRAIT: String =
            "DEV_OPTION_FORCE_PORTRAIT"
    }
}
