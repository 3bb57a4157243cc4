package com.bridabex.checklist.persistence.database.entity

import android.content.Context

import com.google.gson.annotations.Expose
import com.bridabex.checklist.ChecklistModule

import org.threeten.bp.LocalDate
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import org.threeten.bp.format.DateTimeFormatter

/**
 * SyncEntity is the base of the items in our database that carry a sync state.
 */
abstract class SyncEntity {
  companion object {
    // for formatting the dates that go into the md5 keys of the objects.
    val dateFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd")
    val dateTimeformatter: DateTimeFormatter = DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss")
    /**
     * Same pattern as the next formatter but used only by review keys.
     */
    val dateFormatterManagerReview: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")
    val dateFormatterChecklistRequiredEmployees: DateTimeFormatter = DateTimeFormatter.ofPattern("MM/dd/yyyy")

    // Sync states: 0 not synced, 1 syncing, 2 synced, 3 upload, 4 uploading.
    // Support logins (and demo stores, except for uploading) always report the synced state.

    fun notSynced(context: Context?): Int {
      // A null context, module or session provider leaves this null, so the normal state is
      // returned and only a confirmed support login or demo store maps to synced.
      val isSupportLogin = if (context != null) ChecklistModule.instance?.sessionProvider?.isSupportLogin(context) else null
      val isDemoStore = if (context != null) ChecklistModule.instance?.sessionProvider?.isDemoStore(context) else null
      return if (isSupportLogin == true || isDemoStore == true) SYNCED else NOT_SYNCED
    }

    fun syncing(context: Context?): Int {
      val isSupportLogin = if (context != null) ChecklistModule.instance?.sessionProvider?.isSupportLogin(context) else null
      val isDemoStore = if (context != null) ChecklistModule.instance?.sessionProvider?.isDemoStore(context) else null
      return if (isSupportLogin == true || isDemoStore == true) SYNCED else SYNCING
    }

    fun uploading(context: Context?): Int {
      val isSupportLogin = if (context != null) ChecklistModule.instance?.sessionProvider?.isSupportLogin(context) else null
      // Only support logins are checked here, so a demo store still gets state 4.
      return if (isSupportLogin == true) SYNCED else UPLOADING
    }

    /**
     * Takes no context, since synced is 2 for every login.
     */
    fun synced(): Int {
      return SYNCED
    }

    fun upload(context: Context?): Int {
      val isSupportLogin = if (context != null) ChecklistModule.instance?.sessionProvider?.isSupportLogin(context) else null
      val isDemoStore = if (context != null) ChecklistModule.instance?.sessionProvider?.isDemoStore(context) else null
      return if (isSupportLogin == true || isDemoStore == true) SYNCED else UPLOAD
    }

    /**
     * Produces an md5 key from the [key] and the formatted [dateTime].
     */
    fun getMetaExecKey(key: String, dateTime: LocalDateTime): String {
      // The formatter keeps whole seconds only, so two times that differ only in fractions of a
      // second give the same key.
      return (key + "|" + dateTimeformatter.format(dateTime)).md5()
    }

    /**
     * Produces an md5 key from the [key], the formatted [dateTime] and the [parentKey].
     */
    fun getMetaExecKey(key: String, dateTime: LocalDateTime, parentKey: String): String {
      return (key + "|" + dateTimeformatter.format(dateTime) + "|" + parentKey).md5()
    }

    /**
     * Produces an md5 key from [key1], [key2] and the formatted [date].
     */
    fun getExecutionKey(key1: String, key2: String, date: LocalDate): String {
      // Example: keys "a" and "b" hash the text "a|b|" followed by the yyyy-MM-dd date.
      return (key1 + "|" + key2 + "|" + dateFormatter.format(date)).md5()
    }

    /**
     * Produces an md5 key from the [employeeKey], [checklistKey], formatted [date] and [storeNumber].
     */
    fun getManagerChecklistReviewKey(employeeKey: String, checklistKey: String, date: LocalDate, storeNumber: String): String {
      // The date goes in as MM/dd/yyyy, unlike the yyyy-MM-dd of execution keys; changing either
      // pattern changes every key built from it, so rows stored under earlier keys would no longer
      // match.
      return (employeeKey + "|" + checklistKey + "|" + dateFormatterManagerReview.format(date) + "|" + storeNumber).md5()
    }

    /**
     * Produces an md5 key from the [employeeKey], [checklistKey], formatted [date] and [storeNumber].
     */
    fun getChecklistRequiredEmployeesKey(employeeKey: String, checklistKey: String, date: LocalDate, storeNumber: String): String {
      return (employeeKey + "|" + checklistKey + "|" + dateFormatterChecklistRequiredEmployees.format(date) + "|" + storeNumber).md5()
    }

  }

  /**
   * Version of the object.
   */
  @Expose
  var mappedVersion: Int? = 0

  /**
   * Date the object was created on.
   */
  @Expose
  var createdDate: LocalDateTime = LocalDateTime.now(ZoneOffset.UTC)


  /**
   * Date the object was updated on.
   */
  @Expose
  var updatedDate: LocalDateTime? = null

  /**
   * The state the row is in as it syncs.
   */
  var syncState = 0

  /**
   * ID of the user who created the object.
   */
  @Expose
  var createdBy: String? = null

  /**
   * ID of the store to which the object belongs.
   */
  @Expose
  var locationId: String? = null

  /**
   * Is the object removed or not.
   */
  @Expose
  var isRemoved = false
}
