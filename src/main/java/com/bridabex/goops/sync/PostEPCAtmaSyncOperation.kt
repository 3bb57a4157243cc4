/*
 * Sends locally stored EPC records to the server in one request and records the outcome on those
 * rows. executeOperation first calls buildSyncPayload, which updates rows with
 * updateEPCStatus(0,2), reads them back with fetchAllSyncing, stamps them with one fresh request
 * id through updateRequestIds and builds a JSON body with one product per report id. The body goes
 * to EpcDataManager.syncEpc, and the result decides whether the same rows then get
 * updateEPCStatus(2,1) or (2,0). Failures also put a formatted message on state.errorMessage.
 */
package com.bridabex.goops.sync

import android.content.Context

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.google.gson.JsonPrimitive
import com.bridabex.goops.StringResources2
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.database.kiosk.dao.EPCDao
import com.bridabex.goops.manager.EpcDataManager
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.utilities.Utilities
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDateD
import com.bridabex.goops.utilities.reformatDate

import app.commission.AtmaCommissionHelper
import app.config.AppConstants

import java.net.URLEncoder
import java.util.UUID

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext

import org.json.JSONObject

import retrofit2.Response

/**
 * The constructor only forwards its arguments to SyncOperation, which supplies the context and
 * state used below.
 */
class PostEPCAtmaSyncOperation(
    context: Context,
    fullResponse: SyncState,
    coroutineScope: CoroutineScope,
    interruptFlowOnError: Boolean,
    runsInParallel: Boolean
) : SyncOperation(context, fullResponse, coroutineScope, interruptFlowOnError, runsInParallel) {

    private val database = AppDatabase.getAppDatabase(context)
    /**
     * Maximum number of EPC ids per updateRequestID call; for example, 1200 ids give three calls
     * of 500, 500 and 200.
     */
    private val batchSize = 500

    /**
     * Builds {requestId, products[]}, where each product has productId (the GTIN), fields and
     * identifiers. It also writes to the database before anything is sent: the status update and
     * the request id writes both happen here.
     */
    private fun buildSyncPayload(readPoint: String): JsonObject {
        val TAG = BackgroundNomeSyncOperation::class.java.simpleName
        AppLogger.logScreenEvent("Getting EPC reports...",TAG,"")
        var epcList = ArrayList<com.bridabex.goops.database.kiosk.EPC>()
        var epcReportings = ArrayList<EPCReporting>()
        val printReportsDao = database.printReportDao()
        val epcDao = database.epcDao()
        // Runs before fetchAllSyncing reads the rows. executeOperation later passes 2 as the first
        // argument to settle these same rows.
        epcDao.updateEPCStatus(0,2)
        epcList.addAll(epcDao.fetchAllSyncing())
        val epcLists = mutableListOf<EPC>()

        // One product is built per report id. For example, EPCs e1 and e2 under report A and e3
        // under report B give two products, with identifiers [e1, e2] and [e3].
        epcList.groupBy { it.reportId}.forEach {
            val epcIds = arrayListOf<String>()
            // groupBy only creates non-empty lists, so index 0 exists. GTIN, lot, packaging date,
            // commission JSON and request id are taken from this first row only, not from the
            // others in the group.
            val epcPack = it.value[0]
            // The expiry date comes from the print report. If findById finds nothing,
            // expirationDate stays null.
            val currentNomeReport = printReportsDao.findById(epcPack.reportId)
            it.value.forEach {
                epcIds.add(it.id)
            }
            epcReportings.add(
                EPCReporting(epcPack.requestId,
                    epcPack.gtin,
                    currentNomeReport?.expiryDate,
                    epcPack.reportId,
                    readPoint,
                    epcIds,
                    epcPack.lotNumber,
                    epcPack.packagingDate,
                    epcPack.commissionJson
                )
            )
            AppLogger.logMessage(
                "EPC ID: ${epcPack.id}\n" +
                        "Report ID: ${epcPack.reportId}" +
                        "GTIN: ${epcPack.gtin}\n" +
                        "Batch/Lot Number: ${epcPack.lotNumber}\n" +
                        "Packaging Date: ${epcPack.packagingDate}"
            )
            epcLists.add(epcPack)
        }
        val requestbody = JsonObject()
        // One UUID covers the whole request and is shared by every fetched row.
        val requestId = UUID.randomUUID().toString()
        val epcIdList = ArrayList<String>().apply { epcList.forEach { add(it.id) } }
        // Every fetched id is stamped, not only the first row of each group.
        updateRequestIds(epcIdList, requestId)
        val datalist = JsonArray()
        requestbody.addProperty("requestId", requestId)
        epcReportings.forEach {
            val products = JsonObject()
            val fields = JsonObject()
            // When commission JSON exists, its fields (minus auxiliary ones) replace lotNumber and
            // the dates entirely.
            if (!it.commissionJson.isNullOrEmpty()) {
                val commission =
                    AtmaCommissionHelper.withoutAuxiliaryFields(
                        JsonParser.parseString(it.commissionJson).asJsonObject
                    )
                for ((key, value) in commission.entrySet()) {
                    fields.add(key, value)
                }
            } else {
                fields.addProperty("lotNumber", it.lotNumber)
                // A non-blank packaging date is sent reformatted, and no expiration date is added.
                // Only when the packaging date is missing or blank does the print report's expiry
                // date go out instead.
                if (!it.packagingDate.isNullOrBlank()) {
                    fields.addProperty("packagingDate", it.packagingDate?.let { date -> reformatDate(date, AppConstants.DATE_FORMAT_YYYY_MM_DD) })
                } else {
                    fields.addProperty("expirationDate", it.expirationDate?.let { date -> formatDateD(date) })
                }
            }
            products.add("productId", JsonPrimitive(it.gtin))
            products.add("fields", fields)
            val identifiers = JsonArray()
            it.epcList.forEach { identifier -> identifiers.add(JsonPrimitive(identifier)) }
            products.add("identifiers", identifiers)
            datalist.add(products)
        }
        requestbody.add("products", datalist)
        AppLogger.logScreenEvent(
            "PostAtmaSyncStatus",
            "background operation",
            "rootObject $requestbody"
        )
        return requestbody

    }

    override suspend fun executeOperation() {
        // The device name is URL-encoded and used both inside the payload and as an argument to
        // syncEpc.
        val readPoint = withContext(Dispatchers.IO) {
            URLEncoder.encode(Utilities.getInstance().getDeviceName(false), "UTF-8")
        }
        val dataManager = EpcDataManager(context, database)
        val rootObject = buildSyncPayload(readPoint)
        val datalist = rootObject.getAsJsonArray("products")
        // No products means no rows were fetched, so no request is made and no status is changed.
        if((datalist?.size() ?: 0) == 0){
            return
        }
        val epcDao = database.epcDao()

        when (val result = dataManager.syncEpc(context, rootObject, readPoint)) {
            is ApiUtils.ApiResult.NetworkError -> {
                var logSyncResultMessage = PostSyncData::class.java.simpleName
                AppLogger.logScreenEvent(
                    "Syncing with server failed.",
                    logSyncResultMessage,
                    ""
                )
                // Passes the status codes of the earlier (0,2) call in reverse order, which
                // returns the rows to 0.
                epcDao.updateEPCStatus(2,0)
                val error = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.errorMessage = error
                state.successful = true
            }

            is ApiUtils.ApiResult.GenericError -> {
                // Handled the same way as a network error: the same status reset and the same
                // message format.
                var logSyncResultMessage = PostSyncData::class.java.simpleName
                AppLogger.logScreenEvent(
                    "Syncing with server failed.",
                    logSyncResultMessage,
                    ""
                )
                epcDao.updateEPCStatus(2,0)
                val error = String.format(context.getString(StringResources2.error_s), result.exception.message)
                state.errorMessage = error
                state.successful = true
            }

            is ApiUtils.ApiResult.Success<*> -> {
                // Only a Retrofit Response is expected here. A null value matches no branch below,
                // so the rows keep their status.
                val response = result.value as Response<*>?
                if (response != null) {
                    if (response.isSuccessful) {
                        var logSyncResultMessage = PostSyncData::class.java.simpleName
                        AppLogger.logScreenEvent(
                            "Syncing with server succeeded.",
                            logSyncResultMessage,
                            ""
                        )
                        // Only a successful HTTP response moves the rows to status 1.
                        epcDao.updateEPCStatus(2,1)
                    } else {
                        // The error body can only be consumed once
                        val errorBody = response.errorBody()?.string() ?: ""
                        var message: String = errorBody
                        // If the body is not JSON shaped as results.errors[0].message, the message
                        // stays as the raw error body.
                        try {
                            // For a body like {"results":{"errors":[{"message":"Bad lot"}]}}, the
                            // message becomes "Bad lot".
                            val jsonObject = JSONObject(errorBody)
                            val objectError = jsonObject.get("results") as? JSONObject
                            val array = objectError?.getJSONArray("errors")
                            val errorData = (array?.get(0) as? JSONObject)
                            if (errorData != null) {
                                errorData.get("message")?.let { message = it.toString() }
                            }
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                        // A 400 only adds an extra log line. Every unsuccessful code resets the
                        // rows and sets the error message below.
                        if (response.code() == 400){
                            var logSyncResultMessage = PostSyncData::class.java.simpleName
                            AppLogger.logScreenEvent(
                                "Sync with server completed with statusCode 400: $message",
                                logSyncResultMessage,
                                ""
                            )
                        }
                        epcDao.updateEPCStatus(2,0)
                        state.errorMessage = String.format(context.getString(StringResources2.error_s), message)
                        state.successful = true
                    }
                }
            }
            else -> {
                // Any other result type still resets the rows with (2,0), but sets no error
                // message.
                epcDao.updateEPCStatus(2,0)
            }
        }
    }
    /**
     * Writes requestId onto each given EPC id, with one DAO call per chunk of batchSize ids.
     */
    fun updateRequestIds(epcList: List<String>, requestId: String) {
        val epcDao = database.epcDao()
        // An empty list means no DAO calls are made and nothing is logged.
        if(epcList.isEmpty()) return
        // Request ids are written in batches of batchSize ids
        val batches = epcList.chunked(batchSize)
        AppLogger.logScreenEvent("print report ids to be synced : ${batches.joinToString(",")}",PostEPCAtmaSyncOperation::class.java.simpleName, "list size: ${epcList.size}")
        batches.forEach { batch ->
            epcDao.updateRequestID(
                batch,
                requestId
            )
        }
    }
}
