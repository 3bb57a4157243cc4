package com.bridabex.goops.sync

import android.util.Log
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.sync.SyncWrapper
import com.bridabex.goops.manager.StoreManagerGoOps
import com.bridabex.goops.server.RetrofitClient
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.StorePreferences
import com.bridabex.goops.utilities.AppFlavor
import com.bridabex.goops.utilities.formatDateUtcX
import com.bridabex.goops.utilities.formatDateX
import com.bridabex.goops.utilities.formatDateXSimple
import com.bridabex.goops.utilities.parseDateToMillis
import com.bridabex.goops.utilities.reformatDateString
import com.bridabex.goops.utilities.formatDateInPattern
import formats.SyncFormats
import kotlinx.coroutines.async
import org.threeten.bp.LocalDateTime
import org.threeten.bp.ZoneOffset
import java.util.Date

/**
 * Builds the JSON body for a sync post. Each section goes under a fixed key, and every key except
 * storeKey holds an array.
 */
class PostSyncData(
    private val setLoading: Function1<Boolean, Unit>,
    private val notifyOnSuccess: Boolean = false,
) : SyncOperation() {

    /**
     * Mirrors each section into syncWrapper as a list with null turned into empty. Most JSON
     * sections are built from requestData directly, so a null section goes into json as a JSON
     * null, not an empty array.
     */
    private suspend fun getJson(requestData: PostSyncPayload): JsonObject {

        val db = AppDatabase.getAppDatabase(context)
        val ptsDao = db.preppingThawingScheduleDao()
        val upDao = db.unscheduledPreppingDao()

        val gson = Gson()
        val json = JsonObject()
        val syncWrapper = SyncWrapper()
        syncWrapper.storeKey = StorePreferences.getInstance(context).storeKey
        json.addProperty("storeKey", StorePreferences.getInstance(context).storeKey)

        syncWrapper.storeArray = ArrayList(requestData.stores ?: listOf())
        json.add("storeArray", gson.toJsonTree(requestData.stores))
        syncWrapper.userRolesArray = ArrayList(requestData.userRolesArray ?: listOf())
        for (role in syncWrapper.userRolesArray ?: listOf()){
            role.userKeyDash = syncWrapper.newUserArray?.find { it.id == role.key }?.keyDash
        }
        json.add("userRolesArray", gson.toJsonTree(requestData.userRolesArray))
        syncWrapper.inventoryFileArray = ArrayList(requestData.inventoryFiles ?: listOf())
        json.add("inventoryFileArray", gson.toJsonTree(requestData.inventoryFiles))
        syncWrapper.settingArray = ArrayList(requestData.settingsData ?: listOf())
        json.add("settingArray", gson.toJsonTree(requestData.settingsData))
        syncWrapper.statusArray = ArrayList(requestData.statusData ?: listOf())
        json.add("statusArray", gson.toJsonTree(requestData.statusData))
        syncWrapper.userArray = ArrayList(requestData.userData ?: listOf())
        json.add("userArray", gson.toJsonTree(requestData.userData))
        syncWrapper.stepArray = ArrayList(requestData.stepData ?: listOf())
        syncWrapper.preppingScheduleArray = ArrayList(requestData.preppingScheduleData ?: listOf())
        json.add("preppingScheduleArray", gson.toJsonTree(requestData.preppingScheduleData))
        syncWrapper.preppingItemArray = ArrayList(requestData.preppingItemData ?: listOf())

        // Set activeDate from schedule or unscheduled prepping if applicable
        syncWrapper.preppingItemArray?.forEach { pi ->
            var dateTime: Long? = null
            // Each lookup is awaited before moving on, so the lookups run one item at a time on
            // ioDispatcher.
            pi.scheduleKey?.let { scheduleKey ->
                val prepSchedule =
                    scope.async(ioDispatcher) { findPreppingThawingSchedule(ptsDao, scheduleKey) }.await()
                prepSchedule?.scheduledStartDate?.let { startTime ->
                    dateTime = startTime.parseDateToMillis()
                }
            }

            // A schedule's start date wins. The unscheduled prepping date is used only when there
            // is no scheduleKey, no matching schedule, or no start date.
            if (dateTime != null) {
                pi.activeDate = Date(dateTime!!).formatDateInPattern(SyncFormats.timeFormatForSync)
            } else {
                pi.unscheduledPreppingKey?.let { upKey ->
                    val unscheduledPrep =
                        scope.async(ioDispatcher) { findUnscheduledPrepping(upDao, upKey) }.await()
                    unscheduledPrep?.let {
                        // epochDate is in seconds and Date takes milliseconds, so 1_700_000_000
                        // becomes 1_700_000_000_000.
                        pi.activeDate = Date(unscheduledPrep.epochDate.toLong() * 1000).formatDateX()
                    }
                }
            }
        }

        // Serialized from syncWrapper after activeDate is set. ArrayList copies the list but not
        // its items, so the requestData items carry the same activeDate.
        json.add("preppingItemArray", gson.toJsonTree(syncWrapper.preppingItemArray))
        syncWrapper.unscheduledPreppingArray = ArrayList(requestData.unscheduledPreppingData ?: listOf())
        json.add("unscheduledPreppingArray", gson.toJsonTree(requestData.unscheduledPreppingData))
        syncWrapper.preppingSettingsRevisionArray = ArrayList(requestData.preppingRevisionsData ?: listOf())
        json.add("preppingSettingsRevisionArray", gson.toJsonTree(requestData.preppingRevisionsData))

        syncWrapper.customLabelTemplateArray = ArrayList(requestData.customLabelTemplatesData ?: listOf())
        json.add("customLabelTemplateArray", gson.toJsonTree(requestData.customLabelTemplatesData))

        syncWrapper.customLabelListArray = ArrayList(requestData.customLabelListData ?: listOf())
        json.add("customLabelListArray", gson.toJsonTree(requestData.customLabelListData))

        syncWrapper.customLabelPrintArray = ArrayList(requestData.customLabelPrintReportData ?: listOf())
        json.add("customLabelPrintArray", gson.toJsonTree(requestData.customLabelPrintReportData))

        syncWrapper.productsArray = ArrayList(requestData.productsData ?: listOf())
        json.add("productsArray", gson.toJsonTree(requestData.productsData))

        syncWrapper.printingDatesArray = ArrayList(requestData.printingDatesData ?: listOf())
        json.add("printingDatesArray", gson.toJsonTree(requestData.printingDatesData))

        syncWrapper.storeHoursArray = ArrayList(requestData.storeHours ?: listOf())
        json.add("storeHoursArray", gson.toJsonTree(requestData.storeHours))

        syncWrapper.syncedPrintersArray = ArrayList(requestData.syncedPrintersArray ?: listOf())
        json.add("syncedPrintersArray", gson.toJsonTree(requestData.syncedPrintersArray))

        syncWrapper.syncedPrinterSettingsArray = ArrayList(requestData.syncedPrinterSettingsArray ?: listOf())
        json.add("syncedPrinterSettingsArray", gson.toJsonTree(requestData.syncedPrinterSettingsArray))

        syncWrapper.preppingCalculationInfoArray = ArrayList(requestData.preppingCalculationInfoArray ?: listOf())
        // activeDate is the date held in the last ten characters of the key
        syncWrapper.preppingCalculationInfoArray?.forEach { pci ->
            pci.key?.let { key ->
                val lastTenChars = key.substring((key.length - 10), key.length)
                // Keys shorter than ten characters make substring throw. For a 14-character key,
                // characters 4 to 13 are used, and midnight is appended.
                pci.activeDate = "${lastTenChars}T00:00:00"
            }
        }
        json.add("preppingCalculationInfoArray", gson.toJsonTree(syncWrapper.preppingCalculationInfoArray))

        syncWrapper.preppingProductsConfigurationArray = ArrayList(requestData.newPreppingProductsConfigurationArray ?: listOf())
        json.add("preppingProductsConfigurationArray", gson.toJsonTree(requestData.newPreppingProductsConfigurationArray))

        // Push timerTemplate items
        Log.d("timer", "setToServer newTimerTemplateArray size = ${requestData.newTimerTemplateArray.size}")
        requestData.newTimerTemplateArray.forEach {
            // Must run before toJsonTree, because the tree captures the strings as they are at
            // that moment.
            it.adjustDateStringsForSyncPost()
        }
        json.add("timerTemplateArray", gson.toJsonTree(requestData.newTimerTemplateArray))

        // Push timer items
        requestData.newTimerArray.forEach {
            it.adjustDateStringsForSyncPost()

            // Ensure createdDateLong and updatedDateLong are set
            it.createdDateLong = it.createdDateLong ?: Date().time
            // Gson leaves null fields out by default, so these defaults make sure every timer has
            // createdDateLong and updatedDateLong. The epoch pass below then turns them into
            // createdDate and updatedDate.
            it.updatedDateLong = it.updatedDateLong ?: Date().time
        }
        syncWrapper.timerArray = ArrayList(requestData.newTimerArray)
        Log.d("timer", "setToServer newTimerArray size = ${requestData.newTimerArray.size}")
        // Only the first timer is logged.
        val nullRunningTimer = requestData.newTimerArray.firstOrNull()?.runningStatus
        val nullRunningId = requestData.newTimerArray.firstOrNull()?.id
        Log.d("timer", "syncing running Status: $nullRunningTimer $nullRunningId")
        json.add("timerArray", gson.toJsonTree(requestData.newTimerArray))

        // newUserArray is set and sent only when no flavor value is stored.
        if (!AppFlavor.hasStoredFlavorValue()) {
            syncWrapper.newUserArray = ArrayList(requestData.newUserArray ?: listOf())
            requestData.newUserArray?.forEach {
                if (it.type == null) {
                    // Missing type, createdDate and updatedDate are filled in before serializing.
                    // Dates use the current UTC time.
                    it.type = 2
                }
                if (it.createdDate == null) {
                    it.createdDate = LocalDateTime.now(ZoneOffset.UTC)
                }
                if (it.updatedDate == null) {
                    it.updatedDate = LocalDateTime.now(ZoneOffset.UTC)
                }
            }
            // LocalDateTime fields are written through RetrofitClient.LocalDateTimeConverter. The
            // result is re-parsed into a JsonArray so the converter's output is what goes into
            // json.
            val gsonUserBuilder = GsonBuilder()
                .registerTypeAdapter(LocalDateTime::class.java, RetrofitClient.LocalDateTimeConverter())
                .create()

            // If serializing fails, newUserArray is left out of the payload and the rest of the
            // sync goes ahead. The failure is logged to Crashlytics along with the store number.
            try {
                val userArrayString = gsonUserBuilder.toJson(requestData.newUserArray)
                val jsonArray = Gson().fromJson(userArrayString, JsonArray::class.java) // Parse to JsonArray

                json.add("newUserArray", gson.toJsonTree(jsonArray)) // Add as JsonArray
            } catch (e: Exception) {
                val crashlytics = FirebaseCrashlytics.getInstance()
                crashlytics.log("Exception: ${e.message} | Store number: ${StoreManagerGoOps.currentStoreNumber(SubWayApplication.appContext)}")
                crashlytics.recordException(e)
                e.printStackTrace()
            }
        }

        // Convert all epochs
        Log.e("json", json.toString())
        // Every value except storeKey is read as an array of objects. A JSON null or a non-object
        // item here throws.
        json.entrySet().forEach { entry ->
            val key = entry.key
            if (key != "storeKey") {
                val ja = json.getAsJsonArray(key)
                (0 until ja.size()).forEach {
                    val item = ja[it].asJsonObject
                    if (item != null && item.size() != 0) {
                        // Each *Long epoch field is formatted and written under the same name
                        // without the Long suffix. That overwrites any value already under that
                        // name.
                        if (item.has("createdDateLong")) {
                            item.addProperty("createdDate", item.get("createdDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("updatedDateLong")) {
                            item.addProperty("updatedDate", item.get("updatedDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        // Runs after the createdDateLong check, so when both fields are present,
                        // the UTC-formatted currentCreatedDate wins. The same applies to
                        // currentUpdatedDate below.
                        if (item.has("currentCreatedDate")) {
                            item.addProperty("createdDate", item.get("currentCreatedDate")
                                ?.let { it.asLong.formatDateUtcX() })
                        }
                        if (item.has("currentUpdatedDate")) {
                            item.addProperty("updatedDate", item.get("currentUpdatedDate")
                                ?.let { it.asLong.formatDateUtcX() })
                        }
                        if (item.has("countedDateLong")) {
                            item.addProperty("countedDate", item.get("countedDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("completedTimeLong")) {
                            item.addProperty("completedTime", item.get("completedTimeLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("startTimeLong")) {
                            item.addProperty("startTime", item.get("startTimeLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("endTimeLong")) {
                            item.addProperty("endTime", item.get("endTimeLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("startDateLong")) {
                            item.addProperty("startDate", item.get("startDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("endDateLong")) {
                            item.addProperty("endDate", item.get("endDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("creationDateLong")) {
                            item.addProperty("creationDate", item.get("creationDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("deadlineDateLong")) {
                            item.addProperty("deadlineDate", item.get("deadlineDateLong")
                                ?.let { it.asLong.formatDateXSimple() })
                        }
                        if (item.has("scheduledStartDate")) {
                            // Unlike the epoch fields, these two are reformatted in place under
                            // their own names.
                            item.addProperty("scheduledStartDate", item.get("scheduledStartDate")?.asString?.let {
                                return@let it.reformatDateString()
                            })
                        }
                        if (item.has("predictionDate")) {
                            item.addProperty("predictionDate", item.get("predictionDate")?.asString?.let {
                                return@let it.reformatDateString()
                            })
                        }
                    }
                }
                // The items were edited in place, and the array is written back under the same
                // key.
                json.add(key, gson.toJsonTree(ja))
            }
        }
        return json
    }

}
