/*
 * Keeps sales reports as JSON files on the device, tracks their file names in shared preferences,
 * and syncs them with a server. Reads filter the listed files by store and report type, add legacy
 * bread reports for uncovered ranges, and sort newest first; saving and deleting update the file
 * and the name list together. Upload and sync first run this manager's network call and then the
 * bread usage manager's, and report a single outcome to the caller. applyBreadPercentages turns
 * one report's per-day time counts into daily and per-prep-time percentages inside prepping
 * settings, and combineReports sums those over several reports and then divides by a count factor.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.StringResources2
import com.bridabex.goops.entity.PrepDistribution
import com.bridabex.goops.entity.PrepProductDistribution
import com.bridabex.goops.entity.PreppingSettings.PreppingArray
import com.bridabex.goops.entity.PreppingSettings.PreppingSettingsModel
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.TimeDateUtils
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.addHoursCopy
import com.bridabex.goops.utilities.convertFrom24HourString
import com.bridabex.goops.utilities.parseDateLongPattern
import app.connection.roundToDecimalPlaces
import com.bridabex.goops.utilities.startOfMinute
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import helpers.CountUtils
import helpers.FileNameUtils
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.util.Date
import org.json.JSONArray
import org.json.JSONException

object SalesReportManager {

    /**
     * Returns (fileName, report) pairs for the current store. A null type skips the type filter.
     * Files whose JSON deserializes to null are dropped, and a null context yields an empty list.
     */
    private fun getLocalSalesReportsAndFilenamesForReportType(context: Context?, type: Int?): List<Pair<String, SalesReportModel>> {
        if (context == null) return arrayListOf()
        val storeId = SubWayApplication.getCurrentStoreNumber()

        var fileNames: List<String> = Utilities.parseSalesDataFileNames(
            AppSharedPreferences.get(context).getSalesDataFileNames()
        )
        // The double-underscore delimiters keep a store id from matching a longer one. For
        // example, "__12__" is not contained in "__123__".
        fileNames = fileNames.filter { fileName -> fileName.contains("__${storeId}__") }
        if (type != null) {
            fileNames = fileNames.filter({ fileName ->
                SalesReportModel.reportTypeFromFileName(fileName) == type
            })
        }

        val gson = Gson()
        val reports = mutableListOf<Pair<String, SalesReportModel>>()
        for (fileName in fileNames) {
            val content = JsonFileManager.readSubOpsFile(context, fileName)
            // A null result from Gson is skipped below, so an empty or missing file does not add
            // an entry.
            val salesReport = gson.fromJson<SalesReportModel>(
                content,
                object : TypeToken<SalesReportModel?>() {}.type
            )
            if (salesReport != null) {
                reports.add(Pair(fileName, salesReport))
            }
        }

        // legacy bread reports are only added when no local report of type 0 covers the same range
        val legacyBreadReports = BreadUsageReportManager.getLocalLegacyBreadReportsAndFilenames(context)
        // The check runs against every entry added so far, including legacy reports inserted in
        // earlier iterations. A legacy report is only skipped when a type-0 entry has exactly
        // equal from and to values.
        for (legacyBreadReport in legacyBreadReports) {
            var isInserted = false
            if (reports.isNotEmpty()) {
                for (salesReport in reports) {
                    if (salesReport.second.type == 0 &&
                        salesReport.second.from == legacyBreadReport.second.from &&
                        salesReport.second.to == legacyBreadReport.second.to
                    ) {
                        isInserted = true
                        break
                    }
                }
            }

            // The insert position does not matter because the list is re-sorted on return.
            if (!isInserted) reports.add(0, legacyBreadReport)
        }

        // Both sorts are stable, so the result is ordered newest `from` first, with ties ordered
        // by name. A report without `from` is treated as epoch 0 and lands at the end.
        return reports
            .sortedBy { it.second.name }
            .sortedByDescending { (it.second.from?.let { from -> parseDateLongPattern(from) } ?: Date(0L)).time }
    }

    /**
     * Uploads every local report for the store, since passing false disables the type filter. Each
     * report is serialized with toArrayDictJson into one JSON string under "reports". The callback
     * receives (body status as text, Etag header), or ("", null) on a transport failure.
     */
    private fun postReports(context: Context, callback: ((Pair<String, String?>) -> Unit)?) {
        val reports = getSalesReports(context, false)
        val dict = hashMapOf<String, Any>()
        val storeId = SubWayApplication.getCurrentStoreNumber()
        dict["storeKey"] = storeId
        val gson = Gson()
        dict["reports"] = gson.toJsonTree(reports.map { it.toArrayDictJson() }).toString()
        val apiService = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val call = apiService?.postSalesReports(Utilities.getVersionCode(context), dict)
        call?.enqueue(object : Callback<RetrofitResponse<String?>> {
            override fun onResponse(
                call: Call<RetrofitResponse<String?>>,
                response: Response<RetrofitResponse<String?>>
            ) {
                // A response with no body gives the text "null" here, not "". uploadReports treats
                // that as success.
                callback?.invoke(Pair(response?.body()?.status.toString(), response?.headers()?.get("Etag")))
            }

            override fun onFailure(call: Call<RetrofitResponse<String?>>, throwable: Throwable) {
                callback?.invoke(Pair("", null))
            }
        })
    }

    /**
     * Expects a top-level array whose elements are themselves arrays, each converted by
     * salesReportInstanceFromJsonTree. Null conversions are dropped. On a JSONException the loop
     * stops and the reports parsed so far are returned. For example, if element 2 is not an array,
     * elements 0 and 1 are still returned.
     */
    private fun parseReportsJson(jsonString: String): List<SalesReportModel> {
        val reports = mutableListOf<SalesReportModel>()
        val jsonArray: JSONArray
        try {
            jsonArray = JSONArray(jsonString)
            for (i in 0 until jsonArray.length()) {
                val arrayJson = jsonArray.getJSONArray(i)
                val entity = SalesReportModel.salesReportInstanceFromJsonTree(arrayJson)
                entity?.let { reports.add(it) }
            }
        } catch (e1: JSONException) {
            e1.printStackTrace()
        }
        return reports
    }

    /**
     * On a successful response with non-empty results, replaces the local reports: every listed
     * file is deleted, then each fetched report is saved. The callback gets (reports, Etag). It
     * gets (null, null) for empty results, a non-success status or a failure, and local files are
     * left untouched in those cases.
     */
    private fun fetchRemoteReports(context: Context, callback: ((Pair<List<SalesReportModel>?, String?>) -> Unit)?) {
        val apiService = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val call = apiService?.getSalesReports(Utilities.getVersionCode(context), AppPreferences.getInstance(context).storeNumber())
        call?.enqueue(object : Callback<RetrofitResponse<String?>> {
            override fun onResponse(
                call: Call<RetrofitResponse<String?>>,
                response: Response<RetrofitResponse<String?>>
            ) {
                if (response?.isSuccessful == true) {
                    val body = response.body()?.results

                    if (body?.isNotEmpty() == true) {
                        // The results are turned back into text so parseReportsJson can read them
                        // as a JSON array.
                        val salesReports = parseReportsJson(body.toString())
                        val salesReportFileNames = Utilities.parseSalesDataFileNames(AppSharedPreferences.get(context).getSalesDataFileNames())
                        // Deleting before saving means a fetched report whose file name matches an
                        // old one is written fresh and re-added to the name list.
                        for (fileName in salesReportFileNames) {
                            deleteLocalReport(context, FileNameUtils.getFileName(fileName))
                        }
                        for (salesReport in salesReports) {
                            saveSalesReport(context, salesReport)
                        }
                        callback?.invoke(Pair(salesReports, response.headers().get("Etag")))
                    } else {
                        callback?.invoke(Pair(null, null))
                    }
                } else {
                    callback?.invoke(Pair(null, null))
                }
            }

            override fun onFailure(call: Call<RetrofitResponse<String?>>, throwable: Throwable) {
                callback?.invoke(Pair(null, null))
            }
        })
    }

    /**
     * The bread fetch always runs, even when the sales fetch returned (null, null). Success
     * depends only on the bread result's first value being non-null. The ETag passed on is the
     * sales fetch's, which may be null.
     */
    fun syncReports(context: Context, callback: (Pair<String, String?>) -> Unit) {
        fetchRemoteReports(context) { salesReportsETag ->
            BreadUsageReportManager.fetchBreadReports(context, true) { salesReportsETag2 ->
                if (salesReportsETag2.first == null) callback(Pair("", null))
                else callback(Pair("success", salesReportsETag.second))
            }
        }
    }

    fun getSalesReports(context: Context?, isFeatureCheckIgnored: Boolean = true): List<SalesReportModel> {
        return getSalesReportsWithFilenames(context, isFeatureCheckIgnored).map { it.second }
    }

    fun getSalesReportsWithFilenames(context: Context?, isFeatureCheckIgnored: Boolean = true): List<Pair<String, SalesReportModel>> {
        if (context == null) return listOf()
        // With the check enabled, the type is 0 only when the tenant check is not skipped and the
        // lowercased tenant key equals the subway_tenant_id resource; any other tenant gets type
        // 1. For example, key "ABC" matches a resource value "abc". With the check disabled, null
        // returns every type.
        val type: Int? = if (isFeatureCheckIgnored) {
            if (!AppSettings.isTenantCheckSkipped() &&
                TenantProvider.loadTenant(context)?.key?.lowercase() == context.getString(StringResources2.subway_tenant_id)
            ) 0 else 1
        } else {
            null
        }

        return getLocalSalesReportsAndFilenamesForReportType(context, type)
    }

    fun getLocalSalesReports(context: Context?, type: Int?): List<SalesReportModel> {
        return getLocalSalesReportsAndFilenamesForReportType(context, type).map { it.second }
    }

    /**
     * Bread reports are uploaded only after the sales upload yields a non-empty status. A "" from
     * either step produces "error". Otherwise the callback receives the sales upload's ETag, which
     * may be null.
     */
    fun uploadReports(context: Context, callback: ((String?) -> Unit)?) {
        postReports(context) { statusETag ->
            if (statusETag.first == "") {
                callback?.invoke("error")
            } else {
                BreadUsageReportManager.uploadBreadReports(context) { statusETag2 ->
                    if (statusETag2.first == "") {
                        callback?.invoke("error")
                    } else {
                        callback?.invoke(statusETag.second)
                    }
                }
            }
        }
    }

    /**
     * Removes both the file and its entry in the saved name list. A name that is not in the list
     * leaves the list unchanged, though it is still written back. A null context does nothing.
     */
    fun deleteLocalReport(context: Context?, fileName: String) {
        context?.let {
            JsonFileManager.deleteSubOpsFile(context, fileName)
            val salesDataFileNames = Utilities.parseSalesDataFileNames(
                AppSharedPreferences.get(context).getSalesDataFileNames()
            )
            salesDataFileNames.remove(fileName)
            AppSharedPreferences.get(context).setSalesDataFileNames(Utilities.toJsonFileNames(salesDataFileNames))
        }
    }

    /**
     * The file name comes from the report and the demo-mode store. Collecting the names into a set
     * keeps a report saved twice from being listed twice while its file is rewritten.
     */
    fun saveSalesReport(context: Context, salesReport: SalesReportModel) {
        val gson = Gson()
        val jsonFileName = salesReport.fileName(DemoModeManager.getStoreGoOps(context))
        JsonFileManager.saveSubOpsFile(gson.toJson(salesReport), context, jsonFileName)

        val salesDataFileNames = Utilities.parseSalesDataFileNames(
            AppSharedPreferences.get(context).getSalesDataFileNames()
        ).toMutableSet()
        salesDataFileNames.add(jsonFileName)
        val tempSet = salesDataFileNames.toMutableList()
        AppSharedPreferences.get(context).setSalesDataFileNames(Utilities.toJsonFileNames(tempSet))
    }

    /**
     * Mutates the prepping settings in `json` in place and returns the same list. The daily
     * percentage is that day's total count × 100 / the sum of all day totals, rounded to 2 places.
     * For example, totals 200, 300 and 500 give 30.0 for the 300 day. Per prep time, the count
     * inside that slot's window is divided by the day total. These values are then written back
     * into each product entry according to `combine` and `useTotalKey`.
     */
    fun applyBreadPercentages(
        context: Context,
        json: ArrayList<PreppingSettingsModel>,
        breadReport: SalesReportModel?,
        combine: Boolean = false,
        useTotalKey: Boolean = false,
        breadFlavor: ArrayList<*>,
        breadDefaultPercentages: HashMap<String, Double>,
    ): ArrayList<PreppingSettingsModel> {
        val dayNumberAveTotalCount = hashMapOf<Int?, Double>()
        val daysOfWeek = breadReport?.daysOfWeek
        daysOfWeek?.forEach { dayModel ->
            val countArray = dayModel.timeValues.map { it.value }
            val total = if (countArray.isEmpty()) 0.0 else countArray.reduce { acc, d -> acc + d }
            // Days whose name maps to no day number all share the key -1, and later ones overwrite
            // earlier ones. A day with a zero total is stored as 1.0, so later divisions by that
            // day's total never divide by zero.
            dayNumberAveTotalCount[TimeDateUtils.getDayNumberFromDayName(
                TimeDateUtils.getDayNameFromDayNameMinified(dayModel.dayOfWeek)
            ) ?: -1] = if (total == 0.0) 1.0 else total
        }
        val total = if (dayNumberAveTotalCount.values.isEmpty()) 0.0 else {
            dayNumberAveTotalCount.values.reduce { acc, d -> acc + d }
        }

        for ((i, prepSettingsDay) in json.withIndex()) {
            val day = prepSettingsDay.day
            val dailyArray = prepSettingsDay.dailyArray
            // A settings day that is missing from the report gets 0.0, and so a daily percentage
            // of 0.
            val dayAverage = dayNumberAveTotalCount[day] ?: 0.0
            var dayPercentage = roundToDecimalPlaces(dayAverage * 100.0 / total, 2)
            if (dayPercentage > 100.0) {
                Log.e("BreadUsageReportManager", "Daily: $dayPercentage% > 100%, $day")
            } else {
                Log.d("BreadUsageReportManager", "Daily: $dayPercentage% <= 100%, $day")
            }

            // With `combine`, the value is added to the existing percentage, which must already
            // hold a Double because of the cast. Without it, the value replaces the percentage.
            // `useTotalKey` limits both modes to the entry keyed "total".
            if (dailyArray != null) {
                for (dailyPercentage in dailyArray) {
                    if (combine) {
                        if (useTotalKey) {
                            if (dailyPercentage.key == "total") {
                                dailyPercentage.percentage = (dailyPercentage.percentage as Double) + dayPercentage
                            }
                        } else {
                            dailyPercentage.percentage = (dailyPercentage.percentage as Double) + dayPercentage
                        }
                    } else {
                        if (useTotalKey) {
                            if (dailyPercentage.key as String == "total") {
                                dailyPercentage.percentage = dayPercentage
                            }
                        } else {
                            dailyPercentage.percentage = dayPercentage
                        }
                    }
                }
            }

            val prepArray = prepSettingsDay.preppingArray
            val newPrepArray = ArrayList<PreppingArray>()
            // Prep time strings are converted to dates and sorted ascending. Every prep entry must
            // have a String prepping time.
            val prepTimes = prepArray
                ?.map { (it.preppingTime as String).convertFrom24HourString() }
                ?.sorted()
            // Rounded to the start of the minute and made mutable so that equal slots can be
            // shifted below.
            val breadTimesStamp = prepTimes
                ?.map { startOfMinute(it) }
                ?.toMutableList()

            // shift equal prep times apart so every slot is distinct
            if (breadTimesStamp != null && breadTimesStamp.size > 1) {
                // Walks adjacent pairs left to right and moves the later slot one hour ahead when
                // it equals the earlier one. A shift can cascade into the next comparison. For
                // example, 09:00, 09:00, 10:00 becomes 09:00, 10:00, 11:00.
                var pos1 = 0
                breadTimesStamp.forEach { breadTimeModel ->
                    val prevPos = pos1
                    val nextPos = pos1 + 1
                    pos1++
                    val breadTimeModel1 = breadTimesStamp[prevPos]
                    if (nextPos < breadTimesStamp.size) {
                        val breadTimeModel2 = breadTimesStamp[nextPos]
                        if (breadTimeModel1 == breadTimeModel2) {
                            breadTimesStamp[nextPos] = breadTimeModel2.addHoursCopy(1)
                        }
                    }
                }

                // When the first and last slots are equal, slots are moved one hour earlier from
                // the start. This stops after the first slot that then differs from the one before
                // it. The reversed list only bounds the number of iterations.
                var pos2 = 0
                if (breadTimesStamp[0] == breadTimesStamp[breadTimesStamp.size - 1]) {
                    for (reversedTime in breadTimesStamp.reversed()) {
                        breadTimesStamp[pos2] = breadTimesStamp[pos2].addHoursCopy(-1)
                        if (pos2 != 0 && breadTimesStamp[pos2 - 1] != breadTimesStamp[pos2]) break
                        pos2++
                    }
                }
            }

            // build prepTimeModels
            val prepTimeModels = hashMapOf<String, PrepProductDistribution>()
            // Collects the product keys of every prep entry, duplicates included. Each prep entry
            // must have a non-null productsArray.
            val preppingKeys = arrayListOf<String?>()
            if (prepArray != null) {
                for (prep in prepArray) {
                    preppingKeys.addAll(prep.productsArray!!.map { it.key })
                }
            }
            val productKeys = ArrayList(preppingKeys)
            val breadPercentages = hashMapOf<String, Double>()

            if (prepTimes != null) {
                // Each sorted time is matched back to the first prep entry with the same unrounded
                // millisecond time. Times with no match are skipped.
                for ((index, prepTime) in prepTimes.withIndex()) {
                    val prepSettingsModel = prepArray
                        ?.firstOrNull { (it.preppingTime as String).convertFrom24HourString().time == prepTime.time }
                        ?: continue
                    Log.d("BreadUsageReportManager", "Prep Time: ${prepSettingsModel.preppingTime}")

                    // the last prep time runs until the first one
                    var lastPrepDate = if (index < prepTimes.size - 1) breadTimesStamp?.get(index + 1) else breadTimesStamp?.get(0)
                    if (useTotalKey) {
                        lastPrepDate = lastPrepDate?.let { it.addHoursCopy(2) }
                    }
                    val currentPrepDate = if (useTotalKey) {
                        breadTimesStamp?.get(index)?.let { it.addHoursCopy(2) }
                    } else {
                        breadTimesStamp?.get(index)
                    }

                    // When the report has no entry for this settings day, index1 is -1 and the
                    // report's first day is used instead.
                    val index1 = daysOfWeek?.indexOfFirst {
                        TimeDateUtils.getDayNumberFromDayName(TimeDateUtils.getDayNameFromDayNameMinified(it.dayOfWeek)) == day
                    }
                    val currentDate = daysOfWeek?.getOrNull(index1?.takeIf { it >= 0 } ?: 0)
                    // Without both window ends and a report day, count stays null and 1.0 is used
                    // below.
                    val count = if (currentPrepDate != null && lastPrepDate != null && currentDate != null) {
                        currentDate.prepCount(currentPrepDate, lastPrepDate)
                    } else {
                        null
                    }
                    // The value is the window count × 100 / the total of currentDate's day,
                    // rounded to 2 places. For example, 45 / 300 gives 15.0. The denominator
                    // follows currentDate, so it is the fallback day's total when the settings day
                    // was not found. A missing total gives 1.0.
                    val value = roundToDecimalPlaces(
                        (count ?: 1.0) * 100.0 / (dayNumberAveTotalCount[TimeDateUtils.getDayNumberFromDayName(
                            TimeDateUtils.getDayNameFromDayNameMinified(currentDate?.dayOfWeek.toString())
                        )] ?: 1.0), 2
                    )
                    if (value > 100.0) {
                        Log.e(
                            "BreadUsageReportManager",
                            "Prep Time: $value% > 100%, count: $count, dayTotal: ${dayNumberAveTotalCount[TimeDateUtils.getDayNumberFromDayName(TimeDateUtils.getDayNameFromDayNameMinified(currentDate?.dayOfWeek.toString()))]}"
                        )
                    } else {
                        Log.d(
                            "BreadUsageReportManager",
                            "Prep Time: $value% <= 100% ${currentDate?.dayOfWeek}, count: $count, dayTotal: ${dayNumberAveTotalCount[TimeDateUtils.getDayNumberFromDayName(TimeDateUtils.getDayNameFromDayNameMinified(currentDate?.dayOfWeek.toString()))]}"
                        )
                    }

                    val products = prepSettingsModel.productsArray
                    // Every collected product key gets one distribution entry per matched prep
                    // time. Each entry carries that slot's value and whether this prep entry holds
                    // the product, so products absent from a slot are still recorded. Null keys
                    // are skipped.
                    for (key in productKeys) {
                        val preppingDistributionModel = PrepDistribution()
                        preppingDistributionModel.prepTime = prepTime.time
                        preppingDistributionModel.percentage = value
                        preppingDistributionModel.existsInPrep = products?.any { it.key == key }

                        if (key !in prepTimeModels.keys) {
                            val preppingTimeModel = PrepProductDistribution()
                            preppingTimeModel.distribution = arrayListOf(preppingDistributionModel)
                            if (key != null) {
                                prepTimeModels[key] = preppingTimeModel
                            }
                        } else {
                            val preppingTimeModel = prepTimeModels[key]
                            preppingTimeModel?.distribution?.add(preppingDistributionModel)
                            if (preppingTimeModel != null && key != null) {
                                prepTimeModels[key] = preppingTimeModel
                            }
                        }
                    }
                }
            }

            // Writes the per-product results back. The lookup uses the unrounded prep time in
            // milliseconds, the same value stored as prepTime in the distribution entries, with 0
            // when the entry has no time.
            prepArray?.forEach { prepArrayModel ->
                val uniqueKey = prepArrayModel.preppingTime?.let { (it as String).convertFrom24HourString() }?.time
                val array = prepArrayModel!!.productsArray

                array?.forEach { prepArrayProductsModel ->
                    val key = prepArrayProductsModel.key as String
                    val percentage = prepTimeModels[key]?.percentage(uniqueKey ?: 0L)
                    if (combine) {
                        if (useTotalKey) {
                            if (prepArrayProductsModel.key as String == "total") {
                                if (percentage != null) {
                                    prepArrayProductsModel.percentage = (prepArrayProductsModel.percentage as Double) + percentage
                                }
                            } else {
                                // Keys combine day, time string and product key. For example, day
                                // 2, "14:00" and "k" give "2_14:00_k". When no value is found
                                // under that key in breadPercentages, the value saved in the first
                                // pass is added. That adds the flavor's original percentage once
                                // per later report before combineReports divides.
                                val flavorKey = "${day}_${prepArrayModel.preppingTime as String}_${prepArrayProductsModel.key as String}"
                                val p = breadPercentages[flavorKey]
                                if (p != null) {
                                    prepArrayProductsModel.percentage = (prepArrayProductsModel.percentage as Double) + p
                                } else {
                                    breadDefaultPercentages[flavorKey]?.let {
                                        prepArrayProductsModel.percentage = (prepArrayProductsModel.percentage as Double) + it
                                    }
                                }
                            }
                        } else {
                            if (percentage != null) {
                                prepArrayProductsModel.percentage = (prepArrayProductsModel.percentage as Double) + percentage
                            }
                        }
                    } else {
                        if (useTotalKey) {
                            if (prepArrayProductsModel.key as String == "total") {
                                // Only the "total" product takes the computed value, which may be
                                // null. Other flavors first record their current percentage in
                                // breadDefaultPercentages for later combine passes.
                                prepArrayProductsModel.percentage = percentage
                            } else { // save all flavors for every day/hour
                                val flavorKey = "${day}_${prepArrayModel.preppingTime as String}_${prepArrayProductsModel.key as String}"
                                breadDefaultPercentages[flavorKey] = prepArrayProductsModel.percentage as Double
                                val p = breadPercentages[flavorKey]
                                if (p != null) {
                                    prepArrayProductsModel.percentage = percentage as Double
                                }
                            }
                        } else {
                            if (percentage != null) {
                                prepArrayProductsModel.percentage = percentage
                            }
                        }
                    }
                }
                // Every prep entry is re-added in its original order, so the rebuilt array holds
                // the same objects as before.
                newPrepArray.add(prepArrayModel)
            }

            json[i].preppingArray = newPrepArray
        }

        return json
    }

    /**
     * Applies the first report by overwriting, then adds each further report with `combine`, then
     * divides every daily and product percentage by CountUtils.countFactor(reports.size). An empty
     * report list makes reports[0] throw inside the try, so the result is an empty list. If the
     * first pass throws partway, `json` may already be partly changed while the returned list is
     * empty.
     */
    fun combineReports(
        context: Context,
        json: ArrayList<PreppingSettingsModel>,
        reports: ArrayList<SalesReportModel>,
        useTotalKey: Boolean = false,
    ): ArrayList<PreppingSettingsModel> {
        // Shared by all passes, so the flavor percentages saved by the first, non-combine pass are
        // available to the combine passes.
        val breadDefaultPercentages = hashMapOf<String, Double>()
        // Flavors are loaded only when `useTotalKey` is set; otherwise an empty list is passed.
        val breadFlavors = if (useTotalKey) BreadManager.getBreadFlavorsForCurrentStore(context) else arrayListOf()

        var output = arrayListOf<PreppingSettingsModel>()
        try {
            output = applyBreadPercentages(
                context,
                json,
                reports[0],
                useTotalKey = useTotalKey,
                breadFlavor = breadFlavors,
                breadDefaultPercentages = breadDefaultPercentages
            )
        } catch (e: Exception) {
            Log.e("exce", e.toString())
        }

        // With a single report the first pass's values are returned as they are, with no division.
        if (reports.size != 1) {
            for (report in 1 until reports.size) {
                output = applyBreadPercentages(
                    context = context,
                    json = output,
                    breadReport = reports[report],
                    combine = true,
                    useTotalKey = useTotalKey,
                    breadFlavor = breadFlavors,
                    breadDefaultPercentages = breadDefaultPercentages
                )
            }
            // average the summed percentages over all reports
            output.forEachIndexed { i, model ->
                var dailyArray1 = model.dailyArray
                dailyArray1 = output[i].dailyArray
                if (dailyArray1 != null) {
                    for (dailyPercentage in dailyArray1) {
                        // Every daily entry is divided, including ones no combine pass added to.
                        // Each entry must hold a Double.
                        dailyPercentage.percentage = (dailyPercentage.percentage as Double) / CountUtils.countFactor(reports.size)
                    }
                }
                val prepArray = model.preppingArray
                val newPrepArray = arrayListOf<PreppingArray>()
                prepArray?.forEach { subPrepModel ->
                    var prepArray1 = subPrepModel!!.productsArray
                    prepArray1 = subPrepModel.productsArray
                    if (prepArray1 != null) {
                        for (prepArrayProductsModel in prepArray1) {
                            // Every product percentage is divided the same way, so a value set
                            // only by the first pass is also scaled down.
                            prepArrayProductsModel.percentage = (prepArrayProductsModel.percentage as Double) / CountUtils.countFactor(reports.size)
                        }
                    }
                    newPrepArray.add(subPrepModel)
                }
                // The same entry objects are reattached, so this division has already changed
                // `json` in place.
                output[i].preppingArray = newPrepArray
            }

            return output
        } else {
            return output
        }
    }
}
