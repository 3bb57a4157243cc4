/*
 * Fills and queries the gCPDao table of company prefix lengths. Rows come from one of two sources.
 * The bundled asset is inserted only while the table is empty. A Retrofit download has its body
 * checked as JSON by RetrofitJsonCallback, is parsed by Gson into GS1CompanyPrefixJson, and
 * replaces every old row. Database writes run through the Utilities background helpers and report
 * back through callbacks. getCompanyPrefixLength queries on the caller's thread, and
 * SGTIN96Encoder.encode uses it to find where the company prefix ends.
 */
package com.bridabex.goops.epcgenerator

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.JsonFileManager
import com.bridabex.goops.utilities.Utilities
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

//
// This file loads the GCP prefix json file and provides methods
// to store the json data in the database
//

object GS1CompanyPrefix {
    /**
     * Retrofit requires a base URL; the file path below is passed to downloadFile and resolved
     * against it.
     */
    private const val GS1_COMPANY_PREFIX_BASE_URL = "https://www.gs1.org/sites/default/"
    private const val GS1_COMPANY_PREFIX_FILE_URL = "files/docs/gcp_length/gcpprefixformatlist.json"
    private const val FILE_NAME = "GS1CompanyPrefix.json"

    /**
     * A valid JSON body gives Success with the text re-serialized through JSONObject. A
     * transport failure gives Error.
     */
    private fun fetchJson(callback: (EpcEncodeResult) -> Unit) {
        // A new Retrofit instance is built on every fetch; nothing is kept between downloads.
        val callResult = Retrofit.Builder()
            .baseUrl(GS1_COMPANY_PREFIX_BASE_URL)
            .addConverterFactory(GsonConverterFactory.create())
            .build()

        // enqueue returns at once, and the outcome reaches callback later through
        // RetrofitJsonCallback.
        callResult.create(FileDownloadApi::class.java).downloadFile(GS1_COMPANY_PREFIX_FILE_URL)
            .enqueue(RetrofitJsonCallback(callback))
    }

    /**
     * Passes false to callback when the fetch yields anything other than Success; otherwise it
     * passes true once the background block finishes.
     */
    fun downloadJsonAndSave(callback: (Boolean) -> Unit) {
        fetchJson {
            if (it is EpcEncodeResult.Success) {
                Utilities.runInBackground(
                    function = {
                        val result = it.jsonString
                        if (result != null) {
                            // No Context is passed in, so the application context is used to open
                            // the database.
                            val context = SubWayApplication.getAppContext()
                            val db = AppDatabase.getAppDatabase(context)

                            val rspObj = Gson().fromJson<GS1CompanyPrefixJson>(
                                result,
                                object : TypeToken<GS1CompanyPrefixJson>() {}.type
                            )

                            // An empty entry list leaves the stored rows as they are instead of
                            // clearing the table.
                            if (rspObj.list.entries.isNotEmpty()) {
                                // Deleting before inserting leaves the table holding exactly the
                                // downloaded entries.
                                db.gCPDao().deleteAll()
                                db.gCPDao().insertAll(rspObj.list.entries)
                            }

                        }
                    },
                    onComplete = {
                        callback(true)
                    }
                )
            }
            else {
                callback(false)
            }
        }
    }

    /**
     * The background lambda returns true when the table already had data or rows were inserted. It
     * returns false when the asset text was null or empty, or when it listed no entries.
     */
    fun fillBuiltInJsonFileInDb(context: Context, callback: (Boolean) -> Unit) {
        Utilities.runInBackgroundForResult(
            function = {
                var recordUpdated = true
                val db = AppDatabase.getAppDatabase(context)

                val dao = db.gCPDao()
                if (!dao.hasData()) {
                    callback(true)
                    val fileContent = JsonFileManager.readAssetFile("GS1CompanyPrefix.json", context)
                    if (fileContent != null && fileContent.isNotEmpty()) {
                        val rspObj = Gson().fromJson<GS1CompanyPrefixJson>(
                            fileContent,
                            object : TypeToken<GS1CompanyPrefixJson>() {}.type
                        )

                        // For example, 1,200 entries are inserted as batches of 500, 500 and 200.
                        if (rspObj.list.entries.isNotEmpty()) {
                            // insert in batches of 500 entries
                            rspObj.list.entries.chunked(500) { batch ->
                                dao.insertAll(batch)
                            }
                        } else {
                            recordUpdated = false
                        }
                    } else {
                        recordUpdated = false
                    }
                }

                return@runInBackgroundForResult recordUpdated
            },
            onResult = { _, _ ->
                callback(false)
            }
        )

    }

    /**
     * return the company prefix length
     */
    fun getCompanyPrefixLength(context: Context, value: String): Int? {
        // Queries on the calling thread and returns null when getPrefix finds no row for value;
        // encode turns that null into INVALID_COMPANY_PREFIX.
        val db = AppDatabase.getAppDatabase(context)
        val dao = db.gCPDao()
        val result = dao.getPrefix(value)
        return result?.gcpLength
    }

    /**
     * Turns Retrofit's two callback methods into one EpcEncodeResult callback.
     */
    private class RetrofitJsonCallback(
        private val callback: (EpcEncodeResult) -> Unit
    ) : Callback<ResponseBody?> {
        override fun onFailure(call: Call<ResponseBody?>, call1: Throwable) {
            // A failure with no message is reported as an Error with an empty string.
            callback(EpcEncodeResult.Error(call1.message ?: ""))
        }

        override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
            // Retrofit gives a null body for unsuccessful responses, which become an Error
            // carrying the HTTP status code as text, such as "404".
            val body = response.body()
            body?.let {
                // string() reads the whole body into memory and can be called only once per
                // response.
                val result = it.string()
                // Text that does not parse as a JSON object is reported as an Error with an
                // empty message.
                result?.let { rsp ->
                    try {
                        // Parsing and then re-serializing confirms the text is a single JSON
                        // object and compacts it; a top-level array or plain text throws into the
                        // catch.
                        val originalJson = JSONObject(rsp)
                        callback(EpcEncodeResult.Success(originalJson.toString()))
                    } catch (e: Exception) {
                        callback(EpcEncodeResult.Error(""))
                    }
                }
            } ?: callback(EpcEncodeResult.Error(response.code().toString()))
        }
    }
}
