/*
 * Keeps per-item daily report rows for a store in a local DAO and sends them to a reporting API.
 * insertBriroBexItems merges a report's morning, evening, throw-away and carry-over counts into
 * one row per item signature and inserts those rows. sendBriroBexItemsToServer reads the store's
 * rows, keeps the newest row per grouping key, posts them in chunks, and records progress through
 * DAO calls that take a pair of status integers. It passes (0, 2) to findPaged before reading, (2,
 * 1) to findFiltered for keys it has handled, and (2, 0) to findPaged when a chunk fails, so the
 * order of these calls matters. clearForStore and deleteItemsBefore delete through the same DAO.
 */
package com.bridabex.inventory.repository

import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.inventory.model.SyncedBriroBexItem
import app.inventory2.LocationStatusQuery
import app.repository.Logger2
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.ApiUtils
import com.bridabex.inventory.service.ReportingApi
import com.bridabex.inventory.service.request.PostReportingDataRequest
import com.bridabex.goops.nome.models.PortalResponse
import com.bridabex.goops.nome.models.ReportingResults
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Dispatchers

class SyncedBriroBexItemRepository(
    syncedBriroBexItemDao: LocationStatusQuery,
    nomeInventoryService: ReportingApi,
    loggingProvider: Logger2,
) {

    /**
     * Every database read and write in this class goes through dao, and network posting goes only
     * through inventoryService.
     */
    private val dao: LocationStatusQuery = syncedBriroBexItemDao
    private val inventoryService: ReportingApi = nomeInventoryService
    private val logger: Logger2 = loggingProvider

    // region Convert From DB Record To POJO

    private suspend fun getBriroBexItemsToPost(storeConfig: StoreConfig): List<SyncedBriroBexItem> {

        // Reads the records for the store's tenantId and storeNumber and converts each one with
        // toSyncedItemRecord. An empty result gives an empty list, and then the send loop posts
        // nothing.
        val suspectItemRecords =
            dao.findByInventoryKeyAndLocation(
                storeConfig.tenantId,
                storeConfig.storeNumber
            )

        return suspectItemRecords
            .map { it.toSyncedItemRecord() }
    }

    // endregion

    // region Transfer Data

    private suspend fun resetLastSyncRange(
        storeConfig: StoreConfig,
        from: Int,
        to: Int
    ) {

        // Passes the from/to pair straight to findPaged for this tenant and store and drops the
        // returned value, so the call matters only for its effect in the DAO.
        dao.findPaged(
            storeConfig.tenantId,
            storeConfig.storeNumber,
            from,
            to
        )
    }

    private suspend fun updateSyncStatus(
        storeConfig: StoreConfig,
        syncedIds: List<String>,
        status: Int,
        newStatus: Int
    ) {

        // Splits the keys into groups of at most maxKeysCountForDB, so 1,203 keys make three
        // findFiltered calls of 500, 500 and 203 keys. An empty list makes no call.
        for (chunk in syncedIds.chunked(maxKeysCountForDB)) {
            dao.findFiltered(
                storeConfig.tenantId,
                storeConfig.storeNumber,
                chunk,
                status,
                newStatus
            )
        }
    }

    // endregion

    // region Clear

    suspend fun clearForStore(inventoryKey: String) {
        dao.deleteByInventoryKey(inventoryKey)
    }

    suspend fun deleteItemsBefore(date: Date) {
        dao.deleteOlderThan(date)
    }

    // endregion

    // region Insert Tasks

    suspend fun insertBriroBexItems(daily: BriroBexReport) {

        // Keyed by itemSignature. The morning pass creates the entries and the later passes only
        // amend them, so the morning pass has to run first.
        val items = HashMap<String, SyncedBriroBexItem>()

        // Only items whose subLocationKey equals the report's locationNumber are taken, here and
        // in each later pass. If morningCount or its list is null, nothing is created and nothing
        // gets inserted. For a duplicate signature, the first morning item wins.
        daily.morningCount
            ?.inventoryItems
            ?.filter {
                it.subLocationKey == daily.locationNumber
            }
            ?.forEach { inventoryItem ->

                if (items[inventoryItem.itemSignature] == null) {

                    // Null inputs default to 0 or an empty value. Bad labels prefer userBadLabels over
                    // badLabels, and packagesSold is made + carried over - bad labels - morning count, so 10 + 2 - 1
                    // - 3 = 8. It can go negative.
                    val newItem =
                        SyncedBriroBexItem(
                            tenantId = daily.tenantId,
                            storeNumber = daily.storeNumber,
                            nomeStoreNumber = daily.locationNumber,
                            briroBexReportKey = daily.key,
                            itemKey = inventoryItem.itemId,
                            menuKey = inventoryItem.menuId,
                            variantParentKey = inventoryItem.variantParentId,
                            unitPrice =
                                String.format(
                                    Locale.US,
                                    "%.4f",
                                    inventoryItem.price ?: 0.0
                                ).toDouble(),
                            unitCurrency =
                                inventoryItem.currency ?: "USD",
                            reportDate = daily.reportDate,
                            itemName = inventoryItem.name ?: "",
                            submittedAt = daily.submittedAt ?: Date(),
                            shelfLife = inventoryItem.shelfLife ?: 0,
                            made = inventoryItem.made ?: 0,
                            badLabels =
                                inventoryItem.userBadLabels ?:
                                    (inventoryItem.badLabels ?: 0),
                            carriedOverFromPreviousDay = inventoryItem.carriedOverFromPreviousDay ?: 0,
                            throwAway = 0,
                            carryOver = 0,
                            salesAmount = 0.0,
                            morningLeft = inventoryItem.count ?: 0,
                            packagesSold =
                                (inventoryItem.made ?: 0) +
                                    (inventoryItem.carriedOverFromPreviousDay ?: 0) -
                                    (inventoryItem.userBadLabels ?: inventoryItem.badLabels ?: 0) -
                                    (inventoryItem.count ?: 0),
                            eveningLeft = null,
                            syncStatus = 0,
                            itemCode = inventoryItem.itemCode,
                            categoryKey = inventoryItem.categoryKey,
                            categoryName = inventoryItem.categoryName,
                            eveningLeftDate = inventoryItem.eveningLeftDate,
                            createdDate = Date(),
                            updatedDate = Date(),
                        )

                    newItem.salesAmount = String.format(
                        Locale.US,
                        "%.4f",
                        (newItem.packagesSold * newItem.unitPrice)
                    ).toDouble()

                    items[inventoryItem.itemSignature] = newItem
                }
            }

        // Evening, throw-away and carry-over items with no morning entry are ignored. If a
        // signature repeats within one list, the last item's count stays.
        daily.eveningCount
            ?.inventoryItems
            ?.filter {
                it.subLocationKey == daily.locationNumber
            }
            ?.forEach { inventoryItem ->

                val existingItem = items[inventoryItem.itemSignature]

                if (existingItem != null) {

                    // count is taken as is, so eveningLeft can be set to null here.
                    existingItem.eveningLeft =
                        inventoryItem.count

                    existingItem.eveningLeftDate =
                        inventoryItem.eveningLeftDate

                    // updatedDate matters later, because sendBriroBexItemsToServer keeps the row
                    // with the latest updatedDate in each group.
                    existingItem.updatedDate = Date()
                }
            }

        daily.throwAwayCount
            ?.inventoryItems
            ?.filter {
                it.subLocationKey == daily.locationNumber
            }
            ?.forEach { inventoryItem ->

                val existingItem = items[inventoryItem.itemSignature]

                if (existingItem != null) {

                    // A null count becomes 0 here, unlike eveningLeft. The carry-over pass below
                    // follows the same rule.
                    existingItem.throwAway =
                        inventoryItem.count ?: 0

                    existingItem.updatedDate = Date()
                }
            }

        daily.carryOverCount
            ?.inventoryItems
            ?.filter {
                it.subLocationKey == daily.locationNumber
            }
            ?.forEach { inventoryItem ->

                val existingItem = items[inventoryItem.itemSignature]

                if (existingItem != null) {

                    existingItem.carryOver =
                        inventoryItem.count ?: 0

                    existingItem.updatedDate = Date()
                }
            }

        // Each merged item gets its own insertItem call. packagesSold and salesAmount are not
        // recomputed after throwAway or carryOver are set.
        items
            .values
            .forEach {
                dao.insertItem(it.toRecord())
            }
    }

    /**
     * All defaults mean success. failed marks a failed or rejected post, canceled marks a
     * cancellation, and errorMessage carries the exception text when there is one.
     */
    data class SyncedBriroBexItemPostResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
    )

    suspend fun sendBriroBexItemsToServer(storeConfig: StoreConfig): SyncedBriroBexItemPostResult {

        logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - storeConfig: $storeConfig")

        resetLastSyncRange(
            storeConfig,
            0,
            2
        )

        val briroBexItems =
            getBriroBexItemsToPost(storeConfig)

        /**
         * Rows that share storeNumber, nomeStoreNumber, ISO-formatted reportDate and compositeKey
         * collapse to the one with the latest updatedDate. sortedByDescending is stable, so on a
         * tie the row read first wins.
         */
        val filteredBriroBexItems =
            briroBexItems
                .groupBy {
                    "${it.storeNumber}-${it.nomeStoreNumber}-${it.reportDate.formatIsoDate()}-${it.compositeKey}"
                }
                .map { (_, productionItems) ->
                    productionItems.sortedByDescending { it.updatedDate }.first()
                }

        /**
         * Collects the keys of rows that lost in grouping. For rows A, B and C, where A and B
         * share a group and B is newer, this gives [A]. These keys go to findFiltered with (2, 1)
         * and are never posted.
         */
        val briroBexItemKeys =
            briroBexItems
                .map { it.key }
                .filter {
                    it !in
                        filteredBriroBexItems
                            .map { it.key }
                }

        updateSyncStatus(
            storeConfig,
            briroBexItemKeys,
            2,
            1
        )

        logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - briroBexItems count: ${briroBexItems.size}")
        logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - filteredBriroBexItems count: ${filteredBriroBexItems.size}")

        /**
         * Posts at most maxReportsPerRequest rows per request, in order, so 2,500 rows make
         * requests of 1,000, 1,000 and 500. With no rows there is no request, and the default
         * success result is returned.
         */
        filteredBriroBexItems
            .chunked(maxReportsPerRequest)
            .forEach { chunk ->

                logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - chunk count: ${filteredBriroBexItems.size}")

                // The post runs on Dispatchers.IO, and its outcome comes back as one of the
                // ApiResult cases matched below.
                val postResponse =
                    ApiUtils.safeApiCall(Dispatchers.IO) {

                        inventoryService.postReportingData(
                            PostReportingDataRequest(
                                briroBexItems = chunk.map { it.toDto() }
                            )
                        )
                    }

                val result: SyncedBriroBexItemPostResult =
                    when (postResponse) {

                        is ApiUtils.ApiResult.CancellationError -> {
                            // A cancellation sets canceled but leaves failed false. The check
                            // below treats both flags the same way.
                            SyncedBriroBexItemPostResult(
                                errorMessage =
                                    postResponse
                                        .exception
                                        .toString(),
                                canceled = true
                            )
                        }

                        is ApiUtils.ApiResult.NetworkError -> {
                            SyncedBriroBexItemPostResult(
                                true,
                                postResponse
                                    .exception
                                    .toString(),
                            )
                        }

                        is ApiUtils.ApiResult.GenericError -> {
                            SyncedBriroBexItemPostResult(
                                true,
                                postResponse
                                    .exception
                                    .toString(),
                            )
                        }

                        is ApiUtils.ApiResult.Success -> {

                            // An HTTP-level success still fails if the body's errorCode is 8703. A
                            // missing body, results, briroBexReporting or errorCode counts as 0,
                            // which is success. A response that is not successful fails without an
                            // error message.
                            if (postResponse.value.isSuccessful) {

                                val serviceResponse: PortalResponse<ReportingResults>? =
                                    postResponse.value.body()

                                val shouldRetry =
                                    serviceResponse
                                        ?.results
                                        ?.briroBexReporting
                                        ?.errorCode ?:
                                    0

                                if (shouldRetry == 8703) {

                                    logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - caught error code: $shouldRetry")

                                    SyncedBriroBexItemPostResult(failed = true)

                                } else {

                                    SyncedBriroBexItemPostResult()
                                }

                            } else {
                                SyncedBriroBexItemPostResult(failed = true)
                            }
                        }
                    }

                // The first failed or canceled chunk stops the loop: findPaged gets (2, 0) and the
                // result is returned. Later chunks are not sent, and earlier chunks keep the (2,
                // 1) update they already got.
                if (
                    result.failed ||
                    result.canceled
                ) {

                    logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - handling failure")

                    resetLastSyncRange(
                        storeConfig,
                        2,
                        0
                    )

                    logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - returning from failure")

                    return result

                } else {

                    logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - handling success")

                    // Only the keys of this accepted chunk are passed with (2, 1), so each chunk
                    // is marked right after its own post.
                    updateSyncStatus(
                        storeConfig,
                        chunk.map { it.key },
                        2,
                        1
                    )
                }
            }

        logger.log("SyncedDPRItemRepo.sendBriroBexItemsToServer - returning from function end")

        /**
         * Reached only when every chunk was accepted or there were no rows to send.
         */
        return SyncedBriroBexItemPostResult()
    }

    // endregion

    companion object {
        /**
         * Caps the number of keys in each findFiltered call made by updateSyncStatus.
         */
        private const val maxKeysCountForDB = 500
        /**
         * Caps the number of rows in each postReportingData request.
         */
        private const val maxReportsPerRequest = 1000
        private const val tag = "SyncedDPRItemRepo"
    }

}
