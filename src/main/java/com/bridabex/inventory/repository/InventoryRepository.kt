package com.bridabex.inventory.repository

import android.content.Context
import com.google.gson.Gson
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.addDays
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.parseIsoDate
import com.bridabex.inventory.startOfDay
import com.bridabex.inventory.service.ApiUtils
import com.bridabex.inventory.service.ApiUtils.ApiResult
import com.bridabex.inventory.service.InventoryApi
import com.bridabex.inventory.service.dto.InventoryDetailsDto
import com.bridabex.inventory.service.dto.InventoryInfoDto
import com.bridabex.inventory.service.request.InventoryListRequest
import com.bridabex.inventory.service.response.PostInventoryResponse
import app.inventory2.InventoryItemDaoBase
import app.inventory2.ReportSyncDao
import app.inventory2.NomeInventoryItemDao
import app.inventory.model.Inventory
import app.inventory.model.InventoryTemplate
import app.inventory.model.NomeInventoryItem
import app.inventory.model.NomeLocationStatus
import app.inventory.model.StoreConfig
import app.data.entity.InventoryEntity
import model2.ValidationException
import kotlinx.coroutines.Dispatchers
import model.ItemKind
import model.SourceType
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import inventory.prefs.InventoryPrefs
import app.repository.AppConfig
import app.repository.ListState
import app.repository.Logger2
import java.util.Calendar
import java.util.Date
import java.util.UUID

class InventoryRepository(
    private val context: Context,
    private val inventoryDao: ReportSyncDao,
    private val inventoryTemplateRepository: InventoryTemplateRepository,
    private val inventoryItemRepository: InventoryItemRepository,
    private val inventoryLocationStatusRepository: InventoryLocationStatusRepository,
    private val briroBexReportRepositoryProvider: BriroBexReportRepositoryProvider,
    private val nomeInventoryItemDao: NomeInventoryItemDao,
    private val nomeLocationStatusDao: InventoryItemDaoBase,
    private val zyInventoryService: InventoryApi,
    private val sessionProvider: ListState,
    private val loggingProvider: Logger2,
    private val serviceParametersProvider: AppConfig
) {

    companion object {
        /**
         * Used as the prefix of some log lines; others spell out "InvRepo" directly.
         */
        private const val tag = "InvRepo"
    }

    /**
     * Mutates the given inventory in place, replacing both lists with deduplicated copies. The
     * kept entries come out in HashMap iteration order, not input order. Empty lists give zero
     * counts and the "no duplicates" log.
     */
    private fun cleanDuplicateDataFromInventory(inventory: Inventory) {
        var deletedItemCount = 0
        var deletedLocationStatusCount = 0

        // Log that the method has been started
        loggingProvider.log("InvRepo.cleanDuplicateDataFromInventory: inventoryKey=${inventory.key} checking for duplicates")

        // Create a hash map of compositeKey -> item to track duplicates and keep the most recently updated version.
        val newItems = hashMapOf<String, NomeInventoryItem>()

        // Iterate over inventory items
        for (item in inventory.inventoryItems) {

            // Create a composite key based on subLocationKey and itemSignature
            val compositeKey = item.subLocationKey + "_" + item.itemSignature

            // Check if an item with the same compositeKey already exists
            val existingItem = newItems[compositeKey]

            if (existingItem == null) {
                // If no duplicate exists, add the current item
                newItems[compositeKey] = item
            } else {
                // If a duplicate exists, conserve the most recently updated one and remove the other
                if (existingItem.dateUpdated < item.dateUpdated) {
                    loggingProvider.log(
                        "InvRepo.cleanDuplicateDataFromInventory: duplicate item found. Name=${item.name} having compositeKey=$compositeKey - item is more recently updated and will be conserved"
                    )
                    newItems[compositeKey] = item
                } else {
                    loggingProvider.log(
                        "InvRepo.cleanDuplicateDataFromInventory: duplicate item found. Name=${item.name} having compositeKey=$compositeKey - item is less recently updated and will be ignored"
                    )
                }
            }
        }

        // Calculate how many duplicates were deleted
        deletedItemCount = inventory.inventoryItems.size - newItems.values.size
        // Both counts are taken before the lists are replaced. Reading the size afterwards would
        // always give zero.
        inventory.inventoryItems = newItems.values.toMutableList()

        // Create another hash map to remove duplicates in location statuses
        val newLocationStatuses = hashMapOf<String, NomeLocationStatus>()

        // Iterate over location statuses
        for (locationStatus in inventory.locationStatuses) {

            // Create a composite key based on locationNumber, reportDate and reportKey
            val compositeKey =
                locationStatus.locationNumber + "_" + locationStatus.reportDate.time + "_" + locationStatus.reportKey

            // Check if a locationStatus with the same compositeKey already exists
            val existingLocationStatus = newLocationStatuses[compositeKey]

            if (existingLocationStatus == null) {
                // If no duplicate exists, add the current locationStatus
                newLocationStatuses[compositeKey] = locationStatus
            } else {
                // If a duplicate exists, conserve the most recently updated one and remove the other
                if (existingLocationStatus.submittedAt < locationStatus.submittedAt) {
                    loggingProvider.log(
                        "InvRepo.cleanDuplicateDataFromInventory: duplicate location status found. Location=${locationStatus.locationNumber} having compositeKey=$compositeKey - locationStatus is more recently updated and will be conserved"
                    )
                    newLocationStatuses[compositeKey] = locationStatus
                } else {
                    loggingProvider.log(
                        "InvRepo.cleanDuplicateDataFromInventory: duplicate location status found. Location=${locationStatus.locationNumber} having compositeKey=$compositeKey - locationStatus is less recently updated and will be ignored"
                    )
                }
            }
        }

        // Calculate how many duplicate location statuses were deleted
        deletedLocationStatusCount =
            inventory.locationStatuses.size - newLocationStatuses.values.size
        inventory.locationStatuses = newLocationStatuses.values.toMutableList()

        // If no duplicates were removed, log that no duplicates were found
        if (deletedItemCount <= 0 && deletedLocationStatusCount <= 0) {
            loggingProvider.log("InvRepo.cleanDuplicateDataFromInventory: inventory does not contain duplicates")
        } else {
            // Log the duplicates and report them through the logging provider
            loggingProvider.log("InvRepo.cleanDuplicateDataFromInventory: inventory contains $deletedItemCount duplicate item(s) and $deletedLocationStatusCount duplicate location status(es), sending notification email.")
            // The message uses <br/> line breaks, so it is meant to be read as HTML.
            var msg = "Inventory key: ${inventory.key}<br/>"
            msg += "Inventory contains $deletedItemCount duplicate item(s) and $deletedLocationStatusCount duplicate location status(es).<br/><br/>"
            msg += "Store Number: ${inventory.storeNumber}<br/>"
            msg += "Device ID: ${serviceParametersProvider.authToken}<br/>"
            msg += "Build Number: ${serviceParametersProvider.versionName2}<br/>"
            msg += "ZY Server: ${InventoryModule.getInstance()?.environment?.zyBaseUrl ?: "Unknown"}<br/>"
            msg += "Nome Server: ${InventoryModule.getInstance()?.environment?.nomeBaseUrl ?: "Unknown"}<br/><br/>"
            msg += "Request logs to debug the issue. Good Luck!!"
            // The exception is only reported, never thrown. Callers carry on with the deduplicated
            // data.
            loggingProvider.logException(ValidationException(msg))
        }
    }

    //region SERVER
    private suspend fun getInventoryDetailsFromServer(fileUrl: String): InventoryDetailsResult {

        when (val result =
            ApiUtils.safeApiCall(Dispatchers.IO) { zyInventoryService.getInventoryDetails(fileUrl) }) {
            is ApiResult.NetworkError -> {
                return InventoryDetailsResult(
                    failed = true,
                    errorMessage = result.exception.message
                )
            }

            is ApiResult.CancellationError -> return InventoryDetailsResult(
                failed = false,
                errorMessage = result.exception.message, canceled = true
            )

            is ApiResult.GenericError -> return InventoryDetailsResult(
                failed = true, errorMessage = result.exception.message
            )

            is ApiResult.Success -> {
                val response = result.value
                if (response.isSuccessful) {
                    val inventoryDetails = response.body()
                    return InventoryDetailsResult(inventoryDetails = inventoryDetails)
                } else {
                    // A non-2xx response is not treated as a failure: inventoryDetails stays null,
                    // and getInventoriesFromServer skips that inventory instead of aborting.
                    return InventoryDetailsResult()
                }
            }
        }
    }

    private suspend fun getInventoryInfoFromServer(
        storeConfig: StoreConfig,
        forceFull: Boolean
    ): InventoryInfoResult {
        var lastSyncDate: String
        var fromSyncDate: String
        lateinit var inventoryListRequest: InventoryListRequest

        // Each forced call starts from the stored from-sync date, which saveServerInventories only
        // ever moves earlier. Repeated forced syncs therefore reach further back, 11 days per
        // call. If the stored from-sync date is day D, the request covers the start of day D−11 up
        // to D.
        if (forceFull) {
            // Sync the 11 days before the stored from-sync date
            lastSyncDate = InventoryPrefs.getOrCreate(context).inventoriesFromSyncDate
                ?: formatIsoDate(Date()) // today
            fromSyncDate = formatIsoDate(
                startOfDay(
                    addDays(
                        parseIsoDate(lastSyncDate) ?: Date(),
                        -11
                    )
                )
            )
            inventoryListRequest = InventoryListRequest(
                fromSyncDate,
                lastSyncDate,
                ItemKind.NomeItem.key,
                "briroBex"
            )
        } else {
            // If no date exists, sync on the most recent 11 days
            fromSyncDate = InventoryPrefs.getOrCreate(context).inventoriesLastSyncDate
                ?: formatIsoDate(startOfDay(addDays(Date(), -11)))
            lastSyncDate = formatIsoDate(Date()) // today
            inventoryListRequest = InventoryListRequest(
                fromSyncDate,
                null,
                ItemKind.NomeItem.key,
                "briroBex"
            )
        }

        when (val result = ApiUtils.safeApiCall(Dispatchers.IO) {
            zyInventoryService.getInventoryList(
                storeConfig.storeNumber,
                storeConfig.tenantId,
                inventoryListRequest
            )
        }) {
            is ApiResult.NetworkError -> {
                return InventoryInfoResult(
                    failed = true,
                    errorMessage = result.exception.message
                )
            }

            is ApiResult.CancellationError -> return InventoryInfoResult(
                failed = false,
                errorMessage = result.exception.message,
                canceled = true
            )

            is ApiResult.GenericError -> return InventoryInfoResult(
                failed = true, errorMessage = result.exception.message
            )

            is ApiResult.Success -> {
                val response = result.value
                if (response.isSuccessful) {
                    val inventories =
                        response.body()?.result?.inventories
                    return InventoryInfoResult(
                        inventories = inventories,
                        fromSyncDate = fromSyncDate,
                        lastSyncDate = lastSyncDate
                    )
                } else {
                    // The raw error body text becomes the error message. It is null when the
                    // server sent none.
                    val errorBodyString = response.errorBody()?.string()
                    return InventoryInfoResult(
                        failed = true, errorMessage = errorBodyString
                    )
                }
            }
        }
    }

    //endregion

    //region DB
    private suspend fun getInventoryModelFromDBEntity(inventoryEntity: InventoryEntity): Inventory {
        // Mapping the entity to Inventory
        val inventory = inventoryEntity.toDomain()

        // Fetching the template when the entity references one
        val templateKey = inventoryEntity.inventoryTemplateKey
        if (templateKey != null) {
            val template = inventoryTemplateRepository.getTemplateByKey(
                templateKey,
                inventory.tenantId,
                inventory.storeNumber
            )
            inventory.template = template
        }

        // Fetching inventory items and location statuses
        inventory.inventoryItems = inventoryItemRepository.getNomeInventoryItemsForInventory(inventory).toMutableList()
        inventory.locationStatuses = inventoryLocationStatusRepository.getLocationStatusesForInventory(inventory).toMutableList()

        // Return the fully constructed Inventory
        return inventory
    }

    //endregion

    // Creates a new local inventory for a given template. The reminder and cutoff dates are
    // the deadline date shifted by the template's time schedule.
    fun createInventory(
        template: InventoryTemplate,
        deadlineDate: Date,
        reportDate: Date
    ): Inventory {
        // Generate a unique key for the inventory
        val key = UUID.randomUUID().toString()

        // Retrieve the tenant ID and store number from the provided template
        val tenantId = template.tenantId
        val storeNumber = template.storeNumber
        val type = template.type
        val origin = SourceType.Local

        // The deadline date shifted by notifyMinutesBeforeEnd
        val uploadReminderDate =
            Calendar.getInstance().let { calendar ->
                calendar.time = deadlineDate
                calendar.add(
                    Calendar.MINUTE,
                    template.inventoryTimeSchedule?.notifyMinutesBeforeEnd ?: 0
                )
                calendar.time
            }

        // The deadline date shifted by the schedule's cutOff minutes
        val cutoffDate =
            Calendar.getInstance().let { calendar ->
                calendar.time = deadlineDate
                calendar.add(Calendar.MINUTE, (template.inventoryTimeSchedule?.cutOff ?: 0))
                calendar.time
            }

        // Map other template details
        val productType = template.productType
        val feature = template.feature

        // Create and return a new Inventory
        return Inventory(
            key = key,
            template = template,
            tenantId = tenantId,
            storeNumber = storeNumber,
            type = type,
            origin = origin,
            deadlineDate = deadlineDate,
            uploadDate=null,
            uploadReminderDate = uploadReminderDate,
            cutoffDate = cutoffDate,
            productType = productType,
            feature = feature,
            reportDate = reportDate
        )
    }

    suspend fun deleteInventoryEntity(inventory: Inventory) {
        inventoryDao.delete(inventory.toEntity())
    }

    /**
     * Removes only the child rows; use deleteInventoryEntity to remove the inventory row itself.
     */
    suspend fun deleteInventoryData(inventory: Inventory) {
        inventoryItemRepository.deleteInventoryItems(inventory)
        inventoryLocationStatusRepository.deleteLocationStatuses(inventory)
    }

    suspend fun findInventoryByKey(
        tenantId: String,
        storeNumber: String,
        key: String
    ): Inventory? {
        val inventoryEntity = inventoryDao.getByKey(tenantId, storeNumber, key)

        // Returning from inside also ends the function, so the null return is reached only when no
        // entity matches.
        inventoryEntity?.also {
            return getInventoryModelFromDBEntity(it)
        }
        return null
    }

    suspend fun findInventoryByReportDate(
        tenantId: String,
        storeNumber: String,
        reportDate: Date,
        feature: String
    ): Inventory? {
        // Fetch the list of inventory entities matching the given report date
        val inventoryEntities = inventoryDao.getByReportDate(tenantId, storeNumber, feature, reportDate)
        // compareByDescending puts null uploadDate values last, so the most recently uploaded
        // entities are checked first.
        val sortedEntities = inventoryEntities.sortedWith(compareByDescending<InventoryEntity> { it.uploadDate })

        if (sortedEntities.size > 1) {
            sortedEntities.forEach { inventoryEntity ->
                // Log each inventory entity for debugging purposes
                loggingProvider.log("$tag.findInventoryByReportDate - inventoryEntity: $inventoryEntity")
            }
        }

        // Select the most relevant inventory entity based on its status
        val inventoryEntity = sortedEntities.firstOrNull {
            // Among entities with the same report date, the latest upload whose syncStatus is not
            // 3 wins. Only when every entity has status 3 does the latest upload win anyway.
            it.syncStatus != 3 // Prefer an entity whose status is not 3
        } ?: sortedEntities.firstOrNull() // If no such entry, select any available entity

        // If no inventory entity is found, return null
        if (inventoryEntity == null) return null

        // Map the retrieved database entity into a domain model
        return getInventoryModelFromDBEntity(inventoryEntity)
    }

    suspend fun getInventoriesFromServer(
        storeConfig: StoreConfig,
        forceFull: Boolean = false
    ): InventorySyncResult {
        // Fetch the inventory metadata from the server
        val inventoryInfoResult = getInventoryInfoFromServer(storeConfig, forceFull)
        // Cancellation is reported with failed = false, so callers must check canceled as well as
        // failed.
        if (inventoryInfoResult.canceled || inventoryInfoResult.failed) {
            // Return failure state if the process is canceled or contains errors
            return InventorySyncResult(
                failed = inventoryInfoResult.failed,
                errorMessage = inventoryInfoResult.errorMessage,
                canceled = inventoryInfoResult.canceled
            )
        }

        val inventories = inventoryInfoResult.inventories
        val uniqueInventories = hashMapOf<String, InventoryInfoDto>()
        // Server entries are deduplicated by key, keeping the latest uploadDate. Entries whose
        // uploadDate is missing or unparseable are dropped entirely. On equal dates the first one
        // seen is kept.
        inventories?.forEach { inventory ->
            val uploadDate = inventory.uploadDate?.let { parseIsoDate(it) }
            if (uploadDate != null) {
                // Check if an entry with the same key exists
                val existingInventory = uniqueInventories[inventory.key]
                val existingUploadDate = existingInventory?.uploadDate?.let {
                    parseIsoDate(it)
                }

                // Keep the most recent inventory entry based on uploadDate
                if (existingInventory != null && existingUploadDate != null) {
                    if (uploadDate > existingUploadDate) {
                        uniqueInventories[inventory.key] = inventory
                    }
                } else {
                    uniqueInventories[inventory.key] = inventory
                }
            }
        }

        // Retrieve detailed inventory records for each unique inventory
        val inventoriesFromServer =
            mutableListOf<Inventory>()
        val inventoryTemplateMap = hashMapOf<String, String>()
        // A single failed or canceled details download aborts the whole sync and discards the
        // records already fetched. Entries with no detail file URL, no details body, no mapping
        // result or no templateKey are skipped silently.
        for (inventory: InventoryInfoDto in uniqueInventories.values) {
            val inventoryDetailedFileUrl = inventory.inventoryDetailedFile ?: continue
            val inventoryDetailsResult = getInventoryDetailsFromServer(inventoryDetailedFileUrl)
            if (inventoryDetailsResult.canceled || inventoryDetailsResult.failed) {
                return InventorySyncResult(
                    failed = inventoryDetailsResult.failed,
                    errorMessage = inventoryDetailsResult.errorMessage,
                    canceled = inventoryDetailsResult.canceled
                )
            }
            val inventoryDetails = inventoryDetailsResult.inventoryDetails ?: continue
            val inventoryFromServer =
                inventory.toInventory(storeConfig.tenantId, inventoryDetails) ?: continue
            // The templateKey check comes after mapping but before adding, so every returned
            // record has an entry in inventoryToTemplateMap.
            val templateKey = inventory.templateKey ?: continue
            inventoriesFromServer.add(inventoryFromServer)
            inventoryTemplateMap[inventoryFromServer.key] = templateKey
        }

        // Return the successfully retrieved inventory records
        return InventorySyncResult(
            inventories = inventoriesFromServer,
            fromSyncDate = inventoryInfoResult.fromSyncDate?.let { parseIsoDate(it) },
            lastSyncDate = inventoryInfoResult.lastSyncDate?.let { parseIsoDate(it) },
            inventoryToTemplateMap = inventoryTemplateMap
        )
    }

    suspend fun getInventoriesToPost(
        storeConfig: StoreConfig
    ): List<Inventory> {
        // Fetch list of inventory entities to be posted based on the configuration parameters
        val inventoryEntities = inventoryDao.getInventoriesToPost(
            storeConfig.tenantId, storeConfig.storeNumber
        )

        // Initialize an empty list to hold mapped inventory records
        val inventories = mutableListOf<Inventory>()

        // Iterate through the fetched inventory entities, map them to domain models
        inventoryEntities.forEach { inventoryEntity ->
            val inventory = getInventoryModelFromDBEntity(inventoryEntity)
            inventories.add(inventory)
        }

        // Return the mapped inventory records
        return inventories
    }

    /**
     * This only inserts. Items and statuses already stored under this key are not removed here, so
     * callers that replace data call deleteInventoryData first.
     */
    suspend fun insertOrUpdateInventory(inventory: Inventory) {
        // Logging the operation for inventory insertion or update
        loggingProvider.log("$tag.insertOrUpdateInventory - ${inventory.summary()}")

        // Convert the Inventory into an InventoryEntity and insert it into the database
        inventoryDao.insert(inventory.toEntity())

        // Insert each inventory item into the database
        inventory.inventoryItems.forEach { inventoryItem ->
            nomeInventoryItemDao.insert(inventoryItem.toRecord(inventory.key))
        }

        // Insert each location status into the database
        inventory.locationStatuses.forEach { locationStatus ->
            nomeLocationStatusDao.insert(locationStatus.toInventory(inventory.key))
        }
    }

    suspend fun postInventoryToServer(
        storeConfig: StoreConfig, inventory: Inventory
    ): InventoryPostResult {
        loggingProvider.log("$tag.postInventoryToServer: Uploading inventory")

        // Removes duplicate items before posting the inventory
        cleanDuplicateDataFromInventory(inventory)

        val gson = Gson()

        // Prepare the inventory information DTO (Data Transfer Object) to be uploaded
        val inventoryInfo = inventory.toInfoDto(serviceParametersProvider)

        // Prepare the detailed inventory DTO
        val inventoryDetail = inventory.toDetailsDto()

        when (val result = ApiUtils.safeApiCall(Dispatchers.IO) {
            // All three parts share the form field name "files[]" and are sent in this order:
            // summary JSON, an empty CSV, then the details JSON. The file names come from the info
            // DTO.
            val inventoryInfoFile = MultipartBody.Part.createFormData(
                "files[]",
                "inventory.json",
                gson.toJson(inventoryInfo)
                    .toRequestBody("text/json".toMediaType())
            )

            // Empty CSV file part
            val inventoryFile: MultipartBody.Part = MultipartBody.Part.createFormData(
                "files[]", inventoryInfo.fileURL, "".toRequestBody("text/csv".toMediaType())
            )

            // Detailed inventory file part
            val inventoryDetailsFile = MultipartBody.Part.createFormData(
                "files[]",
                inventoryInfo.inventoryDetailedFile,
                gson.toJson(inventoryDetail).toRequestBody("text/json".toMediaType())
            )

            // Create a list of all the parts to be posted
            val parts = listOf(
                inventoryInfoFile, inventoryFile, inventoryDetailsFile
            )

            // Send a POST request to the server with the parts data
            zyInventoryService.postInventory(
                storeConfig.storeNumber, storeConfig.tenantId, parts
            )
        }) {
            // Handle network errors
            is ApiResult.NetworkError -> {
                return InventoryPostResult(
                    failed = true, errorMessage = result.exception.message
                )
            }

            // Handle cancellation errors
            is ApiResult.CancellationError -> {
                return InventoryPostResult(
                    failed = false, errorMessage = result.exception.message, canceled = true
                )
            }

            // Handle generic API errors
            is ApiResult.GenericError -> return InventoryPostResult(
                failed = true, errorMessage = result.exception.message
            )

            // Handle successful API call
            is ApiResult.Success -> {
                val response = result.value
                if (response.isSuccessful) {
                    // Extract the result from the response
                    val inventoryUploadResult = response.body()?.result

                    // If the upload was successful
                    if (inventoryUploadResult?.status == 0) {
                        return InventoryPostResult(inventoryUploadResponse = inventoryUploadResult)
                    }

                    // If the upload failed, return the status message from the response
                    return InventoryPostResult(
                        failed = true, errorMessage = inventoryUploadResult?.statusMessage
                    )
                } else {
                    // Handle API error (non-successful response)
                    val errorBodyString = response.errorBody()?.string()
                    // errorBody() is read once as a string. The failure result carries the raw
                    // server text.
                    return InventoryPostResult(
                        failed = true, errorMessage = errorBodyString
                    )
                }
            }
        }
    }

    suspend fun saveServerInventories(syncResult: InventorySyncResult) {
        // Retrieve the list of server inventories from the synchronization result
        val serverInventories = syncResult.inventories

        // If there are no server inventories, skip the processing block below
        if (serverInventories != null) {
            // Get the current store configuration from the session provider (contains store info)
            val storeConfig = sessionProvider.state

            // The provider may return null; the daily report steps below are then skipped.
            val briroBexReportRepository: BriroBexReportRepository? =
                briroBexReportRepositoryProvider.get()

            // Iterate over each inventory received from the server
            for (inventory: Inventory in serverInventories) {
                loggingProvider.log("$tag.saveServerInventories: Saving server inventory")

                // Remove duplicate data within the inventory, if any exist
                cleanDuplicateDataFromInventory(inventory)

                // Try to find an existing inventory in the local database by its key
                val localInventory =
                    findInventoryByKey(storeConfig.tenantId, storeConfig.storeNumber, inventory.key)

                // Any other local syncStatus keeps the local record untouched. The server copy is
                // then neither merged nor stored.
                if (localInventory != null) {
                    // Only a local inventory with a synced status of 1 (synchronized) is replaced
                    if (localInventory.syncStatus != 1) continue

                    // Get the upload date of the local inventory (or use a default date if none exists)
                    val localUploadDate = localInventory.uploadDate ?: Date(0)

                    // Keep the local inventory if it was uploaded after the server one
                    if (localUploadDate > inventory.uploadDate) continue

                    // Only the items and location statuses are removed, once the template is found.
                    // The inventory row itself is overwritten later by insertOrUpdateInventory under the same key.
                }

                // Retrieve the template of the server inventory
                val inventoryTemplateKey =
                    syncResult.inventoryToTemplateMap?.get(inventory.key) ?: continue
                val template = inventoryTemplateRepository.getTemplateByKeyWithConfig(
                    inventoryTemplateKey, storeConfig
                )
                if (template == null) continue

                if (localInventory != null) {
                    deleteInventoryData(localInventory)  // Delete older inventory data
                }

                // Set the template on the inventory object
                inventory.template = template

                // Mark the inventory as synchronized
                inventory.syncStatus = 1

                // Save the inventory to the local database
                insertOrUpdateInventory(inventory)
            }

            // Filter the server inventories to process only "Morning" production reports
            val morningInventories = serverInventories.filter { inv ->
                syncResult.inventoryToTemplateMap?.get(inv.key) == "BriroBex_Morning"
            }

            // Create a list of store configurations from the session provider
            val storeConfigs: MutableList<StoreConfig> = mutableListOf()
            // The session's own store goes first, so it wins when an associated store shares its
            // locationNumber.
            storeConfigs.add(sessionProvider.state)
            val associatedStoreConfigs = sessionProvider.items
            storeConfigs.addAll(associatedStoreConfigs)

            // Iterate over the morning inventories to process their location statuses
            morningInventories.forEach { inventory ->
                inventory.locationStatuses.forEach { locationStatus ->
                    // Find the first store config that matches the location status's location number
                    val itemStoreConfig = storeConfigs.firstOrNull { sc ->
                        locationStatus.locationNumber == sc.locationNumber
                    }
                    // This return@forEach only skips the current location status, like a continue.
                    // Statuses whose location number matches no known store are ignored.
                    itemStoreConfig ?: return@forEach

                    // Retrieve the daily production report for the given store config and report date
                    briroBexReportRepository?.getBriroBexReportForDate(
                        itemStoreConfig, locationStatus.reportDate, locationStatus.reportKey
                    )
                }
            }

            // Runs once, after every morning location status has been processed.
            briroBexReportRepository?.clearDuplicateReports()
        }

        // Update the sync dates for future synchronization

        // Parse the previously stored from-sync date from preferences
        val inventoriesFromSyncDate =
            InventoryPrefs.getOrCreate(context).inventoriesFromSyncDate?.let { parseIsoDate(it) }

        // If the from-sync date of the new sync result is earlier, update the preference
        if (syncResult.fromSyncDate != null && (inventoriesFromSyncDate == null || syncResult.fromSyncDate < inventoriesFromSyncDate)) {
            InventoryPrefs.getOrCreate(context).setInventoriesFromSyncDate(formatIsoDate(syncResult.fromSyncDate))
        }

        // If the last sync date of the new sync result is later, update the preference
        val inventoriesLastSyncDate =
            InventoryPrefs.getOrCreate(context).inventoriesLastSyncDate?.let { parseIsoDate(it) }
        if (syncResult.lastSyncDate != null && (inventoriesLastSyncDate == null || syncResult.lastSyncDate > inventoriesLastSyncDate)) {
            InventoryPrefs.getOrCreate(context).setInventoriesLastSyncDate(formatIsoDate(syncResult.lastSyncDate))
        }
    }

    suspend fun clearInventoryRange(fromDays: Int, toDays: Int) {
        // Delegate the deletion to the inventory DAO
        inventoryDao.deleteOldReports(fromDays, toDays)
    }

    /**
     * A cancellation sets canceled = true with failed = false. Data fields are set only on
     * success. inventoryToTemplateMap links each record key to the template key used in
     * saveServerInventories.
     */
    data class InventorySyncResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val inventories: List<Inventory>? = null,
        val fromSyncDate: Date? = null,
        val lastSyncDate: Date? = null,
        var inventoryToTemplateMap: MutableMap<String, String>? = null,
    )

    /**
     * fromSyncDate and lastSyncDate stay in ISO text here. getInventoriesFromServer parses them
     * into dates.
     */
    private data class InventoryInfoResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val inventories: List<InventoryInfoDto>? = null,
        val fromSyncDate: String? = null,
        val lastSyncDate: String? = null
    )

    private data class InventoryDetailsResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val inventoryDetails: InventoryDetailsDto? = null
    )

    /**
     * inventoryUploadResponse is set only when the server reports status 0.
     */
    data class InventoryPostResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val inventoryUploadResponse: PostInventoryResponse? = null
    )

}
