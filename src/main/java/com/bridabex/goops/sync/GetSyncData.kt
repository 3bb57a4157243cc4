/*
 * Builds a sync request for the current store, sends it to the server and records the outcome in
 * the inherited sync state. executeOperation calls fetchFromServerSyncData, which builds the JSON
 * body through buildSyncPostBody; that body may include date criteria produced by the companion's
 * buildCriteriaRange callback. Per-store values in AppSharedPreferences link one sync to the next:
 * the stored etag, the last criteria sync date, and an error flag that is set to 1 on failure and
 * cleared to 0 on success. The response fills state.successful or state.syncing, state.storeCode
 * and state.syncWrapper.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.R
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.manager.OfflineDataManager
import com.bridabex.goops.server.GoopsApi
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.WeekStartCalculator
import com.bridabex.goops.utilities.formatToYYYYMMDD
import com.bridabex.goops.utilities.formatForSync
import com.bridabex.goops.utilities.startOfWeek
import com.bridabex.goops.utilities.isInSameDay
import com.bridabex.goops.utilities.formatForLocalPreppingSchedule
import com.bridabex.goops.utilities.usDefault
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import com.bridabex.goops.subventory.utilities.AppPreferences
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import retrofit2.Response
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * Sync step that fetches server changes for requestedSyncDate; the date drives both the 35-day
 * etag check and the criteria window.
 */
class GetSyncData(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    private val requestedSyncDate: Date,
) : SyncOperation(context, fullResponse, coroutineScope, true, true) {
    /**
     * Starts from the stored etag, may reset it, and adds a criteriaArray only when a date-bounded
     * sync is needed.
     */
    private fun buildSyncPostBody(context: Context): JsonObject {
        AppLogger.logScreenEvent("Building sync post...", GetSyncData::class.java.simpleName, "")
        val storeKey = AppPreferences.getInstance(context).getStoreKey().number
        // The etag string "0" means there is no etag, and every check below compares against it.
        var dateEtag: String = AppSharedPreferences.get(context).getEtagDictionaryForStore(storeKey)
        // Make sure we don't have an etag without a sync date
        if (dateEtag != "0") {
            // An etag without a criteria date sets the stored date to a fixed old value and stores
            // etag "0"; the local dateEtag keeps its value for this request.
            if (AppSharedPreferences.get(context).getSubopsLastCriteriaSyncDate(storeKey) == null) {
                AppSharedPreferences.get(context).setSubopsLastCriteriaSyncDate("1991-05-17T00:00:00".formatForLocalPreppingSchedule(), storeKey)
                AppSharedPreferences.get(context).setEtagDictionary("0", storeKey)
            }
        }
        val requestSyncDate = requestedSyncDate
        val lastCriteriaSyncDate = AppSharedPreferences.get(context).getSubopsLastCriteriaSyncDate(storeKey)
        // True only when the requested date falls on today, so the age check below runs only for
        // today's sync.
        val isCurrentSyncDate = if (requestSyncDate != null) requestSyncDate.isInSameDay(Date()) else false

        var etagEpoch = 0L
        try {
            if(dateEtag != "0") {
                // A non-numeric etag leaves etagEpoch at 0, which later forces the criteria
                // branch.
                etagEpoch = dateEtag.toLong()
            }
        } catch (e: Exception) {
            // Not a number: the etag epoch stays 0
        }

        // Check etag value is a real value
        if (isCurrentSyncDate && etagEpoch != 0L) {
            // Reset to a full sync if the etag is older than 35 days
            val epochDate = Date().time / 1000 - etagEpoch
            // The etag is compared in seconds, and 3024000 s is 35 days; for example, with now at
            // 4100000 and the etag at 1000000 the difference is 3100000, so it resets.
            if (epochDate > 3024000) {
                // Clearing the criteria date and sending epochDate "0" makes the next sync a full
                // one.
                AppSharedPreferences.get(context).setSubopsLastCriteriaSyncDate(null, storeKey)
                dateEtag = "0"
            }
        }
        // Base body; epochDate carries the etag string (possibly reset to "0") and is always
        // present.
        val criteriaSyncPost = JsonObject().apply {
            addProperty("storeKey", storeKey)
            addProperty("epochDate", dateEtag)
            addProperty("includeRemaining", true)
        }

        // One day after the last criteria sync date
        var nextCriteriaSyncDate: Date? = null
        if (lastCriteriaSyncDate != null) {
            val calendar = Calendar.getInstance()
            calendar.time = lastCriteriaSyncDate
            // Adding one to DAY_OF_WEEK moves the date forward one day, rolling into the next
            // month when needed.
            calendar.add(Calendar.DAY_OF_WEEK, 1)
            nextCriteriaSyncDate = calendar.time
        }

        // The date criteria are left out when the requested date is at least one day past the last criteria sync date
        val sameLastSyncDates = if (requestSyncDate != null && nextCriteriaSyncDate != null) {
            // For example, last criteria sync on the 10th gives the 11th, so a request for the
            // 11th or later gives true.
            requestSyncDate >= nextCriteriaSyncDate
        } else {
            false
        }

        // Criteria are sent when there is no etag epoch, no stored criteria date, or the requested
        // date is earlier than the day after the last criteria sync.
        if(etagEpoch == 0L || lastCriteriaSyncDate == null || !sameLastSyncDates) {
            // The callback runs before buildCriteriaRange returns, so criteriaArray is in the body
            // before it is returned.
            buildCriteriaRange(requestedSyncDate) { criteriaFromDate, criteriaToDate ->
                val rootParentCriteriaArray = JsonArray()
                // Each root table uses its own date field; HashMap iteration gives no fixed order
                // within the array.
                for ((table, fieldName) in getRootParents()) {
                    val rootParent = JsonObject().apply {
                        addProperty("table", table)
                        addProperty("fieldName", fieldName)
                        // A null bound leaves out fromDate or toDate instead of sending an empty
                        // value.
                        criteriaFromDate?.formatForSync()?.let { date ->
                            addProperty("fromDate", date)
                        }
                        criteriaToDate?.formatForSync()?.let { date ->
                            addProperty("toDate", date)
                        }
                    }
                    rootParentCriteriaArray.add(rootParent)
                }

                // Criteria children
                for (table in getCriteriaChildren()) {
                    // Child tables always filter on activeDate, unlike root parents.
                    val criteriaChild = JsonObject().apply {
                        addProperty("table", table)
                        addProperty("fieldName", "activeDate")
                        criteriaFromDate?.formatForSync()?.let { date ->
                            addProperty("fromDate", date)
                        }
                        criteriaToDate?.formatForSync()?.let { date ->
                            addProperty("toDate", date)
                        }
                    }
                    rootParentCriteriaArray.add(criteriaChild)
                }
                criteriaSyncPost.add("criteriaArray", rootParentCriteriaArray)
            }
        }
        return criteriaSyncPost
    }

    /**
     * Sends the stored etag alongside a body that is built inside the safeApiCall block.
     */
    private suspend fun fetchFromServerSyncData(context: Context): ApiUtils.ApiResult<Response<RetrofitResponse<SyncWrapper>>?> {
        AppLogger.logScreenEvent("Getting sync data from server...", GetSyncData::class.java.simpleName, "")
        // If no service is created, the call block yields null instead of a response.
        val retrofitService: GoopsApi? = ApiUtils(context, RequestType.DEFAULT).createPrimaryApi()
        val storeNumber = SubWayApplication.getCurrentStoreNumber()
        // The etag is read here by SubWayApplication's store number, while the body reads it by
        // the AppPreferences store key.
        val storedEtag = AppSharedPreferences.get(context).getEtagDictionaryForStore(storeNumber)

        if (!AppFlavor.hasStoredSubwayValue()){
            // In this flavor the prep last-sync time is recorded before the request is made,
            // whatever the outcome.
            AppSharedPreferences.get(context).setPrepLastSyncDate(DemoModeManager.getStoreNumber(context), Calendar.getInstance(Locale.getDefault().usDefault()).timeInMillis)
        }

        return ApiUtils.safeApiCall(dispatcher = defaultDispatcher) {
            retrofitService?.fetchSyncUpdates(
                Utilities.getVersionCode(context), storeNumber, storedEtag, buildSyncPostBody(context)
            )
        }
    }

    /**
     * Converts each ApiResult into state flags; network and generic errors set the error flag and
     * mark the state successful, while cancellation sets syncing instead.
     */
    override suspend fun executeOperation() {
        if(AppFlavor.isSubOps() || !AppFlavor.hasStoredSubwayValue()){
            ProgressDialogManager.getInstance()?.updateMessage(context.getString(R.string.syncing_ops_data))
        }
        when (val result = fetchFromServerSyncData(context)) {
            is ApiUtils.ApiResult.NetworkError -> {
                AppSharedPreferences.get(context).setSyncDbErrorMessage(1)
                AppLogger.logScreenEvent("Getting data from server sync failed", GetSyncData::class.java.simpleName, "")
                state.successful = true
            }
            is ApiUtils.ApiResult.CancellationError -> {
                AppSharedPreferences.get(context).setSyncDbErrorMessage(1)
                AppLogger.logScreenEvent(
                    "Getting data from server sync... - Canceled", GetSyncData::class.java.simpleName, result.exception.message ?: ""
                )
                state.syncing = true
            }
            is ApiUtils.ApiResult.GenericError -> {
                AppSharedPreferences.get(context).setSyncDbErrorMessage(1)
                AppLogger.logScreenEvent(
                    "Getting data from server sync... - Server returned code ${result.code}", GetSyncData::class.java.simpleName, result.exception.message ?: ""
                )
                state.successful = true
            }
            is ApiUtils.ApiResult.Success -> {
                // A null response skips all handling, so the state is left untouched.
                result.value?.run {
                    var errorCode: Int = 0
                    try {
                        // Reads results.errors[0].code from the error body; for
                        // {"results":{"errors":[{"code":"30"}]}} this gives 30, and an empty or
                        // differently shaped body keeps 0.
                        errorCode = JSONObject(errorBody()?.string() ?: "").getJSONObject("results").getJSONArray("errors")[0].let { (it as JSONObject).getString("code") }.toInt()
                    } catch (e: Exception) {
                        // No error code in the error body
                    }

                    val sp = AppSharedPreferences.get(SubWayApplication.getAppContext())
                    // Code 30 is handled as an invalid token, and only the flavor without a stored
                    // value logs out.
                    if (errorCode == 30) {
                        AppLogger.logScreenEvent("Getting data from server sync... - Invalid token - Signing out. errorCode =$errorCode", GetSyncData::class.java.simpleName, "")
                        if (!AppFlavor.hasStoredSubwayValue()){
                            Utilities.logout(context, false, showLicenseMessage = false, isFullReset = false)
                        }
                        state.successful = true
                    } else {
                        // Retrofit's isSuccessful covers only 2xx, so 304 is let through
                        // explicitly as a valid "no changes" reply.
                        if (!isSuccessful && code() != 304) {
                            AppSharedPreferences.get(context).setSyncDbErrorMessage(1)
                            AppLogger.logScreenEvent("Getting data from server sync... - Server returned code ${code()}", GetSyncData::class.java.simpleName, "")
                            state.successful = true
                        } else {
                            AppLogger.logScreenEvent("Getting data from server sync... - Server returned code ${code()}", GetSyncData::class.java.simpleName, "")
                            // The response ETag becomes the store code; a missing header gives an
                            // empty string.
                            state.storeCode = headers().get("ETag") ?: ""
                            if(!AppFlavor.hasStoredSubwayValue()) {
                                val currentDate = System.currentTimeMillis()
                                sp.setSettingsLastDataSync(currentDate)
                                // The error flag is only written when it is not already 0.
                                if (sp.getSyncDbErrorMessage() != 0) {
                                    sp.setSyncDbErrorMessage(0)
                                }
                            }
                            // If we received a response code of 304 set syncWrapper results to be empty
                            state.syncWrapper = if (code() == 304) SyncWrapper() else body()?.results
                            // The response code is only recorded when a wrapper exists.
                            state.syncWrapper?.responseCode = code()
                        }
                    }
                }
            }
        }
    }
    /**
     * Table lists and range logic shared with callers outside this class through the public
     * getters.
     */
    companion object {
        // Map to hold various tables
        private val rootParents = hashMapOf(
            "SOPreppingThawingSchedule" to "scheduledStartDate",
            "Timer" to "createdOn",
            "SOPreppingSettingsRevision" to "createdOn",
            "SOBakingRetardingSchedule" to "scheduledStartDate",
            "SONewBakingRetardingSchedule" to "scheduledStartDate",
            "SONewBakingCalculationInfo" to "activeDate",
            "SONewBaking" to "activeDate",
            "SOBreadCount" to "activeDate",
            "SONewBakingBatch" to "activeDate",
            "SONewBakingStep" to "activeDate",
            "SONewRetarderShelfContent" to "activeDate",
            "SONewRetarding" to "activeDate",
            "SOBakingRetardingItem" to "activeDate",
            "SOBakingRetardingSettingsRevision" to "createdOn",
            "SOBreadRecognitionResult" to "createdOn",
            "SOUnscheduledPrepping" to "EpochDate"
        )

        /**
         * Child tables filtered by activeDate, in addition to the root parents.
         */
        private val criteriaChildren = arrayOf("SOPreppingThawingItem", "SOStep", "SOPreppingCalculationInfo")

        fun getCriteriaChildren(): Array<String> = criteriaChildren

        fun getRootParents(): HashMap<String, String> = rootParents

        /**
         * Works out a window from 15 days before a start date to 28 days after it. For example, if
         * 20 March is not the week's start day, start is 21 March, from is 6 March 00:00:00, and
         * to is 18 April 23:59:59.
         */
        fun buildCriteriaRange(requestedSyncDate: Date, callback: (from: Date?, to: Date?) -> Unit){
            AppLogger.logScreenEvent("Getting criteria from/to sync...", OfflineDataManager::class.java.simpleName, "")
            val week: MutableList<Date?> = mutableListOf()
            // Calendar based approach
            val startOfWeek = WeekStartCalculator.getAltStartOffset()
            val criteriaFromToCalendar = Calendar.getInstance()
            criteriaFromToCalendar.firstDayOfWeek = startOfWeek
            val requestDateCal: Calendar = Calendar.getInstance()
            requestDateCal.time = requestedSyncDate
            val day = requestDateCal.get(Calendar.DAY_OF_WEEK)
            // On any other weekday the start is the next day; on the start day it is
            // startOfWeek(), or now if that returns null.
            val startDateAlt = if(day != startOfWeek) {
                requestDateCal.add(Calendar.DATE, 1)
                requestDateCal.time
            } else {
                requestedSyncDate.startOfWeek() ?: Date()
            }

            criteriaFromToCalendar.time = startDateAlt

            // Collects eight consecutive days from the start, and only the last one (start plus 7)
            // is read.
            for (i in 0 until 8) {
                if (i == 0) {
                    criteriaFromToCalendar.add(Calendar.DAY_OF_WEEK, i)
                } else {
                    criteriaFromToCalendar.add(Calendar.DAY_OF_WEEK, 1)
                }
                week.add(criteriaFromToCalendar.time)
            }

            criteriaFromToCalendar.time = startDateAlt
            // Subtracting 15 days gives the lower bound of the window.
            criteriaFromToCalendar.add(Calendar.DAY_OF_WEEK, -15)
            val checkStartDate = criteriaFromToCalendar.time
            criteriaFromToCalendar.time = checkStartDate

            criteriaFromToCalendar.time = week[week.size - 1]
            // Adding 3 to WEEK_OF_MONTH adds 21 days, so the end is start plus 28 days.
            criteriaFromToCalendar.add(Calendar.WEEK_OF_MONTH, 3)
            val checkEndDate = criteriaFromToCalendar.time
            criteriaFromToCalendar.time = checkEndDate

            // Using whole-day times makes the bounds cover the first and last days in full before
            // parsing back to Date.
            val finalStartDate = "${checkStartDate.formatToYYYYMMDD()}T00:00:00"
            val finalEndDate = "${checkEndDate.formatToYYYYMMDD()}T23:59:59"
            callback(finalStartDate.formatForLocalPreppingSchedule(), finalEndDate.formatForLocalPreppingSchedule())
        }
    }
}
