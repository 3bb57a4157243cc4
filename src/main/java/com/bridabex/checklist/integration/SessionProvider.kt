/*
 * Exposes session and store state: identity, tokens, locale, time settings and feature switches,
 * plus three Context-based checks.
 */
package com.bridabex.checklist.integration

import android.app.Application
import android.content.Context
import java.util.Locale
import org.threeten.bp.LocalDate
import org.threeten.bp.LocalTime

interface SessionProvider {
    /**
     * Non-null properties such as storeId, appLocale and deviceSerialNumber must always return a
     * value; tokens, zone id and times may be null.
     */
    val application: Application
    val storeId: String
    val storeIdStripped: String
    val androidAppName: String?
    val appInstanceId: String?
    val appLocale: Locale
    val deviceSerialNumber: String
    val authToken: String?
    val nomeToken: String?
    val tenantId: String?
    val storeZoneId: String?
    val gracePeriod: LocalTime?
    val gracePeriodMinutes: Int
    val checklistTasksTimeSensitive: Boolean

    val dateOfMovingFromOldToNewChecklists: LocalDate?

    val weekStartDay: Int
    val headerAppName: String
    val locationOpeningTime: LocalTime?
    val shouldUseAdvancedChecklist: Boolean

    fun getSessionOperatorName(context: Context): String?

    fun isSupportLogin(context: Context): Boolean

    fun isDemoStore(context: Context): Boolean

}
