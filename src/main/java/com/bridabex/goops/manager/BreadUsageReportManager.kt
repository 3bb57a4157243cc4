/*
 * Moves bread usage reports between the server, local storage and callers. fetchBreadReports
 * downloads the store's reports as one JSON string, parseReports splits it into per-report arrays
 * that parseBreadReportModel turns into models, and each model is wrapped as a SalesReportModel
 * and optionally saved through SalesReportManager before the callback gets the list and the Etag
 * header. uploadBreadReports goes the other way, turning saved sales reports back into
 * array-of-dictionary JSON and posting them with the store key.
 * getLocalLegacyBreadReportsAndFilenames reads per-file reports whose names are listed in shared
 * preferences. Network calls are asynchronous Retrofit enqueues.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.text.TextUtils
import callbacks.ResultCallback
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.entity.BreadReportDate
import com.bridabex.goops.entity.BreadReportModel
import com.bridabex.goops.entity.BreadReportTimeValue
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.entity.SalesReportModel
import com.bridabex.goops.entity.toBreadReportModel
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppPreferences
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import org.json.JSONArray
import org.json.JSONException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object BreadUsageReportManager {

    // The first three entries hold "from", "to" and "enabled"; every following entry is one day of the week.
    private fun parseBreadReportModel(array: JSONArray): BreadReportModel? {
        // A missing or mistyped entry, such as fewer than three header objects or a day without a
        // timeValues array, throws JSONException and the whole report becomes null. Absent fields
        // read with optString or optDouble fall back to an empty string or NaN instead.
        try {
            val breadReport = BreadReportModel()
            breadReport.from = array.getJSONObject(0).optString("from")
            breadReport.to = array.getJSONObject(1).optString("to")
            breadReport.enabled = array.getJSONObject(2).optBoolean("enabled")

            val daysOfWeekArray = mutableListOf<BreadReportDate>()

            // An array of exactly three entries gives a report with no days; an array of length 10
            // gives seven days, read from indices 3 to 9.
            for (index in 3 until array.length()) {
                val dayObject = array.getJSONObject(index)
                val date = BreadReportDate(dayObject.optString("dayOfWeek"))

                val timeValuesArray = dayObject.getJSONArray("timeValues")
                val timeValues = arrayListOf<BreadReportTimeValue>()

                for (t in 0 until timeValuesArray.length()) {
                    val timeObject = timeValuesArray.getJSONObject(t)
                    val timeValue = BreadReportTimeValue(
                        timeObject.optString("time"),
                        timeObject.optDouble("value")
                    )
                    timeValues.add(timeValue)
                }

                date.timeValues = timeValues
                daysOfWeekArray.add(date)
            }

            breadReport.daysOfWeek?.addAll(daysOfWeekArray)

            return breadReport
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Expects a JSON array of arrays, one inner array per report. Null or empty input gives an
     * empty list. A report that parseBreadReportModel rejects is skipped, but an outer element
     * that is not an array throws here and ends the loop, keeping only the reports added before
     * it.
     */
    private fun parseReports(string: String?): List<BreadReportModel> {
        val reports = mutableListOf<BreadReportModel>()

        if (TextUtils.isEmpty(string))
            return reports

        try {
            val data = JSONArray(string)

            for (i in 0 until data.length()) {
                val reportArray = data.getJSONArray(i)
                parseBreadReportModel(reportArray)?.let {
                    reports.add(it)
                }
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }

        return reports
    }

    /**
     * If the API service cannot be created, no request is made and the callback is never invoked.
     */
    fun fetchBreadReports(
        context: Context, saveLocally: Boolean,
        callback: ResultCallback<Pair<List<SalesReportModel>?, String?>>?
    ) {
        val service = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val call = service?.getImportedBreadReports(
            Utilities.getVersionCode(context), AppPreferences.getInstance(context).storeNumber()
        )
        call?.enqueue(object : Callback<RetrofitResponse<String?>> {
            override fun onFailure(call: Call<RetrofitResponse<String?>>?, t: Throwable?) {
                callback?.invoke(Pair(null, null))
            }

            override fun onResponse(
                call: Call<RetrofitResponse<String?>>?,
                response: Response<RetrofitResponse<String?>>?
            ) {
                val body = if (response != null && response.isSuccessful) response.body()?.results else null
                // A 2xx response whose results string is null or empty also lands in the else
                // branch, and since its code is not 404 it reports (null, null) rather than an
                // empty list.
                if (response != null && response.isSuccessful && !body.isNullOrEmpty()) {
                    val models: List<SalesReportModel> = parseReports(body).map {
                        SalesReportModel.liveIQBreadReportInstance(it)
                    }

                    // Each model is saved before the callback runs, so storage is updated even
                    // when the callback is null.
                    if (saveLocally) {
                        for (salesReportModel in models) {
                            SalesReportManager.saveSalesReport(context, salesReportModel)
                        }
                    }

                    callback?.invoke(Pair(models, response.headers()["Etag"]))
                } else {
                    when (response?.code()) {
                        // The callback receives an empty list only for 404; network failures and
                        // other error codes give (null, null), so callers can tell no reports
                        // apart from a failed request.
                        404 -> callback?.invoke(Pair(listOf<SalesReportModel>(), null))
                        else -> callback?.invoke(Pair(null, null))
                    }
                }
            }
        })
    }

    /**
     * A name list that fails to parse yields an empty result, and a file whose content parses to
     * null is skipped. Each kept model is paired with the file name it was read from.
     */
    fun getLocalLegacyBreadReportsAndFilenames(context: Context): ArrayList<Pair<String, SalesReportModel>> {
        val currentStore = SubWayApplication.getCurrentStoreNumber()
        val fileNamesJson = AppSharedPreferences.get(context).getLiveIqFileName()
        if (fileNamesJson.isEmpty()) {
            return ArrayList()
        }
        val gson = Gson()
        val fileNames: List<String> = try {
            gson.fromJson(fileNamesJson, object : TypeToken<List<String>>() {}.type)
        } catch (e: Exception) {
            ArrayList()
        }
        // Report files of a store carry its number between double underscores.
        val filterStore = "__${currentStore}__"
        // The underscores bound the number, so for store 12 a name containing __12__ matches but
        // one containing __123__ does not.
        val filteredFileNames = fileNames.filter { it.contains(filterStore) }

        val data = arrayListOf<Pair<String, SalesReportModel>>()

        for (fileName in filteredFileNames) {
            val model: BreadReportModel? = gson.fromJson(JsonFileManager.readSubOpsFile(context, fileName), object : TypeToken<BreadReportModel>() {}.type)
            if (model != null) {
                data.add(Pair(fileName, SalesReportModel.liveIQBreadReportInstance(model)))
            }
        }

        return data
    }

    /**
     * Reads local sales reports with getLocalSalesReports(context, 0) and turns each into a
     * BreadReportModel and then into its array-of-dictionaries form. The callback gets ("", null)
     * on network failure. On any response, error codes included, it gets the status as text and
     * the Etag; a null body turns the status into the text "null".
     */
    fun uploadBreadReports(context: Context, callback: ResultCallback<Pair<String, String?>>?) {
        val breadReports: List<ArrayList<HashMap<String, Any>>> =
            SalesReportManager.getLocalSalesReports(context, 0).map {it.toBreadReportModel().toArrayDictJson() }
        val data: HashMap<String, Any> = hashMapOf<String, Any>().also { map ->
            map["storeKey"] = SubWayApplication.getCurrentStoreNumber()
            // The report list is serialized to one JSON string first, so the payload carries it as
            // a string field beside storeKey.
            map["report"] = Gson().toJsonTree(breadReports).toString()
        }

        val service = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val call = service?.postImportedBreadReports(Utilities.getVersionCode(context), data)
        call?.enqueue(object : Callback<RetrofitResponse<String?>> {
            override fun onFailure(call: Call<RetrofitResponse<String?>>?, t: Throwable?) {
                callback?.invoke(Pair("", null))
            }

            override fun onResponse(
                call: Call<RetrofitResponse<String?>>?,
                response: Response<RetrofitResponse<String?>>?
            ) {
                callback?.invoke(Pair(response?.body()?.status.toString(), response?.headers()?.get("Etag")))
            }
        })
    }

    /** The store's imported bread reports as the server sends them: (the reports' JSON, Etag); (null, null) on failure. */
    fun getImportedBreadReports(context: Context, callback: (Pair<String?, String?>) -> Unit) {
        // Unlike fetchBreadReports, nothing is parsed or saved and a 404 is not treated
        // separately. The Etag is passed on even when the body is null.
        val service = ApiUtils(context, RequestType.DEFAULT).createSecondaryApi()
        val call = service?.getImportedBreadReports(
            Utilities.getVersionCode(context), AppPreferences.getInstance(context).storeNumber()
        )
        call?.enqueue(object : Callback<RetrofitResponse<String?>> {
            override fun onFailure(call: Call<RetrofitResponse<String?>>?, t: Throwable?) {
                callback(Pair(null, null))
            }

            override fun onResponse(call: Call<RetrofitResponse<String?>>?, response: Response<RetrofitResponse<String?>>?) {
                val body = if (response != null && response.isSuccessful) response.body()?.results else null
                callback(Pair(body, response?.headers()?.get("Etag")))
            }
        })
    }

    /** The file a LiveIQ report is saved under: its fileName for the current store. */
    fun buildLiveIqFileName(context: Context, report: BreadReportModel): String =
        report.fileName(DemoModeManager.getStoreGoOps(context))
}
