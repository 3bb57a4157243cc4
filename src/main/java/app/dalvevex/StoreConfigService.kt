/*
 * Fetches store settings and valid temperature ranges over a REST client and turns the JSON
 * replies into product program maps and ValidRange lists. Instances must come from create(), which
 * sets the base URL, the saved token and storeApi before any fetch. fetchStoreSettings goes
 * through the overridden fetchSettings with type "store", and ProgramsCallback parses the products
 * array. fetchProgramSettings calls a second endpoint and hands the body to parseValidRanges. On
 * an error or an unusable response, both paths give the caller an empty collection.
 */
package app.dalvevex

import android.content.Context
import com.bridabex.goops.subventory.services.ApiService
import com.bridabex.goops.subventory.services.ResponseCallback
import com.bridabex.goops.subventory.services.RestServiceClient
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.DateHelper
import com.bridabex.goops.subventory.utilities.JsonHelper
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.subventory.utilities.TokenStore
import java.util.Date
import java.util.HashMap
import org.json.JSONArray
import settings.SettingsService

class StoreConfigService : SettingsService() {

    /**
     * Set only in create(); on an instance built with the bare constructor, every fetch throws at
     * storeApi!!.
     */
    private var storeApi: StoreApi? = null
    private var baseUrl: String = ""
    /**
     * Read once in create() and sent with every request, so this instance keeps that token value.
     */
    private var authToken: String = ""

    companion object {
        fun create(context: Context): StoreConfigService {
            val service = StoreConfigService()

            // The base URL is the "orders" orders URL with "SubTempService/" appended.
            service.baseUrl = ApiService.getOrdersUrl(context, "orders") +
                    "SubTempService/"

            service.authToken = TokenStore.loadSubventoryToken(context).tokenValue

            val retrofit = RestServiceClient.createService(
                context, service.baseUrl,
                "application/json", RequestType.DEFAULT)
            service.storeApi = retrofit.create(StoreApi::class.java)
            return service
        }
    }

    /**
     * Builds query parameters from the debug flag, the optional dates, the required type and a
     * fixed app name, then calls getSettings with the store number and token.
     */
    override fun fetchSettings(
        context: Context?,
        storeNumber: String?,
        storeSettingsDate: Date?,
        accountSettingsDate: Date?,
        type: String?,
        completion: ResponseCallback?,
    ) {
        val params = RestServiceClient.addDebugFlag(context, HashMap<String, Any>())
        // Each date is sent only when given, in ISO 8601 form, so fetchStoreSettings, which passes
        // nulls, sends neither.
        if (storeSettingsDate != null) {
            params!!["storeSettingsDate"] =
                DateHelper.formatIso8601(storeSettingsDate)
        }
        if (accountSettingsDate != null) {
            params!!["accountSettingsDate"] =
                DateHelper.formatIso8601(accountSettingsDate)
        }
        // type is required; a null type throws here before any request is made.
        params!!["type"] = type!!
        params["appName"] = "SubTemp"
        AppLogger.logMessage("params: " + params)
        val call = storeApi!!.getSettings(storeNumber, authToken, params as Map<String, Any?>)
        RestServiceClient.executeDefaultCall(call, completion)
    }

    /**
     * Asks for "store" settings with no dates and wraps the completion in ProgramsCallback, so the
     * caller gets a map keyed by product key.
     */
    fun fetchStoreSettings(
        context: Context,
        storeNumber: String,
        completion: (Map<String, ProductPrograms>) -> Unit,
    ) {
        val callback = ProgramsCallback(completion)
        fetchSettings(context, storeNumber, null, null, "store",
            callback)
    }

    /**
     * A null array gives null rather than an empty list; otherwise each element goes through
     * optString, so [1, "a"] becomes ["1", "a"].
     */
    fun JSONArray?.toStringList(): List<String>? {
        if (this == null) {
            return null
        }
        val result = mutableListOf<String>()
        for (i in 0 until length()) {
            result.add(optString(i))
        }
        return result
    }

    /* The response has an additional products array. Pull it out and return it as a map of
    * ProductPrograms.
    * */
    private inner class ProgramsCallback(
        private val completion: (Map<String, ProductPrograms>) -> Unit,
    ) : ResponseCallback() {
        /**
         * Walks storeSettings.products, skipping entries that are not objects or have no "key",
         * and products with neither program array. A later duplicate key overwrites an earlier
         * one. For [{key:"A", enabledPrograms:["Hot"]}, {key:"B"}] the map is {A: enabled [Hot],
         * disabled null}.
         */
        override fun onResult(result: Any?, error: Any?) {
            val mapResult = HashMap<String, ProductPrograms>()
            // FIXME: what about errors?
            if (error != null) {
                // The error is dropped: the caller only sees an empty map.
                completion(mapResult)
                return
            }
            // The result must be the body string or null; a null or unparsable body reaches
            // completion as an empty map.
            val data = JsonHelper.parseObject(result as String?)
            if (data != null) {
                val storeSettings = data.optJSONObject("storeSettings")
                val products: JSONArray? = storeSettings?.optJSONArray("products")
                if (storeSettings != null && products != null) {
                    for (i in 0 until products.length()) {
                        val product = products.optJSONObject(i) ?: continue
                        val key = product.optStringOrNull("key") ?: continue
                        val enabledWorkflows = product.optJSONArray("enabledPrograms")
                        val disabledWorkflows = product.optJSONArray("disabledPrograms")
                        if (enabledWorkflows != null || disabledWorkflows != null) {
                            val programs = ProductPrograms(key, enabledWorkflows.toStringList(),
                                disabledWorkflows.toStringList())
                            mapResult[key] = programs
                        }
                    }
                }
            }
            completion(mapResult)
        }
    }

    /**
     * Sends only the debug flag parameters, with no type or app name, and passes the raw result to
     * parseValidRanges.
     */
    fun fetchProgramSettings(
        context: Context,
        storeNumber: String,
        completion: (List<ValidRange>) -> Unit,
    ) {
        val params = RestServiceClient.addDebugFlag(context, HashMap<String, Any?>())
        val call = storeApi!!.getProgramSettings(storeNumber, authToken, params as Map<String, Any?>)
        RestServiceClient.executeDefaultCall(call, object : ResponseCallback() {
            override fun onResult(result: Any?, error: Any?) {
                parseValidRanges(result, error, completion)
            }
        })
    }

    /**
     * Expects {"status":"success","result":{"validRanges":{"ranges":[...]}}}. Each range goes
     * through updateFromJson, and entries missing key, program or unitOfMeasure are skipped. Any
     * other failure is logged and falls through to a single empty-list callback.
     */
    private fun parseValidRanges (
        result: Any?,
        error: Any?,
        callback: (List<ValidRange>) -> Unit,
    ) {
        if (error != null) {
            AppLogger.logMessage("Error getting valid ranges for store.")
        } else {
            // The result is cast to a non-null String, so a null result with no error throws here.
            val data = JsonHelper.parseObject(result as String)
            if (data != null) {
                if (data.optString("status") == "success") {
                    val resultObj = data.optJSONObject("result")
                    val validRanges = resultObj?.optJSONObject("validRanges")
                    val ranges = validRanges?.optJSONArray("ranges")
                    if (ranges != null) {
                        val rangeGetRanges = mutableListOf<ValidRange>()
                        for (i in 0 until ranges.length()) {
                            val rangeJson = ranges.optJSONObject(i)
                            val valid_temp = ValidRange()
                            // Each entry must be a JSON object: otherwise optJSONObject gives null
                            // and the !! throws.
                            val valid = valid_temp.updateFromJson(rangeJson!!) ?: continue
                            rangeGetRanges.add(valid)
                        }
                        callback(rangeGetRanges)
                        // This return is what stops the empty-list fallback below from firing the
                        // callback a second time.
                        return
                    } else {
                        AppLogger.logMessage("Error getting valid ranges for store.")
                    }
                } else {
                    AppLogger.logMessage("Error getting valid ranges for store.")
                }
            } else {
                AppLogger.logMessage("Unable to parse response string into JSONObject")
            }
        }
        // If anything goes wrong just return empty list.
        callback(mutableListOf<ValidRange>())
    }

}
