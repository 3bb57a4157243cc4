package com.bridabex.checklistapp.database

import android.content.Context
import com.google.gson.annotations.Expose
import com.bridabex.goops.utilities.AppSharedPreferences_Clone
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * Base for synced entities. syncState holds one of the SYNC_STATE_ values and starts at 0, not
 * synced.
 */
sealed class SyncEntity(
    //defaults to the current date and time in UTC
    @Expose var createdDate: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC),
    @Expose var updatedDate: LocalDateTime? = null,
    @Expose var createdBy: String? = null,
    @Expose var locationId: String? = null,
    //indicates if the entity is removed
    @Expose var isRemoved: Boolean = false,
    var syncState: Int = 0) {

    companion object {
        const val SYNC_STATE_NOT_SYNCED = 0
        const val SYNC_STATE_SYNCING = 1
        const val SYNC_STATE_SYNCED = 2
        /**
         * The numbers don't follow the names: UPLOAD is 3 and UPLOADING is 4.
         */
        const val SYNC_STATE_UPLOADING = 4
        const val SYNC_STATE_UPLOAD = 3

        //Formats used to build the entity keys
        val dateTimeformatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
        val dateFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")

        //returns the md5 of the key and the formatted date time
        fun getMetaExecKey(key: String, dateTime: LocalDateTime): String {
            // Hashes "key|yyyy-MM-ddTHH:mm:ss" to seconds precision, so two times within the same
            // second give the same key.
            return md5("$key|${dateTimeformatter.format(dateTime)}")
        }

        //returns the md5 of the key, the formatted date time and the parent key
        fun getMetaExecKey(key: String, dateTime: LocalDateTime, parentKey: String): String {
            return md5("$key|${dateTimeformatter.format(dateTime)}|$parentKey")
        }

        /**
         * Only the date is hashed, so every call on the same day gives one key. Swapping key1 and
         * key2 changes the key.
         */
        fun getExecutionKey(key1: String, key2: String, date: LocalDate): String {
            return md5("$key1|$key2|${dateFormatter.format(date)}")
        }

        //The state functions return the synced state when login is supported,
        //otherwise their own state
        fun notSynced(context: Context?): Int {
            // A null context counts as login not supported, so the state's own value is returned.
            return if(context?.let { AppSharedPreferences_Clone.getInstance(it).isSupportLogin } == true) {
                SYNC_STATE_SYNCED
            } else {
                SYNC_STATE_NOT_SYNCED
            }
        }

        fun syncing(context: Context?): Int {
            return if(context?.let { AppSharedPreferences_Clone.getInstance(it).isSupportLogin } == true) {
                SYNC_STATE_SYNCED
            } else {
                SYNC_STATE_SYNCING
            }
        }

        fun uploading(context: Context?): Int {
            return if(context?.let { AppSharedPreferences_Clone.getInstance(it).isSupportLogin } == true) {
                SYNC_STATE_SYNCED
            } else {
                SYNC_STATE_UPLOADING
            }
        }

        fun upload(context: Context?): Int {
            return if(context?.let { AppSharedPreferences_Clone.getInstance(it).isSupportLogin } == true) {
                SYNC_STATE_SYNCED
            } else {
                SYNC_STATE_UPLOAD
            }
        }

        /**
         * Always SYNCED, whether or not login is supported.
         */
        fun synced(): Int {
            return SYNC_STATE_SYNCED
        }
    }
}
