/*
 * Pushes locally stored report rows to the server in three separate flows: combined print, media,
 * user, preset and EPC reporting; pricing reports; and pricing scan reports. Each flow first moves
 * rows from sync state 0 to 2 through the DAOs. It then builds a Gson JsonObject from every row
 * now at state 2, splits it into request bodies of at most 1000 entries, and posts the bodies one
 * after another with a Bearer token and the device serial number. Ids found in an accepted body
 * move from 2 to 1, while a failed body moves whatever is still at 2 back to 0 and ends the run.
 * hasUnsyncedData reports whether any DAO, or else the checklist module, still has pending data.
 */
package com.bridabex.goops.repository

import app.account.DeviceIdentity
import android.util.Log
import androidx.lifecycle.LiveData
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bridabex.checklist.ChecklistModule
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.manager.PricingDataManager
import com.bridabex.goops.nome.models.MediaReportEntity
import com.bridabex.goops.nome.models.PricingReportEntity
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.nome.models.ScanReport
import com.bridabex.goops.nome.models.mapToDto
import com.bridabex.goops.server.ApiUtils
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.subventory.utilities.TokenStore
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.convertToDateForReporting
import com.bridabex.goops.utilities.formatTimeLong
import kotlinx.coroutines.Dispatchers
import mapping.EpcMapper

/**
 * The sync state lives only in the database rows, so every run works on whatever rows are at state
 * 2 when its payload is built. DAO reads and writes go through non-suspending helpers on the
 * caller's thread; only the HTTP calls are wrapped in ApiUtils.safeApiCall on Dispatchers.IO.
 */
class ReportingRepository(
    appDatabase: AppDatabase
) {

    companion object {
        /**
         * Largest number of ids passed to one id-filtered DAO update. Longer id lists are split,
         * so 1200 ids become calls with 500, 500 and 200 ids.
         */
        private const val maxKeysCountForDB = 500
        /**
         * Largest number of entries in one request body. Splitting starts when the total is not
         * below this value, so exactly 1000 entries already take the splitting path.
         */
        private const val maxReportsPerRequest = 1000
    }

    /**
     * DAO handles are taken once from the database passed in. The sync methods also obtain a
     * database through AppDatabase.getAppDatabase(appContext) for the service managers and the
     * per-user updates.
     */
    private val printReportDao = appDatabase.printReportDao()
    private val mediaReportDao = appDatabase.mediaReportDao()
    private val nomeConfigPresetDao = appDatabase.nomeConfigPresetDao()
    private val pricingReportDao = appDatabase.pricingReportDao()
    private val scanReportDao = appDatabase.scanReportDao()
    private val nomeSelectionModuleDao = appDatabase.nomeSelectionModuleDao()
    private val nomeRollModuleDao = appDatabase.nomeRollModuleDao()
    private val epcDao = appDatabase.epcDao()
    private val nomeUsersDao = appDatabase.nomeUsersDao()

    /**
     * Moves pricing rows from 0 to 2, sends every row at state 2 in bodies of up to 1000 logs, and
     * moves the ids of each accepted body to 1. Rows left at 2 by an earlier interrupted run are
     * sent too, because the fetch selects state 2 and not only the rows moved in this call.
     */
    suspend fun syncPricingReportingData() {
        updatePricingReportSyncState(0, 2)

        val payloadObject = buildPricingReportPayload()
        val logsArray = payloadObject.getAsJsonArray("logs")
        // An empty log list returns before any serial number, token or network work is done.
        if (logsArray.isEmpty) {
            AppLogger.logScreenEvent(
                "No pricing reporting data to sync",
                ReportingRepository::class.java.simpleName,
                ""
            )
            return
        }

        AppLogger.logScreenEvent(
            "Syncing pricing reporting data...",
            ReportingRepository::class.java.simpleName,
            ""
        )

        val appContext = SubWayApplication.appContext
        val splitPayloadObjects = splitLogsIntoChunks(payloadObject)
        // A null serial number returns with the rows still at state 2. The next run fetches them
        // again because it reads state 2.
        val serialNumber = DeviceIdentity.resolveSerialNumber(appContext!!) ?: return

        val pricingManager = PricingDataManager(
            context = appContext,
            appDatabase = AppDatabase.getAppDatabase(appContext)
        )
        // The token and serial number are read once and reused for every chunk of this run.
        val token = "Bearer " + TokenStore.loadToken(appContext).tokenValue

        // Chunks are sent one after another; the first failed chunk stops the sync
        splitPayloadObjects.forEach { jsonBodyChunk ->
            val response = ApiUtils.safeApiCall(Dispatchers.IO) {
                pricingManager.createPricingService()?.syncPricingReport(serialNumber, token, jsonBodyChunk)
            }

            // Any non-Success result, a null response, or a response whose isSuccessful is false
            // counts as failure for this chunk.
            var isSyncSuccessful = true
            when (response) {
                is ApiUtils.ApiResult.CancellationError,
                is ApiUtils.ApiResult.GenericError,
                is ApiUtils.ApiResult.NetworkError -> isSyncSuccessful = false

                is ApiUtils.ApiResult.Success -> {
                    val result = response.value
                    if (result != null && result.isSuccessful) {
                        // Ids are read back from the body actually sent, so only its entries move
                        // to state 1. Entries that are not JSON objects, or have no id field, are
                        // skipped.
                        if (jsonBodyChunk.has("logs")) {
                            val pricingReportArray = jsonBodyChunk.getAsJsonArray("logs")
                            val pricingReportIds = arrayListOf<String>()
                            pricingReportArray.forEach { report ->
                                (report as? JsonObject)?.get("id")?.asString?.let {
                                    pricingReportIds.add(it)
                                }
                            }
                            Log.d(
                                ReportingRepository::class.java.simpleName,
                                "pricingReportIds: ${Gson().toJson(pricingReportIds)}"
                            )
                            updatePricingReportSyncState(2, 1, pricingReportIds)
                        }
                    } else {
                        isSyncSuccessful = false
                    }
                }
            }

            if (!isSyncSuccessful) {
                // Only rows still at state 2 go back to 0, so ids already moved to 1 by earlier
                // accepted chunks keep that state. Later chunks are not sent.
                updatePricingReportSyncState(2, 0)
                AppLogger.logScreenEvent(
                    "Sync pricing reporting data failed",
                    ReportingRepository::class.java.simpleName,
                    ""
                )
                return
            }
        }
    }

    /**
     * Runs the combined sync for print reports, media reports, users, presets (config, selection
     * and roll rows) and EPC push status. All five groups move from 0 to 2 before the payload is
     * built. The server reply carries a separate error code per group. A group's error resets that
     * group to 0; apart from presets and disregarded users, it also fails the chunk, and the
     * failure block then resets every group still at 2.
     */
    suspend fun syncReportingData() {
        updatePrintReportSyncState(0, 2)
        updateMediaReportSyncState(0, 2)
        updateUsersSyncState(0, 2)
        updatePresetSyncState(0, 2)
        markEpcPushStatus(0, 2)

        val payloadObject = buildPrintReportPayload()
        // A missing array counts as zero. The run stops early only when all seven arrays are
        // empty, so one changed roll row is enough to send a request.
        val logsArray = payloadObject.getAsJsonArray("reportingArray")?.size() ?: 0
        val mediaReportArray = payloadObject.getAsJsonArray("mediaReportingArray")?.size() ?: 0
        val nomeUserArray = payloadObject.getAsJsonArray("deviceUsersArray")?.size() ?: 0
        val presetObject = payloadObject.getAsJsonObject("presetDetails")
        val configArray = presetObject.getAsJsonArray("configPresetArray")?.size() ?: 0
        val selectionArray = presetObject.getAsJsonArray("selectionArray")?.size() ?: 0
        val rollArray = presetObject.getAsJsonArray("rollArray")?.size() ?: 0
        val epcReportArray = payloadObject.getAsJsonArray("reportingEPCArray")?.size() ?: 0
        if (logsArray + mediaReportArray + nomeUserArray + configArray + selectionArray + rollArray + epcReportArray == 0) {
            AppLogger.logScreenEvent(
                "No reporting data to sync",
                ReportingRepository::class.java.simpleName,
                ""
            )
            return
        }

        AppLogger.logScreenEvent(
            "Syncing reporting data...",
            ReportingRepository::class.java.simpleName,
            ""
        )

        val appContext = SubWayApplication.appContext
        // Only the first body keeps deviceUsersArray and presetDetails; later bodies carry slices
        // of the print, media and EPC arrays.
        val splitPayloadObjects = splitReportingIntoChunks(payloadObject)
        val serialNumber = DeviceIdentity.resolveSerialNumber(appContext!!) ?: return

        val kioskManager = KioskDataManager(
            context = appContext,
            appDatabase = AppDatabase.getAppDatabase(appContext)
        )
        val token = "Bearer " + TokenStore.loadToken(appContext).tokenValue

        // Chunks are sent one after another; the first failed chunk stops the sync
        splitPayloadObjects.forEach { jsonBodyChunk ->
            val response = ApiUtils.safeApiCall(Dispatchers.IO) {
                kioskManager.portalService()?.syncReport(serialNumber, token, jsonBodyChunk)
            }

            var isSyncSuccessful = true
            when (response) {
                is ApiUtils.ApiResult.CancellationError,
                is ApiUtils.ApiResult.GenericError,
                is ApiUtils.ApiResult.NetworkError -> isSyncSuccessful = false

                is ApiUtils.ApiResult.Success -> {
                    val result = response.value
                    if (result != null && result.isSuccessful) {
                        val results = result.body()?.results
                        // Error code 8700 under itemReporting resets every print row still at 2 to
                        // 0, not just this chunk's ids. The other groups are still handled below
                        // for this same chunk before the failure block runs.
                        if (results?.itemReporting?.errorCode == 8700) {
                            AppLogger.logScreenEvent(
                                "printReport sync failed",
                                ReportingRepository::class.java.simpleName,
                                ""
                            )
                            updatePrintReportSyncState(2, 0)
                            isSyncSuccessful = false
                        } else {
                            // A later chunk can lack some arrays entirely, such as a body holding
                            // only leftover EPC entries, so each id collection checks has() first.
                            if (jsonBodyChunk.has("reportingArray")) {
                                val printReportArray = jsonBodyChunk.getAsJsonArray("reportingArray")
                                val printReportIds = arrayListOf<String>()
                                printReportArray.forEach { report ->
                                    (report as? JsonObject)?.get("id")?.asString?.let {
                                        printReportIds.add(it)
                                    }
                                }
                                Log.d(
                                    ReportingRepository::class.java.simpleName,
                                    "reportIds: ${Gson().toJson(printReportIds)}"
                                )
                                updatePrintReportSyncState(2, 1, printReportIds)
                            }
                        }

                        // Error code 8705 under reportingEPC does the same for EPC push status.
                        // Otherwise this chunk's EPC ids move from 2 to 1 in groups of at most
                        // 500.
                        if (results?.reportingEPC?.errorCode == 8705) {
                            AppLogger.logScreenEvent(
                                "EPCReport sync failed",
                                ReportingRepository::class.java.simpleName,
                                ""
                            )
                            updateEpcPushStatus(2, 0)
                            isSyncSuccessful = false
                        } else {
                            if (jsonBodyChunk.has("reportingEPCArray")) {
                                val deviceEPCArray = jsonBodyChunk.getAsJsonArray("reportingEPCArray")
                                val deviceEPCIds = arrayListOf<String>()
                                deviceEPCArray.forEach { epc ->
                                    (epc as? JsonObject)?.get("id")?.asString?.let { epcId ->
                                        deviceEPCIds.add(epcId)
                                    }
                                }
                                updateEpcPushStatus(2, 1, deviceEPCIds)
                            }
                        }

                        // Error code 8701 under mediaReporting resets media rows still at 2 and
                        // fails the chunk. Otherwise this chunk's media ids move to 1.
                        if (results?.mediaReporting?.errorCode == 8701) {
                            AppLogger.logScreenEvent(
                                "mediaReport sync failed",
                                ReportingRepository::class.java.simpleName,
                                ""
                            )
                            updateMediaReportSyncState(2, 0)
                            isSyncSuccessful = false
                        } else {
                            if (jsonBodyChunk.has("mediaReportingArray")) {
                                val mediaReportArray = jsonBodyChunk.getAsJsonArray("mediaReportingArray")
                                val mediaReportIds = arrayListOf<String>()
                                mediaReportArray.forEach { report ->
                                    (report as? JsonObject)?.get("id")?.asString?.let {
                                        mediaReportIds.add(it)
                                    }
                                }
                                updateMediaReportSyncState(2, 1, mediaReportIds)
                            }
                        }
                        // A preset error (8702) resets presets to 0 but leaves isSyncSuccessful
                        // unchanged, so the remaining chunks are still sent. Presets are moved
                        // without ids: on success, every config, selection and roll row at 2 moves
                        // to 1 at once.
                        if (results?.configPresetReporting?.errorCode == 8702) {
                            AppLogger.logScreenEvent(
                                "configPresets sync failed",
                                ReportingRepository::class.java.simpleName,
                                ""
                            )
                            updatePresetSyncState(2, 0)
                        } else {
                            updatePresetSyncState(2, 1)
                        }
                        // Disregarded users get per-user (2, 0) updates before the bulk
                        // updateNomeSyncState call. Both branches end with that same bulk call,
                        // and neither fails the chunk.
                        if (results?.disregardedUsers?.errorCode == 8704) {
                            results.disregardedUsers.users.forEach { user ->
                                AppLogger.logScreenEvent(
                                    "disregarded user in sync response: ${user.key}",
                                    ReportingRepository::class.java.simpleName,
                                    ""
                                )
                                AppDatabase.getAppDatabase(appContext).nomeUsersDao()
                                    .updateNomeSyncStateById(user.key, 2, 0, 2)
                            }
                            AppDatabase.getAppDatabase(appContext).nomeUsersDao()
                                .updateNomeSyncState(2, 1, 2)
                        } else {
                            AppLogger.logScreenEvent(
                                "updating user status after successful sync",
                                ReportingRepository::class.java.simpleName,
                                ""
                            )
                            AppDatabase.getAppDatabase(appContext).nomeUsersDao()
                                .updateNomeSyncState(2, 1, 2)
                        }
                        AppLogger.logScreenEvent(
                            "Sync reporting data successful",
                            ReportingRepository::class.java.simpleName,
                            ""
                        )
                    } else {
                        isSyncSuccessful = false
                    }
                }
            }

            // Every group still at 2 goes back to 0, including groups whose own error code was not
            // set. Then the run stops before the remaining chunks.
            if (!isSyncSuccessful) {
                AppLogger.logScreenEvent(
                    "updating user status",
                    ReportingRepository::class.java.simpleName,
                    ""
                )
                updatePrintReportSyncState(2, 0)
                updateMediaReportSyncState(2, 0)
                updateUsersSyncState(2, 0)
                updatePresetSyncState(2, 0)
                markEpcPushStatus(2, 0)
                AppLogger.logScreenEvent(
                    "Sync reporting data failed",
                    ReportingRepository::class.java.simpleName,
                    ""
                )
                return
            }
        }
    }

    /**
     * Follows the same steps as syncPricingReportingData for scan reports, but each failure kind
     * builds its own message, which is logged after the reset. GenericError messages include the
     * response code and the exception message.
     */
    suspend fun syncScanReportingData() {
        updateScanReportSyncState(0, 2)

        val payloadObject = buildPricingScanPayload()
        val logsArray = payloadObject.getAsJsonArray("logs")
        if (logsArray.isEmpty) {
            AppLogger.logScreenEvent(
                "No pricing scan reporting data to sync",
                ReportingRepository::class.java.simpleName,
                ""
            )
            return
        }

        AppLogger.logScreenEvent(
            "Syncing pricing scan reporting data...",
            ReportingRepository::class.java.simpleName,
            ""
        )

        val appContext = SubWayApplication.appContext
        val splitPayloadObjects = splitLogsIntoChunks(payloadObject)

        val serialNumber = DeviceIdentity.resolveSerialNumber(appContext!!) ?: return
        val pricingManager = PricingDataManager(
            context = appContext,
            appDatabase = AppDatabase.getAppDatabase(appContext)
        )
        val token = "Bearer " + TokenStore.loadToken(appContext).tokenValue

        // Chunks are sent one after another; the first failed chunk stops the sync
        splitPayloadObjects.forEach { jsonBodyChunk ->
            val response = ApiUtils.safeApiCall(Dispatchers.IO) {
                pricingManager.createPricingService()?.syncScanReport(serialNumber, token, jsonBodyChunk)
            }

            var failureMessage: String? = null
            when (response) {
                is ApiUtils.ApiResult.CancellationError ->
                    failureMessage = "Sync pricing scan reporting data failed due to cancellation"

                is ApiUtils.ApiResult.GenericError ->
                    failureMessage =
                        "Sync pricing scan reporting data failed due to generic error.\nError Code: ${response.code} - Error Message: ${response.exception.message}"

                is ApiUtils.ApiResult.NetworkError ->
                    failureMessage = "Sync pricing scan reporting data failed due to network error"

                is ApiUtils.ApiResult.Success -> {
                    val result = response.value
                    // A Success whose chunk has no logs key moves nothing and still counts as
                    // success.
                    if (result == null || !result.isSuccessful) {
                        failureMessage =
                            "Sync pricing scan reporting data failed due to lack of success confirmation from API"
                    } else if (jsonBodyChunk.has("logs")) {
                        val pricingScanReportArray = jsonBodyChunk.getAsJsonArray("logs")
                        val pricingScanReportIds = arrayListOf<String>()
                        pricingScanReportArray.forEach { report ->
                            (report as? JsonObject)?.get("id")?.asString?.let {
                                pricingScanReportIds.add(it)
                            }
                        }
                        Log.d(
                            ReportingRepository::class.java.simpleName,
                            "pricingScanReportIds: ${Gson().toJson(pricingScanReportIds)}"
                        )
                        updateScanReportSyncState(2, 1, pricingScanReportIds)
                    }
                }
            }

            if (failureMessage != null) {
                // Only scan rows still at 2 go back to 0; ids accepted in earlier chunks stay at
                // 1.
                updateScanReportSyncState(2, 0)
                AppLogger.logScreenEvent(
                    failureMessage,
                    ReportingRepository::class.java.simpleName,
                    ""
                )
                return
            }
        }
    }

    /**
     * Reads every row at state 2 from the seven sources and lays them out under the keys that
     * syncReportingData and splitReportingIntoChunks read: reportingArray, reportingEPCArray,
     * mediaReportingArray, deviceUsersArray, and presetDetails holding configPresetArray,
     * selectionArray and rollArray. Print and EPC rows go through their DTO mappers and Gson; the
     * other groups are built field by field.
     */
    private fun buildPrintReportPayload(): JsonObject {
        AppLogger.logScreenEvent(
            "Getting printing reports...",
            ReportingRepository::class.java.simpleName,
            ""
        )
        val printReportData = printReportDao.fetchAllSyncing(2).orEmpty()
        val mediaReportData = (mediaReportDao.fetchAllSyncing(2) as List<MediaReportEntity?>?).orEmpty()
        // Both arguments are 2, the same pair used by the bulk user updates after a successful
        // chunk.
        val nomeUsersData = nomeUsersDao.findByNomeSyncState(2, 2)
        val nomeConfigPresetsData = nomeConfigPresetDao.fetchSyncingConfigPresets()
        val nomeSelectionsData = nomeSelectionModuleDao.fetchSyncingSelections()
        val nomeRollsData = nomeRollModuleDao.fetchSyncingRolls()
        val epcData = epcDao.fetchAllDeviceSyncing()
        AppLogger.logScreenEvent(
            "print report ids to be synced : ${printReportData.map { it?.id }.joinToString(",")}",
            ReportingRepository::class.java.simpleName,
            "list size: ${printReportData.map { it?.id }.size}"
        )

        val payloadObject = JsonObject()
        val presetObject = JsonObject()
        val payloadGson = Gson()

        // toJsonTree on a List gives a JsonArray. A null row stays a JSON null element, which the
        // id collection in syncReportingData skips because it is not a JsonObject.
        payloadObject.add(
            "reportingArray",
            payloadGson.toJsonTree(printReportData.map { it?.mapToDto() }) as? JsonArray
        )

        payloadObject.add(
            "reportingEPCArray",
            Gson().toJsonTree(epcData.map { epc -> epc?.let { EpcMapper.toEpcOutgoingDto(it) } }) as? JsonArray
        )

        val mediaReport = JsonArray()
        // A null media row still adds an object whose properties are all null. Users differ: a
        // user row without an id is dropped.
        mediaReportData.forEach { media ->
            mediaReport.add(
                JsonObject().apply {
                    addProperty("id", media?.id)
                    addProperty("mediaId", media?.mediaId)
                    addProperty("itemId", media?.id)
                    addProperty("fullname", media?.employeeName)
                    // Media dates use formatTimeLong, while preset, selection and roll dates below
                    // use convertToDateForReporting and user lastUpdatedAt uses toString.
                    addProperty("date", media?.date?.let { formatTimeLong(it) })
                    addProperty("storeNumber", media?.storeNumber)
                    addProperty("userPublicID", media?.employeeId)
                    addProperty("brandId", media?.brandId)
                }
            )
        }
        payloadObject.add(
            "mediaReportingArray",
            mediaReport
        )

        val deviceUsers = JsonArray()
        // Users without an id are left out of deviceUsersArray entirely.
        nomeUsersData.forEach { user ->
            user?.id?.let { id ->
                deviceUsers.add(
                    JsonObject().apply {
                        // Ids that do not pass Utilities.isUuid are sent through
                        // Utilities.formatAsUuid.
                        addProperty("id", if (Utilities.isUuid(id)) id else Utilities.formatAsUuid(id))
                        addProperty("firstName", user.firstName)
                        addProperty("lastName", user.lastName)
                        addProperty("pin", user.pin)
                        addProperty("roleType", user.roleType)
                        addProperty("employeeId", user.employeeId)
                        addProperty("lastUpdatedAt", user.updatedDate?.toString())
                        addProperty("isRemoved", user.isRemoved)
                    }
                )
            }
        }
        payloadObject.add(
            "deviceUsersArray",
            deviceUsers
        )

        val configPresets = JsonArray()
        // The !! makes a null result from fetchSyncingConfigPresets throw a NullPointerException,
        // which escapes buildPrintReportPayload.
        nomeConfigPresetsData!!.forEach { preset ->
            configPresets.add(
                JsonObject().apply {
                    addProperty("id", preset?.id)
                    addProperty("serialNumber", preset?.serialNumber)
                    addProperty("position", preset?.position)
                    addProperty("price", preset?.price)
                    addProperty("variantParentId", preset?.variantParentId)
                    addProperty("locationNumber", preset?.locationNumber)
                    addProperty("tenantId", preset?.tenantId)
                    addProperty("name", preset?.name)
                    addProperty("imageUrl", preset?.imageUrl)
                    addProperty("positionSecondary", preset?.positionSecondary)
                    addProperty("menuId", preset?.menuId)
                    addProperty("categoryId", preset?.categoryId)
                    addProperty("isRemoved", preset?.isRemoved)
                    addProperty("createdDate", preset?.createdDate?.let { it.convertToDateForReporting() })
                    addProperty("updatedDate", preset?.updateDate?.let { it.convertToDateForReporting() })
                }
            )
        }
        presetObject.add("configPresetArray", configPresets)

        val selections = JsonArray()
        nomeSelectionsData.forEach { selection ->
            selections.add(
                JsonObject().apply {
                    addProperty("id", selection?.id)
                    addProperty("recipeId", selection?.recipeId)
                    addProperty("path", selection?.path)
                    addProperty("ingredientId", selection?.ingredientId)
                    addProperty("rollId", selection?.rollId)
                    addProperty("quantity", selection?.quantity)
                    // The selection's parentId is sent under the key parentRecipeId.
                    addProperty("parentRecipeId", selection?.parentId)
                    addProperty("sizeId", selection?.sizeId)
                    addProperty("isRemoved", selection?.isRemoved)
                    addProperty("createdDate", selection?.createdDate?.let { it.convertToDateForReporting() })
                    addProperty("updatedDate", selection?.updateDate?.let { it.convertToDateForReporting() })
                }
            )
        }
        presetObject.add("selectionArray", selections)

        val rolls = JsonArray()
        nomeRollsData.forEach { roll ->
            rolls.add(
                JsonObject().apply {
                    addProperty("id", roll?.id)
                    addProperty("configPresetId", roll?.configPresetId)
                    addProperty("order", roll?.order)
                    addProperty("name", roll?.name)
                    addProperty("isRemoved", roll?.isRemoved)
                    addProperty("createdDate", roll?.createdDate?.let { it.convertToDateForReporting() })
                    addProperty("updatedDate", roll?.updateDate?.let { it.convertToDateForReporting() })
                }
            )
        }
        presetObject.add("rollArray", rolls)

        payloadObject.add("presetDetails", presetObject)

        return payloadObject
    }

    /**
     * Builds a body whose only key is logs, which both splitLogsIntoChunks and
     * syncPricingReportingData read. Each pricing row at state 2 is mapped with mapToDto and
     * serialized by Gson.
     */
    private fun buildPricingReportPayload(): JsonObject {
        AppLogger.logScreenEvent(
            "Getting pricing printing reports...",
            ReportingRepository::class.java.simpleName,
            ""
        )
        val printReportData = (pricingReportDao.fetchAllSyncing(2) as List<PricingReportEntity?>?).orEmpty()
        AppLogger.logScreenEvent(
            "Pricing print report ids to be synced : ${printReportData.map { it?.id }.joinToString(",")}",
            ReportingRepository::class.java.simpleName,
            "list size: ${printReportData.map { it?.id }.size}"
        )

        val payloadObject = JsonObject()
        val payloadGson = Gson()

        payloadObject.add(
            "logs",
            payloadGson.toJsonTree(printReportData.map { it?.mapToDto() }) as? JsonArray
        )

        return payloadObject
    }

    /**
     * Builds the logs body for scan rows at state 2 in the same way as the pricing payload; log
     * ids come from getId().
     */
    private fun buildPricingScanPayload(): JsonObject {
        AppLogger.logScreenEvent(
            "Getting pricing scan reports...",
            ReportingRepository::class.java.simpleName,
            ""
        )
        val pricingScanReportData = (scanReportDao.fetchAllSyncing(2) as List<ScanReport?>?).orEmpty()
        AppLogger.logScreenEvent(
            "Pricing scan report ids to be synced : ${pricingScanReportData.map { it?.getId() }.joinToString(",")}",
            ReportingRepository::class.java.simpleName,
            "list size: ${pricingScanReportData.map { it?.getId() }.size}"
        )

        val payloadObject = JsonObject()
        val payloadGson = Gson()

        payloadObject.add("logs", payloadGson.toJsonTree(pricingScanReportData.map {
            it?.mapToDto()
        }) as? JsonArray)

        return payloadObject
    }

    // Splits the payload into request bodies of at most maxReportsPerRequest entries,
    // filling remaining room with media reports first and then EPC reports
    private fun splitReportingIntoChunks(jsonBody: JsonObject): List<JsonObject> {
        val payloadObjects = arrayListOf<JsonObject>()
        var reportingObject = jsonBody
        val reports = reportingObject.getAsJsonArray("reportingArray")
        val mediaReports = reportingObject.getAsJsonArray("mediaReportingArray")
        val epcReports = reportingObject.getAsJsonArray("reportingEPCArray")

        // Below the limit, the input object is returned untouched as the only body.
        if (reports.size() + mediaReports.size() + epcReports.size() < maxReportsPerRequest) {
            payloadObjects.add(reportingObject)
        } else {
            // From here jsonBody itself is mutated and reused as the first body. That is why
            // deviceUsersArray and presetDetails are sent only with the first chunk.
            reportingObject.apply {
                remove("reportingArray")
                remove("mediaReportingArray")
                remove("reportingEPCArray")
            }

            // With no print reports, one empty array keeps the loop running once, so media and EPC
            // entries are still placed.
            val reportChunks: List<JsonArray> =
                reports.chunked(maxReportsPerRequest) { chunk -> JsonArray(chunk.size).apply { chunk.forEach(::add) } }
                    .ifEmpty { listOf(JsonArray()) }
            reportChunks.forEachIndexed { index, chunk ->
                reportingObject.add("reportingArray", chunk)

                // Every report chunk except the last is full, so it is emitted alone and a new
                // empty body is started.
                if (index < reportChunks.lastIndex) {
                    payloadObjects.add(reportingObject)

                    reportingObject = JsonObject()
                    return@forEachIndexed
                }

                // Example: 1200 print, 300 media and 700 EPC entries give report chunks of 1000
                // and 200. The second body has room for 800, so it takes all 300 media and then
                // 500 EPC. A third body carries the last 200 EPC.
                var nextAvailableChunkCount = maxReportsPerRequest - chunk.size()
                // When the last report chunk already holds 1000 entries, take(0) gives an empty
                // first media chunk. It is still added as an empty mediaReportingArray.
                val firstMediaChunk = mediaReports.take(nextAvailableChunkCount).toJsonArray()
                val mediaChunks = mutableListOf(firstMediaChunk)

                if (firstMediaChunk.size() < mediaReports.size()) {
                    mediaChunks.addAll(
                        mediaReports.toList()
                            .subList(firstMediaChunk.size(), mediaReports.size())
                            .chunked(maxReportsPerRequest) { mediaChunk ->
                                mediaChunk.toJsonArray()
                            }
                    )
                }

                mediaChunks.forEachIndexed { mediaChunkIndex, mediaChunk ->
                    reportingObject.add("mediaReportingArray", mediaChunk)

                    // A media chunk that is not the last has filled its body, so the body is
                    // emitted and the next one starts with a full 1000 of room.
                    if (mediaChunkIndex < mediaChunks.lastIndex) {
                        payloadObjects.add(reportingObject)

                        reportingObject = JsonObject()
                        nextAvailableChunkCount = maxReportsPerRequest
                        return@forEachIndexed
                    }

                    // Room left in the current body goes to EPC entries, and the body is emitted
                    // even when that EPC slice is empty.
                    nextAvailableChunkCount -= mediaChunk.size()
                    val firstEpcChunk = epcReports.take(nextAvailableChunkCount).toJsonArray()
                    reportingObject.add("reportingEPCArray", firstEpcChunk)

                    payloadObjects.add(reportingObject)
                    reportingObject = JsonObject()

                    // EPC entries that did not fit are sent in further bodies of up to 1000 each,
                    // holding only reportingEPCArray.
                    if (firstEpcChunk.size() < epcReports.size()) {
                        epcReports.toList().subList(firstEpcChunk.size(), epcReports.size())
                            .chunked(maxReportsPerRequest) { epcChunk ->
                                epcChunk.toJsonArray()
                            }.forEach {
                                reportingObject.add("reportingEPCArray", it)
                                payloadObjects.add(reportingObject)

                                reportingObject = JsonObject()
                            }
                    }
                }
            }
        }
        return payloadObjects
    }

    // Splits the "logs" array into request bodies of at most maxReportsPerRequest entries
    private fun splitLogsIntoChunks(jsonBody: JsonObject): List<JsonObject> {
        val payloadObjects = arrayListOf<JsonObject>()
        var logsObject = jsonBody
        val reports = logsObject.getAsJsonArray("logs")

        if (reports.size() < maxReportsPerRequest) {
            payloadObjects.add(logsObject)
        } else {
            logsObject.remove("logs")

            val reportChunks: List<JsonArray> =
                reports.chunked(maxReportsPerRequest) { chunk -> JsonArray(chunk.size).apply { chunk.forEach(::add) } }
            reportChunks.forEachIndexed { index, chunk ->
                logsObject.add("logs", chunk)

                if (index < reportChunks.lastIndex) {
                    payloadObjects.add(logsObject)

                    logsObject = JsonObject()
                    return@forEachIndexed
                }

                payloadObjects.add(logsObject)
            }
        }
        return payloadObjects
    }

    /**
     * Copies a list of Gson elements into a JsonArray sized to the list, keeping their order.
     */
    private fun List<JsonElement>.toJsonArray(): JsonArray {
        return JsonArray(this.size).apply { this@toJsonArray.forEach(::add) }
    }

    /**
     * Bulk move of user rows between states. The extra argument 2 matches the other nomeUsersDao
     * update calls in syncReportingData.
     */
    private fun updateUsersSyncState(oldStatus: Int, newStatus: Int) {
        nomeUsersDao.updateNomeSyncState(oldStatus, newStatus, 2)
    }

    /**
     * Presets span three DAOs, so each state move is applied to config presets, selections and
     * rolls together.
     */
    private fun updatePresetSyncState(oldStatus: Int, newStatus: Int) {
        nomeConfigPresetDao.updateConfigPresetSyncState(oldStatus, newStatus)
        nomeSelectionModuleDao.updateSelectionSyncState(oldStatus, newStatus)
        nomeRollModuleDao.updateRollSyncState(oldStatus, newStatus)
    }

    /**
     * Makes the same DAO call as updateEpcPushStatus without ids; syncReportingData uses it for
     * the bulk moves at the start and on failure.
     */
    private fun markEpcPushStatus(oldStatus: Int, newStatus: Int) {
        epcDao.updateDevicePushStatus(oldStatus, newStatus)
    }

    /**
     * Without ids, every EPC row at oldStatus moves. With ids, each DAO call receives at most 500
     * of them.
     */
    private fun updateEpcPushStatus(oldStatus: Int, newStatus: Int, epcIds: List<String>? = null) {
        if (epcIds == null) {
            epcDao.updateDevicePushStatus(oldStatus, newStatus)
        } else {
            epcIds.chunked(maxKeysCountForDB).forEach { idsChunk ->
                epcDao.updateDevicePushStatus(idsChunk, oldStatus, newStatus)
            }
        }
    }

    /**
     * Without ids, the bulk move goes through countUnsynced(oldStatus, newStatus). With ids,
     * countIn is called once per group of at most 500 ids.
     */
    private fun updateMediaReportSyncState(
        oldStatus: Int,
        newStatus: Int,
        mediaReportIds: List<String>? = null
    ) {
        if (mediaReportIds == null) {
            mediaReportDao.countUnsynced(oldStatus, newStatus)
        } else {
            mediaReportIds.chunked(maxKeysCountForDB).forEach { idsChunks ->
                mediaReportDao.countIn(idsChunks, oldStatus, newStatus)
            }
        }
    }

    /**
     * Without ids, every pricing row at oldStatus moves. With ids, 1200 ids become three
     * updateSyncStatusForIds calls with 500, 500 and 200 ids.
     */
    private fun updatePricingReportSyncState(
        oldStatus: Int,
        newStatus: Int,
        pricingReportIds: List<String>? = null
    ) {
        if (pricingReportIds == null) {
            pricingReportDao.updateSyncStatus(oldStatus, newStatus)
        } else {
            pricingReportIds.chunked(maxKeysCountForDB).forEach { idsChunk ->
                pricingReportDao.updateSyncStatusForIds(idsChunk, oldStatus, newStatus)
            }
        }
    }

    /**
     * Works like the pricing helper, for print reports.
     */
    private fun updatePrintReportSyncState(
        oldStatus: Int,
        newStatus: Int,
        printReportIds: List<String>? = null
    ) {
        if (printReportIds == null) {
            printReportDao.updateSyncStatus(oldStatus, newStatus)
        } else {
            printReportIds.chunked(maxKeysCountForDB).forEach { idsChunk ->
                printReportDao.updateSyncStatusForIds(idsChunk, oldStatus, newStatus)
            }
        }
    }

    /**
     * Works like the pricing helper, for scan reports.
     */
    private fun updateScanReportSyncState(
        oldStatus: Int,
        newStatus: Int,
        scanReportIds: List<String>? = null
    ) {
        if (scanReportIds == null) {
            scanReportDao.updateSyncStatus(oldStatus, newStatus)
        } else {
            scanReportIds.chunked(maxKeysCountForDB).forEach { idsChunk ->
                scanReportDao.updateSyncStatusForIds(idsChunk, oldStatus, newStatus)
            }
        }
    }

    fun getPrintReportsLiveData(): LiveData<List<PrintReportEntity>> {
        // The cast is checked only against LiveData at runtime, because the element type is
        // erased.
        return printReportDao.observeAllLive() as LiveData<List<PrintReportEntity>>
    }

    /**
     * All nine DAO checks run before any() looks at them, because listOf evaluates its arguments
     * first. The callback gets true directly when any check is true, and false directly when
     * ChecklistModule.instance is null. Otherwise it gets whatever value the checklist's own
     * callback passes.
     */
    fun hasUnsyncedData(callback: (Boolean) -> Unit) {
        val hasReportsToSync = listOf(
            printReportDao.hasUnsyncedData(0, 2),
            mediaReportDao.hasUnsyncedData(0, 2),
            nomeUsersDao.hasPendingNomeSync(0, 2, 2),
            nomeConfigPresetDao.hasUnsyncedData(),
            nomeSelectionModuleDao.hasUnsyncedData(),
            nomeRollModuleDao.hasUnsyncedData(),
            pricingReportDao.hasUnsyncedData(0, 2),
            scanReportDao.hasUnsyncedData(0, 2),
            epcDao.hasUnsyncedData()
        ).any { it }
        if (hasReportsToSync) {
            AppLogger.logScreenEvent("hasUnsyncedData - true", "reporting", "")
            callback.invoke(true)
        } else {
            val checklistManager = ChecklistModule.instance
            if (checklistManager != null) {
                checklistManager.hasChecklistUnsyncedData { hasChecklistUnsyncedData ->
                    AppLogger.logScreenEvent("hasUnsyncedData - checklist - $hasChecklistUnsyncedData", "reporting", "")
                    callback.invoke(hasChecklistUnsyncedData)
                }
            } else {
                AppLogger.logScreenEvent("hasUnsyncedData - checklist instance null", "reporting", "")
                callback.invoke(false)
            }
        }
    }
}
