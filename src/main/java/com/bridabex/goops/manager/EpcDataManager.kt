/*
 * Wraps the server calls that encode, generate and sync EPCs, and records sync outcomes in the
 * local EPC table. Each network method builds an ApiUtils client, runs the Retrofit call through
 * safeApiCall on the IO dispatcher, and maps the returned ApiResult variant (cancelled, generic
 * error, network error or success) onto its own result type, posting a MainBus message on failure.
 * On the success branch the code checks for HTTP 200 and unwraps the RetrofitResponse results.
 * saveEpcResponse takes a sync response, stamps each listed item with a numeric status through
 * markSyncStatus, and then stores the ETag in shared preferences.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.util.Log
import app.bus.MainBus
import app.events.MessageHolder
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.database.kiosk.dao.EPCDao
import com.bridabex.goops.entity.RetrofitResponse
import com.bridabex.goops.epcgenerator.DSGTINPlusComponents
import com.bridabex.goops.nome.models.EPCGeneratedError
import com.bridabex.goops.nome.models.EPCGeneratedResult
import com.bridabex.goops.nome.models.EPCResponse
import com.bridabex.goops.nome.models.EPCResult
import com.bridabex.goops.nome.models.EPCResultWrapper
import com.bridabex.goops.nome.models.EncodeEPCResponseResult
import com.bridabex.goops.nome.models.GeneratedEPCResponse
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.server.GoopsApi
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.RequestType
import com.bridabex.goops.sync.PostSyncData
import com.bridabex.goops.utilities.Utilities
import kotlinx.coroutines.Dispatchers
import retrofit2.Response
import java.lang.reflect.Type
import java.net.HttpURLConnection
import java.util.concurrent.TimeUnit

/**
 * The constructor's context is a plain parameter, not a property, so the context and
 * sharedPreferences used in the methods below are the members inherited from PortalDataManager.
 */
class EpcDataManager(context: Context, appDatabase: AppDatabase) :
    PortalDataManager(context, appDatabase) {
    private val ioDispatcher2 = Dispatchers.IO
    /**
     * Obtained from AppDatabase.getAppDatabase(context) rather than from the appDatabase
     * constructor argument.
     */
    private val epcDao: EPCDao = AppDatabase.getAppDatabase(context).epcDao()

    /**
     * Looks up the given ids in batches of ten and sets atmaSyncStatus only on rows whose status
     * differs. All changed rows are then written in one updateAll call. For example, 25 ids cause
     * three fetches (10, 10 and 5), and rows already at the target status are left out of the
     * update.
     */
    private fun markSyncStatus(
        items: ArrayList<String>,
        status: Int
    ) {
        // An empty list returns here, so no DAO call is made.
        if (items.isEmpty()) {
            return
        }
        val updatedItems = ArrayList<EPC>()
        for (batch in items.chunked(10)) {
            // The chunk is copied into an ArrayList for the DAO call. A null result means nothing
            // is updated for that batch.
            val epcs = epcDao.fetchAllEpc(ArrayList(batch))
            if (epcs != null) {
                for (epc in epcs) {
                    // A row with no status yet counts as different, so newly stored rows are
                    // always stamped.
                    if (epc.atmaSyncStatus == null || epc.atmaSyncStatus != status) {
                        epc.atmaSyncStatus = status
                        // Each status change also resets deviceSyncStatus to 0.
                        epc.deviceSyncStatus = 0
                        updatedItems.add(epc)
                    }
                }
            }
        }
        // The list can be empty when every row already had the target status. It is still passed
        // to updateAll.
        epcDao.updateAll(updatedItems)
    }

    /**
     * The cutoff is seven days before now, that is the current time minus 604,800,000 ms. The
     * result type is whatever getOldestUnprocessedEPC returns.
     */
    suspend fun fetchOldestUnprocessedEpc() =
        AppDatabase.getAppDatabase(context).epcDao()
            .getOldestUnprocessedEPC(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7L))

    /**
     * Posts the batch JSON together with the app version code and readPoint, and returns the raw
     * ApiResult typed as Any. Callers must check which variant they got. If createPrimaryApi
     * yields null, the call block evaluates to null.
     */
    suspend fun syncEpc(context: Context, json: JsonObject?, readPoint: String): Any {
        val tag: String = PostSyncData::class.java.simpleName
        AppLogger.logScreenEvent("Syncing with server...", tag, "")
        val apiUtils = ApiUtils(context, RequestType.DEFAULT)
        val api = apiUtils.createPrimaryApi()

        return ApiUtils.safeApiCall(ioDispatcher2) {
            api?.postCommissioningItemsBatch(
                Utilities.getVersionCode(context),
                readPoint,
                json
            )
        }
    }

    /**
     * Asks the server to encode EPCs from the given components. The result is Success with the
     * returned ids only when the HTTP code is 200 and the body carries an ids list. A cancellation
     * gives EPCCancelledError so callers can tell it apart from the EPCError used for every other
     * outcome.
     */
    suspend fun encodeEpcFromAtma(components: DSGTINPlusComponents?): EPCResultWrapper {
        val TAG: String = PortalDataManager::class.java.simpleName

        AppLogger.logScreenEvent("Encoding EPC From atma in progress...", TAG, "")
        var apiUtils: ApiUtils = ApiUtils(context, RequestType.DEFAULT, 20L)

        var api: GoopsApi? = apiUtils.createPrimaryApi()

        var result: ApiUtils.ApiResult<Response<RetrofitResponse<EncodeEPCResponseResult>>?> =
            ApiUtils.safeApiCall(Dispatchers.IO) {
                // When no store number is available, an empty string is sent in its place.
                api?.requestEpcEncoding(
                    DemoModeManager.getStoreNumber(context) ?: "",
                    buildEncodeEpcJson(components)
                )
            }

        when (result) {
            is ApiUtils.ApiResult.CancellationError -> {
                MainBus.instance?.post(MessageHolder("Encoding EPC Cancelled"));
                return EPCResultWrapper.EPCCancelledError()
            }

            is ApiUtils.ApiResult.GenericError -> {
                MainBus.instance?.post(MessageHolder("Encoding EPC GenericError"))
                return EPCResultWrapper.EPCError()
            }

            is ApiUtils.ApiResult.NetworkError -> {
                // A network failure is logged, its stack trace is printed, and it maps to the same
                // EPCError as a generic error.
                Log.i("Encoding EPC", "failure internet connection")
                (result as ApiUtils.ApiResult.NetworkError).exception.printStackTrace()
                AppLogger.logScreenEvent(
                    "EPC Encoding failed",
                    TAG, Unit.toString()
                )
                MainBus.instance?.post(MessageHolder("Encoding EPC failed"))
                return EPCResultWrapper.EPCError()
            }

            is ApiUtils.ApiResult.Success -> {
                val response: Response<RetrofitResponse<EncodeEPCResponseResult>>? =
                    (result as ApiUtils.ApiResult.Success<Response<RetrofitResponse<EncodeEPCResponseResult>>?>).value
                AppLogger.logMessage("Encode EPC ATMA - header: " + response?.message())
                // A null response has a null code, so it fails this check just as a non-200 code
                // does.
                if (response?.code() == HttpURLConnection.HTTP_OK) {
                    AppLogger.logScreenEvent(
                        "Encode EPC - response code 200",
                        TAG, ""
                    )
                    // The joined string is built only for the log line. The ids list itself is
                    // read again below.
                    val id: String? =
                        response.body()?.results?.ids?.joinToString(",")
                    AppLogger.logScreenEvent("EPCs from atma = $id", TAG, "")

                    val ids = response.body()?.results?.ids
                    return if (ids != null) {
                        EPCResultWrapper.Success(ids)
                    } else {
                        EPCResultWrapper.EPCError()
                    }
                }
            }
        }
        // Reached when the response is null or its code is not 200.
        return EPCResultWrapper.EPCError()
    }

    /**
     * Requests count new EPC identifiers for a GTIN and filter value. On HTTP 200 the body's
     * results are wrapped in EPCGeneratedResult. On any other code the error body is parsed so
     * that the first server error's message and code reach the caller. Cancelled and failed
     * outcomes use the canceled and failed flags.
     */
    suspend fun generateEpcFromAtma(gtin: String?, count: Int?, filterValue: Int?): EPCGeneratedResult {
        val TAG: String = PortalDataManager::class.java.simpleName

        AppLogger.logScreenEvent("Fetching EPC From atma in progress...", TAG, "")
        var apiUtils: ApiUtils = ApiUtils(context, RequestType.DEFAULT, 20L)

        var api: GoopsApi? = apiUtils.createPrimaryApi()

        var result: ApiUtils.ApiResult<Response<RetrofitResponse<GeneratedEPCResponse>>?> =
            ApiUtils.safeApiCall(Dispatchers.IO) {
                api?.generateEpcIdentifiers(
                    DemoModeManager.getStoreNumber(context) ?: "",
                    buildGenerateEpcJson(gtin, count, filterValue)
                )
            }

        when (result) {
            is ApiUtils.ApiResult.CancellationError -> {
                MainBus.instance?.post(MessageHolder("Fetching EPC Cancelled"));
                return EPCGeneratedResult(canceled = true)
            }

            is ApiUtils.ApiResult.GenericError -> {
                MainBus.instance?.post(MessageHolder("Fetching EPC GenericError"))
                return EPCGeneratedResult(failed = true)
            }

            is ApiUtils.ApiResult.NetworkError -> {
                Log.i("EPC sync", "failure internet connection")
                (result as ApiUtils.ApiResult.NetworkError).exception.printStackTrace()
                AppLogger.logScreenEvent(
                    "EPC sync failed",
                    TAG, Unit.toString()
                )
                MainBus.instance?.post(MessageHolder("Fetching EPC failed"))
                return EPCGeneratedResult(failed = true)
            }

            is ApiUtils.ApiResult.Success -> {
                val response: Response<RetrofitResponse<GeneratedEPCResponse>>? =
                    (result as ApiUtils.ApiResult.Success<Response<RetrofitResponse<GeneratedEPCResponse>>?>).value
                AppLogger.logMessage("Generate EPC ATMA - header: " + response?.message())
                if (response?.code() == HttpURLConnection.HTTP_OK) {
                    AppLogger.logScreenEvent(
                        "Fetching EPC - response code 200",
                        TAG, ""
                    )
                    val epcs = response.body()?.results?.epcs
                    AppLogger.logScreenEvent("EPCs from atma = $epcs", TAG, "")
                    // A 200 response with no body is still reported as failed.
                    return response.body()
                        ?.let { EPCGeneratedResult(epcResponse = it.results) }
                        ?: EPCGeneratedResult(failed = true)
                } else {
                    AppLogger.logScreenEvent(
                        "Fetching EPC - " + response?.code(),
                        TAG, ""
                    )
                    // The TypeToken captures the full generic type, so Gson can rebuild the nested
                    // RetrofitResponse from the error body.
                    val type: Type =
                        object : TypeToken<RetrofitResponse<GeneratedEPCResponse>>() {
                        }.getType()
                    // Any exception while reading or parsing the error body gives null, which
                    // falls back to a plain failure without a message.
                    val errorResonse: RetrofitResponse<GeneratedEPCResponse>? = try {
                        Gson().fromJson<RetrofitResponse<GeneratedEPCResponse>?>(
                            response?.errorBody()?.string(),
                            type
                        )
                    } catch (e: Exception) {
                        null
                    }
                    if (errorResonse != null) {
                        // Only the first error is reported. If the errors list is null or empty,
                        // the result is failed with a null message and code.
                        val firstError: EPCGeneratedError? = errorResonse.results?.errors?.firstOrNull()
                        return EPCGeneratedResult(
                            failed = true,
                            errorMessage = firstError?.message,
                            errorCode = firstError?.code
                        )
                    } else {
                        return EPCGeneratedResult(failed = true)
                    }
                }
            }
        }
    }

    /**
     * Queries commissioning items from the given epoch date. The Long is sent as its string form,
     * so a null argument is sent as the text "null". On success it returns the body's results
     * together with the response ETag, ready for saveEpcResponse.
     */
    suspend fun getEpc(oldestUnprocessedDate: Long?) : EPCResult {
        val TAG: String = PortalDataManager::class.java.simpleName

        AppLogger.logScreenEvent("Syncing in progress...", TAG, "")
        var apiUtils: ApiUtils = ApiUtils(context, RequestType.DEFAULT)

        var api: GoopsApi? = apiUtils.createPrimaryApi()

        var result: ApiUtils.ApiResult<Response<RetrofitResponse<EPCResponse>>?> =
            ApiUtils.safeApiCall(Dispatchers.IO) {
                api?.queryCommissioningItems(
                    buildEpochDateJson(oldestUnprocessedDate.toString())
                )
            }

        when (result) {
            is ApiUtils.ApiResult.CancellationError -> {
                MainBus.instance?.post(MessageHolder("EPC sync Cancelled"));
                return EPCResult(canceled = true)
            }

            is ApiUtils.ApiResult.GenericError -> {
                MainBus.instance?.post(MessageHolder("EPC sync GenericError"))
                return EPCResult(failed = true)
            }

            is ApiUtils.ApiResult.NetworkError -> {
                Log.i("EPC sync", "failure internet connection")
                (result as ApiUtils.ApiResult.NetworkError).exception.printStackTrace()
                AppLogger.logScreenEvent(
                    "EPC sync failed",
                    TAG, Unit.toString()
                )
                MainBus.instance?.post(MessageHolder("EPC sync failed"))
                return EPCResult(failed = true)
            }

            is ApiUtils.ApiResult.Success -> {
                val response: Response<RetrofitResponse<EPCResponse>>? =
                    (result as ApiUtils.ApiResult.Success<Response<RetrofitResponse<EPCResponse>>?>).value
                // The ETag header is read at this point but returned only on the 200 path.
                val eTag: String? = response?.headers()?.get("Etag")
                AppLogger.logMessage("Sync - header: " + response?.message())
                // The error code comes from the body's first error, not the HTTP status. A body
                // error of 500 or 400 therefore takes precedence even when the HTTP code is 200. A
                // null body gives a null code, which goes to the else branch.
                val errorCode: Int? = response?.body()?.results?.errors?.firstOrNull()?.code
                when (errorCode) {
                    500 -> {
                        MainBus.instance?.post(MessageHolder("EPC sync -INVALID DATE AND TIME"))
                        AppLogger.logScreenEvent(
                            "EPC sync - INVALID DATE AND TIME",
                            TAG, "response code = 500"
                        )
                        // This case returns an empty message, while the 400 case below returns the
                        // localized invalid-entry string.
                        return EPCResult(failed = true, errorMessage = "")
                    }

                    400 -> {
                        MainBus.instance?.post(MessageHolder("EPC sync - invalid parameters"))
                        AppLogger.logScreenEvent(
                            "EPC sync - invalid parameters",
                            TAG, "response code = 400"
                        )
                        return EPCResult(
                            failed = true,
                            errorMessage = context.getString(StringResources2.invalid_entry)
                        )
                    }

                    else -> {
                        if (response?.code() == HttpURLConnection.HTTP_OK) {
                            AppLogger.logScreenEvent(
                                "EPC sync - response code 200",
                                TAG, ""
                            )
                            AppLogger.logScreenEvent("eTag = $eTag", TAG, "")
                            val body = response.body()
                            if (body != null) {
                                return EPCResult(epcResponse = body.results, etag = eTag)
                            } else {
                                return EPCResult(failed = true)
                            }
                        } else {
                            // A non-200 code with no recognised body error ends here as a plain
                            // failure.
                            return EPCResult(failed = true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Applies each server list in a fixed order: inserted 0, missing master data 4, failed 2,
     * invalid 3, already existing 1. Because every call re-reads the rows, an id present in two
     * lists ends with the later status. For example, an id in both insertedItems and
     * alreadyExistingItems ends at 1. Any exception returns false, but statuses written by earlier
     * calls stay written.
     */
    fun saveEpcResponse(epcResponse: EPCResponse, eTag: String?): Boolean {
        AppLogger.logScreenEvent("Saving EPC data", EpcDataManager::class.java.simpleName, "")
        // Sync status codes: 0 inserted, 1 already existing, 2 failed, 3 invalid, 4 missing master data
        try {
            if (epcResponse.insertedItems != null) {
                markSyncStatus(epcResponse.insertedItems, 0)
            }
            if (epcResponse.missingMasterDataItems != null) {
                markSyncStatus(
                    epcResponse.missingMasterDataItems,
                    4
                )
            }
            if (epcResponse.failedItems != null) {
                markSyncStatus(epcResponse.failedItems, 2)
            }
            if (epcResponse.invalidItems != null) {
                markSyncStatus(epcResponse.invalidItems, 3)
            }
            if (epcResponse.alreadyExistingItems != null) {
                markSyncStatus(
                    epcResponse.alreadyExistingItems,
                    1
                )
            }
            // The ETag is stored last, so an exception in any status update leaves the previously
            // saved ETag unchanged.
            if (eTag != null) {
                sharedPreferences.setEpcEtag(eTag)
            }
            return true
        } catch (e: Exception) {
            return false
        }
    }

    companion object {
        /**
         * Gson's addProperty stores a null value as JSON null. The core fields are therefore
         * always present, even when the components are null. batchLot and weightUnit are added
         * only when non-null and non-empty, and weight only when non-null, converted to a double.
         */
        fun buildEncodeEpcJson(dsgtinPlusComponents: DSGTINPlusComponents?): JsonObject {
            val encodeJson: JsonObject = JsonObject()
            encodeJson.addProperty("codingType", dsgtinPlusComponents?.codingType)
            encodeJson.addProperty("count", dsgtinPlusComponents?.count)
            encodeJson.addProperty("gtin", dsgtinPlusComponents?.gtin)
            encodeJson.addProperty("filterValue", dsgtinPlusComponents?.filterValue)
            if (dsgtinPlusComponents?.batchLot != null && dsgtinPlusComponents.batchLot!!.length > 0) {
                encodeJson.addProperty("batchLot", dsgtinPlusComponents.batchLot)
            }
            encodeJson.addProperty("date", dsgtinPlusComponents?.date)
            encodeJson.addProperty("dateType", dsgtinPlusComponents?.dateType)
            if (dsgtinPlusComponents?.weightUnit != null && dsgtinPlusComponents.weightUnit!!.length > 0) {
                encodeJson.addProperty("weightUnit", dsgtinPlusComponents.weightUnit)
            }
            if (dsgtinPlusComponents?.weight != null) {
                encodeJson.addProperty("weight", dsgtinPlusComponents.weight!!.toDouble())
            }
            AppLogger.logMessage("[EncodeEPCATMAJson]: $encodeJson")
            return encodeJson
        }
    }

    /**
     * Wraps the date string under the key epochDate and logs the JSON before returning it.
     */
    private fun buildEpochDateJson(
        epochDate: String
    ): JsonObject {
        val epochDateJson = JsonObject()
        epochDateJson.addProperty("epochDate", epochDate)
        AppLogger.logMessage("[EPCEpochDateAssignToJson]: $epochDateJson")
        return epochDateJson
    }

    /**
     * Null arguments are written as JSON null values, not left out.
     */
    private fun buildGenerateEpcJson(
        gtin: String?,
        count: Int?,
        filterValue: Int?
    ): JsonObject {
        val generateEpcIdentifiersJson = JsonObject()
        generateEpcIdentifiersJson.addProperty("gtin", gtin)
        generateEpcIdentifiersJson.addProperty("count", count)
        generateEpcIdentifiersJson.addProperty("filterValue", filterValue)
        AppLogger.logMessage("[GenerateEPCATMAJson]: $generateEpcIdentifiersJson")
        return generateEpcIdentifiersJson
    }
}
