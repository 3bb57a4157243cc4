/*
 * Stores checklist sync and view settings in the app's default SharedPreferences, and exposes each
 * value as a Kotlin property or a small get/set pair. Each accessor looks up its preference key
 * from a string resource through the held Context on every call. It then uses one of the typed
 * private helpers, which read with a default or write with apply(). Defaults are kept in fields
 * set at construction, so the getters and resetAllETags agree on what "unset" means. Callers get
 * the one shared instance from the companion's getInstance(context), and clearAll and
 * resetAllETags return stored values to those defaults.
 */
package com.bridabex.checklist.persistence.preferences

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences

import androidx.preference.PreferenceManager

import app.resources.StringIds

import com.bridabex.checklist.R

import java.util.Date

import org.threeten.bp.LocalDateTime

/**
 * A singleton class for persisted variables.
 */
class ChecklistSharedPreferences private constructor(private val ctx: Context) {
    /**
     * Default preferences for the Context given to getInstance; every read and write in this class
     * goes through it.
     */
    private val mPref: SharedPreferences
    private val defaultChecklistSyncForeignKeyEtag: String
    private val defaultChecklistSyncForeignKeyEmailSent: Boolean = false
    /**
     * Sentinel text written in place of a null sync version, which the getter turns back into
     * null.
     */
    private val defaultCheckListLastSyncVersion: String


    init {
        mPref = PreferenceManager.getDefaultSharedPreferences(ctx)
        defaultChecklistSyncForeignKeyEtag = "0"
        defaultCheckListLastSyncVersion = "defaultCheckListLastSyncVersion"
    }

    private fun getPersistedBoolean(key: String, defaultValue: Boolean): Boolean =
            mPref.getBoolean(key, defaultValue)

    private fun getPersistedInt(key: String, defaultValue: Int): Int =
            mPref.getInt(key, defaultValue)

    private fun getPersistedLong(key: String, defaultValue: Long): Long =
            mPref.getLong(key, defaultValue)

    private fun getPersistedNullableString(key: String): String? =
            mPref.getString(key, null)

    /**
     * getString is a platform call that Kotlin treats as possibly null, so the elvis keeps the
     * return type non-null.
     */
    private fun getPersistedString(key: String, defaultValue: String): String =
            mPref.getString(key, defaultValue) ?: defaultValue

    @SuppressLint("CommitPrefEdits")
    private fun putPersistedBoolean(key: String, value: Boolean) {
        // apply() updates the in-memory map at once and writes to disk in the background, so a
        // read right after a put already sees the new value.
        mPref.edit().putBoolean(key, value).apply()
    }

    @SuppressLint("CommitPrefEdits")
    private fun putPersistedInt(key: String, value: Int) {
        mPref.edit().putInt(key, value).apply()
    }

    @SuppressLint("CommitPrefEdits")
    private fun putPersistedLong(key: String, value: Long) {
        mPref.edit().putLong(key, value).apply()
    }

    @SuppressLint("CommitPrefEdits")
    private fun putPersistedNullableString(key: String, value: String?) {
        // Passing null to putString removes the key, so later nullable reads return null and the
        // caller's default applies.
        mPref.edit().putString(key, value).apply()
    }

    @SuppressLint("CommitPrefEdits")
    private fun putPersistedString(key: String, value: String) {
        mPref.edit().putString(key, value).apply()
    }

    /**
     * With the default true, this wipes every stored key except three. With false, it resets only
     * the filter, the database version, the per-employee flag and the sync values handled by
     * resetAllETags, and leaves all other keys in place.
     */
    fun clearAll(clearEverything: Boolean = true) {
        if (clearEverything) {
            // Everything except the license and install markers is removed
            val allEntries = mPref.all
            val licenseUrl = ctx.getString(StringIds.prefs_license_url)
            val licenseVersion = ctx.getString(StringIds.prefs_license_version)
            val newAppInstall = ctx.getString(StringIds.prefs_new_app_install)
            if (allEntries.containsKey(licenseUrl))
                allEntries.remove(licenseUrl)
            if (allEntries.containsKey(licenseVersion))
                allEntries.remove(licenseVersion)
            if (allEntries.containsKey(newAppInstall))
                allEntries.remove(newAppInstall)
            // Each remaining key is removed in its own edit with commit(), which writes
            // synchronously before the next key.
            for (entry in allEntries) {
                mPref.edit().remove(entry.key).commit()
            }
        } else {
            // This must match the getter's default, so a reset and a fresh install read the same
            // filter.
            checklistFilterSetting = "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY"
            lastDbVersion = 0
            checklistPerEmployee = false
            resetAllETags()
        }
    }

    /**
     * Returns 0 when the key was never stored, and 0 is also the value resetAllETags writes.
     */
    var checklistEtag: Long
        get() {
            val prefsChklistEtag = ctx.getString(R.string.checklist_etag)
            return getPersistedLong(prefsChklistEtag, 0)
        }
        set(etag) {
            val prefsChecklistEtag = ctx.getString(R.string.checklist_etag)
            putPersistedLong(prefsChecklistEtag, etag)
        }

    var checklistFilterSetting: String
        get() {
            val prefsChecklistViewFilterSettings = ctx.getString(R.string.filter_settings_checklist)
            return getPersistedString(prefsChecklistViewFilterSettings, "MY_TASKS|CHECKLIST|STATUS|TIME|TYPE|LOCATION|SEVERITY")
        }
        set(value) {
            val prefsChecklistViewFilterSettings = ctx.getString(R.string.filter_settings_checklist)
            putPersistedString(prefsChecklistViewFilterSettings, value)
        }

    var checklistPerEmployee: Boolean
        get() {
            val prefsChecklistHasEmployee =
                    ctx.getString(R.string.prefs_checklist_has_employee)
            return getPersistedBoolean(prefsChecklistHasEmployee, false)
        }
        set(hasChecklistPerEmployee) {
            val prefsChecklistHasEmployee = ctx.getString(
                    R.string.prefs_checklist_has_employee)
            putPersistedBoolean(prefsChecklistHasEmployee, hasChecklistPerEmployee)
        }

    /**
     * Returns the stored checklist refresh date, or [defaultIfNoDate] when none is stored.
     */
    fun getChecklistRefreshDateOrDefault(
            defaultIfNoDate: String? = LocalDateTime.MIN.toString()): String? {
        val prefsChecklistRefreshDate =
                ctx.getString(R.string.checklist_refresh_date)
        // For example, after setChecklistRefreshDate(null) removes the key, a call with no
        // argument returns the text of LocalDateTime.MIN, and a call with null as the default
        // returns null.
        return getPersistedNullableString(prefsChecklistRefreshDate) ?: defaultIfNoDate

    }

    var checklistSyncForeignKeyEmailSent: Boolean
        get() {
            val prefsChecklistSyncForeignKeyEmailSent =
                    ctx.getString(R.string.prefs_checklist_foreign_key_email_sent)
            return getPersistedBoolean(prefsChecklistSyncForeignKeyEmailSent,
                    defaultChecklistSyncForeignKeyEmailSent)
        }
        set(emailSent) {
            val prefsChecklistSyncForeignKeyEmailSent = ctx.getString(
                    R.string.prefs_checklist_foreign_key_email_sent)
            putPersistedBoolean(prefsChecklistSyncForeignKeyEmailSent, emailSent)
        }

    var checklistSyncForeignKeyEtag: String
        get() {
            val prefsChecklistSyncForeignKeyEtag =
                    ctx.getString(R.string.prefs_checklist_sync_foreign_email_etag)
            return getPersistedString(prefsChecklistSyncForeignKeyEtag, defaultChecklistSyncForeignKeyEtag)
        }
        set(etag) {
            val prefsChecklistSyncForeignKeyEtag = ctx.getString(
                    R.string.prefs_checklist_sync_foreign_email_etag)
            putPersistedString(prefsChecklistSyncForeignKeyEtag, etag)
        }

    var lastCheckListSyncVersion: String?
        get() {
            val prefsLastCheckListSyncVersion =
                    ctx.getString(R.string.prefs_last_check_list_sync_version_error)
            val version = getPersistedString(prefsLastCheckListSyncVersion, defaultCheckListLastSyncVersion)
            // For example, a stored "v5" comes back as "v5", while the sentinel or an absent key
            // comes back as null. A real version whose text equals the sentinel would also read as
            // null.
            return if (version == defaultCheckListLastSyncVersion) null else version
        }
        /**
         * A null value is stored as a sentinel, which the getter reports back as null.
         */
        set(value) {
            val toPersist = value ?: defaultCheckListLastSyncVersion
            val prefsLastCheckListSync =
                    ctx.getString(R.string.prefs_last_check_list_sync_version_error)
            putPersistedString(prefsLastCheckListSync, toPersist)
        }

    var lastDbVersion: Int
        get() {
            val prefsLastDbVersion =
                    ctx.getString(R.string.prefs_checklist_database_version)
            return getPersistedInt(prefsLastDbVersion, 0)
        }
        set(dbVersion) {
            val prefsLastDbVersion =
                    ctx.getString(R.string.prefs_checklist_database_version)
            putPersistedInt(prefsLastDbVersion, dbVersion)
        }

    /**
     * Follows the same rules as checklistEtag but uses its own resource key, so the two values are
     * stored and reset separately.
     */
    var nomeChecklistEtag: Long
        get() {
            val prefsNomeChecklistEtag = ctx.getString(R.string.nome_checklist_etag)
            return getPersistedLong(prefsNomeChecklistEtag, 0)
        }
        set(etag) {
            val prefsNomeChecklistEtag = ctx.getString(R.string.nome_checklist_etag)
            putPersistedLong(prefsNomeChecklistEtag, etag)
        }

    /**
     * Keys are per store: the resource prefix followed by storeNumber, so store "42" uses the
     * prefix plus "42". A stored 0, whether written for a null date or never written, reads back
     * as null. Any other value is taken as epoch milliseconds.
     */
    fun lastChecklistCriteriaSyncDate(storeNumber: String): Date? {
        val key = ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber
        val persistedLong = getPersistedLong(key, 0)
        return if (persistedLong != 0L) Date(persistedLong) else null
    }

    /**
     * Restores the values the getters treat as unset: the foreign-key etag to "0", the email flag
     * to false, both long etags to 0, the refresh date removed and the sync version set to its
     * sentinel.
     */
    fun resetAllETags() {
        checklistSyncForeignKeyEtag = defaultChecklistSyncForeignKeyEtag
        checklistSyncForeignKeyEmailSent = defaultChecklistSyncForeignKeyEmailSent
        checklistEtag = 0
        nomeChecklistEtag = 0
        setChecklistRefreshDate(null)
        lastCheckListSyncVersion = null
    }

    fun setChecklistRefreshDate(dateString: String?) {
        val prefsChecklistRefreshDate = ctx.getString(
                R.string.checklist_refresh_date)
        putPersistedNullableString(prefsChecklistRefreshDate, dateString)
    }

    fun setLastChecklistCriteriaSyncDate(lastCriteriaSyncDate: Date?, storeNumber: String) {
        val key = ctx.getString(R.string.prefs_last_criteria_sync_date) + storeNumber
        // A null date is stored as 0, so lastChecklistCriteriaSyncDate reports it as missing.
        putPersistedLong(key, lastCriteriaSyncDate?.time ?: 0L)
    }

    /**
     * The first getInstance(context) call builds the instance; later calls return it and ignore
     * their argument.
     */
    companion object :
            SingletonHolderSharedComponents<ChecklistSharedPreferences, Context>(::ChecklistSharedPreferences) {
        const val NO_ERROR = 0
        const val latestDataVersion = 3
    }
}
