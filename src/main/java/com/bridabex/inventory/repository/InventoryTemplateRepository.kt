/*
 * Keeps a store's inventory templates in the local database and exchanges them with the remote
 * inventory service. Reads start from template entities, which toTemplateModel expands into models
 * by loading the time schedule, its intervals and each interval's deadline time through separate
 * DAOs. getOrCreateBriroBexTemplates makes sure four fixed template keys exist and match the
 * store's open days and deadline. Writes go through saveTemplate or updateTemplate, which store
 * the schedule, deadlines, intervals and then the template inside one database transaction. The
 * server methods run through ApiUtils.safeApiCall and map each ApiResult case to a small result
 * data class for the caller.
 */
package com.bridabex.inventory.repository

import android.content.Context
import app.data.entity.InventoryTemplateEntity
import app.inventory.model.InventoryTemplate
import app.inventory.model.InventoryTimeInterval
import app.inventory.model.StoreConfig
import app.inventory2.ProductionStatsDao
import app.inventory2.ReportKeyDao
import app.inventory2.TimeScheduleTimeQueryBase
import app.inventory2.TimeScheduleQueryBase
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.persistence.database.InventoryDatabase
import com.bridabex.inventory.service.ApiUtils
import com.bridabex.inventory.service.ApiUtils.ApiResult
import com.bridabex.inventory.service.InventoryApi
import com.bridabex.inventory.service.request.GetInventoryTemplatesRequest
import com.bridabex.inventory.service.request.PostInventoryTemplateRequest
import com.bridabex.inventory.service.request.PutInventoryTemplateRequest
import com.bridabex.networking.ZYApiErrorResults
import com.bridabex.inventory.service.response.ZYServiceGenericResponse
import kotlinx.coroutines.Dispatchers
import model.ItemKind
import model.WeekDay
import java.text.SimpleDateFormat
import java.util.Locale

class InventoryTemplateRepository(
    private val context: Context,
    private val inventoryTemplateDao: ProductionStatsDao,
    private val inventoryTimeScheduleDao: TimeScheduleQueryBase,
    private val inventoryTimeIntervalDao: ReportKeyDao,
    private val inventoryTimeScheduleTimeDao: TimeScheduleTimeQueryBase,
    private val zyInventoryService: InventoryApi
) {

    private val gson = Gson()

    /**
     * Builds the full model for one entity. When the entity has a schedule key, it attaches the
     * schedule loaded by that key and every interval found for the key, each with its deadline
     * looked up by the interval's own key. This costs one query per interval. Callers read a null
     * inventoryTimeSchedule on the result as "schedule missing".
     */
    private suspend fun toTemplateModel(template: InventoryTemplateEntity): InventoryTemplate {
        val templateModel = template.toDto()
        // Without a schedule key the plain converted model is returned, with no schedule attached.
        val keyInfo = template.inventoryTimeScheduleKey ?: return templateModel
        val inventoryTimeSchedule = inventoryTimeScheduleDao.getByKey(keyInfo).toDto()
        val inventoryTimeIntervalEntities = inventoryTimeIntervalDao.findReportKeysForStore(keyInfo)
        // Sized to the entity count, because exactly one model is added per interval entity.
        val intervalModels = ArrayList<InventoryTimeInterval>(inventoryTimeIntervalEntities.size)
        for (intervalEntity in inventoryTimeIntervalEntities) {
            val intervalModel = intervalEntity.toDto()
            val deadlineEntity = inventoryTimeScheduleTimeDao.getByKey(intervalEntity.key)
            intervalModel.deadlineTime = deadlineEntity.toDto()
            intervalModels.add(intervalModel)
        }
        inventoryTimeSchedule.inventoryTimeIntervals = intervalModels
        templateModel.inventoryTimeSchedule = inventoryTimeSchedule
        return templateModel
    }

    /**
     * For each of the four fixed keys, a missing template, or one without a schedule, is replaced
     * by the default from InventoryTemplate.forKey. An existing schedule is instead brought in
     * line with the store config and rewritten. A key for which forKey returns null is skipped.
     * The result is re-read afterwards, so it includes templates created during the loop.
     */
    suspend fun getOrCreateBriroBexTemplates(
        storeConfig: StoreConfig,
    ): List<InventoryTemplate> {
        val tenantId = storeConfig.tenantId
        val storeNumber = storeConfig.storeNumber
        val daysOfWeek = storeConfig.openDaysOfWeek
        val deadlineTime = storeConfig.inventoryDeadlineTime
        // Read once before the loop; each key is looked up only once, so rows written inside the
        // loop are not needed here.
        val templates = inventoryTemplateDao.getStatsForStore(tenantId, storeNumber)
        val inventoryKeys = listOf(
            "BriroBex_Evening",
            "BriroBex_Morning",
            "BriroBex_ThrowAway",
            "BriroBex_CarryOver"
        )
        for (inventoryKey in inventoryKeys) {
            val existing = templates.firstOrNull { it.key == inventoryKey }
            if (existing != null) {
                val model = toTemplateModel(existing)
                val timeSchedule = model.inventoryTimeSchedule
                if (timeSchedule == null) {
                    val trackingConfig = InventoryTemplate.forKey(inventoryKey, storeConfig)
                    if (trackingConfig != null) {
                        saveTemplate(trackingConfig)
                    }
                } else {
                    // Days are stored both as a CSV string and as a bitmask. A mismatch in either
                    // one rewrites both and resets syncStatus to 0.
                    val currentDaysCsv = WeekDay.toCsv(daysOfWeek)
                    val currentDaysBitmask = WeekDay.toBitmask(daysOfWeek)
                    if (timeSchedule.daysOfWeek != currentDaysCsv || timeSchedule.dailyRepetitionMask != currentDaysBitmask) {
                        timeSchedule.daysOfWeek = currentDaysCsv
                        timeSchedule.dailyRepetitionMask = currentDaysBitmask
                        model.syncStatus = 0
                    }
                    // first() throws if the schedule has no intervals, so an existing schedule
                    // must hold at least one. Only that first interval's deadline is compared with
                    // the config.
                    val existingInterval = timeSchedule.inventoryTimeIntervals.first()
                    val existingDeadline = existingInterval.deadlineTime
                    // The deadline's hour is kept equal to deadlineTime.minValue and its minute to
                    // maxValue. A null deadline skips this check entirely.
                    if (existingDeadline != null && (existingDeadline.hour != deadlineTime.minValue || existingDeadline.minute != deadlineTime.maxValue)) {
                        existingDeadline.hour = deadlineTime.minValue
                        existingDeadline.minute = deadlineTime.maxValue
                        model.syncStatus = 0
                    }
                    // Written even when nothing changed; only syncStatus shows whether a change
                    // happened.
                    updateTemplate(model)
                }
            } else {
                val trackingConfig = InventoryTemplate.forKey(inventoryKey, storeConfig)
                if (trackingConfig != null) {
                    saveTemplate(trackingConfig)
                }
            }
        }

        // The fresh read is mapped with toDto only, so these models carry no expanded schedule,
        // unlike getTemplateByKey.
        return inventoryTemplateDao
            .getStatsForStore(tenantId, storeNumber)
            .map { it.toDto() }
    }

    suspend fun getTemplateByKeyWithConfig(templateKey: String, storeConfig: StoreConfig): InventoryTemplate? {
        return getTemplateByKey(templateKey, storeConfig.tenantId, storeConfig.storeNumber)
    }

    /**
     * Returns null when no row matches the tenant, store and key; otherwise returns the model with
     * its schedule expanded.
     */
    suspend fun getTemplateByKey(templateKey: String, tenantId: String, storeNumber: String): InventoryTemplate? {
        val template = inventoryTemplateDao.getItemStatsForReport(tenantId, storeNumber, templateKey)
            ?: return null
        return toTemplateModel(template)
    }

    /**
     * Asks the server for templates of one item kind in the "briroBex" group for this store.
     * Network and generic errors become failed results. Cancellation is reported as canceled with
     * failed false, so callers can tell it apart from a failure.
     */
    suspend fun getTemplatesFromServer(storeConfig: StoreConfig): InventoryTemplateSyncResult {

        val serviceResponse = ApiUtils.safeApiCall(Dispatchers.IO) {
            val request = GetInventoryTemplatesRequest(
                itemKinds = listOf(ItemKind.NomeItem.key),
                groupKeys = listOf("briroBex"),
                itemKeys = null
            )
            zyInventoryService.getInventoryTemplates(
                storeConfig.storeNumber,
                storeConfig.tenantId,
                request
            )
        }
        when (serviceResponse) {
            is ApiResult.NetworkError -> {
                return InventoryTemplateSyncResult(
                    failed = true,
                    errorMessage = serviceResponse.exception.toString()
                )
            }

            is ApiResult.GenericError -> {
                return InventoryTemplateSyncResult(
                    failed = true,
                    errorMessage = serviceResponse.exception.toString()
                )
            }

            is ApiResult.CancellationError -> {
                return InventoryTemplateSyncResult(
                    failed = false,
                    errorMessage = serviceResponse.exception.toString(),
                    canceled = true
                )
            }

            is ApiResult.Success -> {
                val response = serviceResponse.value
                if (response.isSuccessful) {
                    // The server's Date header, reformatted by formatIsoDate, becomes
                    // lastSyncDate, so the sync timestamp follows the server clock rather than the
                    // device's.
                    val serverDateHeader = response.headers()["Date"] ?: ""
                    val serverDate = inventoryTemplateSyncDateFormat.parse(serverDateHeader)
                        ?.formatIsoDate()

                    val templateSyncResponse = response.body()
                    // A missing body or result list gives null inventoryTemplates while failed
                    // stays false. Each entry's data is converted with this store's tenant and
                    // store number.
                    val inventoryTemplates = templateSyncResponse?.result?.map {
                        it.data.toDomain(storeConfig.tenantId, storeConfig.storeNumber)
                    }

                    // A success carries the converted templates and the server date; errorMessage
                    // stays null.
                    return InventoryTemplateSyncResult(
                        failed = false,
                        inventoryTemplates = inventoryTemplates,
                        lastSyncDate = serverDate
                    )
                } else {
                    // Handle error response
                    return InventoryTemplateSyncResult(
                        failed = true,
                        errorMessage = response.errorBody()?.string()
                    )
                }
            }
        }
    }

    suspend fun getTemplatesToPost(storeConfig: StoreConfig): List<InventoryTemplate> {
        // Rows chosen by the DAO's getStatsForCategory query, each expanded with its schedule.
        val stats = inventoryTemplateDao.getStatsForCategory(storeConfig.tenantId, storeConfig.storeNumber)
        return stats.map { toTemplateModel(it) }
    }

    suspend fun getTemplatesToUpdate(storeConfig: StoreConfig): List<InventoryTemplate> {
        // Rows chosen by the DAO's getStatsForItem query, each expanded with its schedule.
        val stats = inventoryTemplateDao.getStatsForItem(storeConfig.tenantId, storeConfig.storeNumber)
        return stats.map { toTemplateModel(it) }
    }

    /**
     * Not a suspend function: it blocks the calling thread for the whole transaction. The schedule
     * is written first, then for each interval its deadline and the interval row tied to the
     * schedule key, and the template row last. An exception is printed and rethrown so the
     * transaction aborts and none of these writes persist.
     */
    fun saveTemplate(inventoryTemplateModel: InventoryTemplate) {
        InventoryDatabase
            .getInstance(context)
            .runInTransaction {
                try {
                    val timeSchedule = inventoryTemplateModel.inventoryTimeSchedule
                    if (timeSchedule != null) {
                        inventoryTimeScheduleDao.insert(timeSchedule.toRecord())
                        for (i in timeSchedule.inventoryTimeIntervals.indices) {
                            val interval = timeSchedule.inventoryTimeIntervals[i]
                            val deadlineTime = interval.deadlineTime
                            if (deadlineTime != null) {
                                inventoryTimeScheduleTimeDao.insert(deadlineTime.toRecord())
                            }
                            // The interval record is built with the parent schedule's key, which
                            // is how toTemplateModel later finds it with findReportKeysForStore.
                            inventoryTimeIntervalDao.insert(interval.toIntervalRecord(timeSchedule.key))
                        }
                    }
                    inventoryTemplateDao.upsertInserted(inventoryTemplateModel.toRecord())
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
    }

    /**
     * failed and canceled are set independently; inventoryTemplates and lastSyncDate are only
     * filled on a successful response.
     */
    data class InventoryTemplateSyncResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val inventoryTemplates: List<InventoryTemplate>? = null,
        val lastSyncDate: String? = null
    )

    /**
     * shouldAttemptUpdate is set only when a rejected POST's error body lists an error with code
     * 400.
     */
    data class InventoryTemplatePostResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false,
        val shouldAttemptUpdate: Boolean = false
    )

    /**
     * Posts one template with its key and version. Null productType or feature values from the
     * converted model are sent as empty strings.
     */
    suspend fun sendTemplateToServer(
        storeConfig: StoreConfig,
        inventoryTemplate: InventoryTemplate
    ): InventoryTemplatePostResult {

        // Use the helper to safely execute the API call
        val result = ApiUtils.safeApiCall(Dispatchers.IO) {
            val dto = inventoryTemplate.toDto()
            val request = PostInventoryTemplateRequest(
                templateId = inventoryTemplate.key,
                version = inventoryTemplate.version,
                productType = dto.productType ?: "",
                feature = dto.feature ?: "",
                details = dto
            )

            zyInventoryService.postInventoryTemplate(
                storeNumber = storeConfig.storeNumber,
                tenantId = storeConfig.tenantId,
                jsonObject = request
            )
        }

        // Transform the generic ApiResult into our specific InventoryTemplatePostResult
        return when (result) {
            is ApiResult.CancellationError -> {
                InventoryTemplatePostResult(
                    failed = false,
                    canceled = true,
                    errorMessage = result.exception.toString()
                )
            }

            is ApiResult.NetworkError -> {
                InventoryTemplatePostResult(
                    failed = true,
                    errorMessage = result.exception.toString()
                )
            }

            is ApiResult.GenericError -> {
                InventoryTemplatePostResult(
                    failed = true,
                    errorMessage = result.exception.toString()
                )
            }

            is ApiResult.Success -> {
                val response = result.value
                if (response.isSuccessful) {
                    // Success case
                    InventoryTemplatePostResult(failed = false)
                } else {
                    // Handle API error response
                    val gson = Gson()
                    val typeToken =
                        object : TypeToken<ZYServiceGenericResponse<ZYApiErrorResults>>() {}.type
                    val error = runCatching {
                        gson.fromJson<ZYServiceGenericResponse<ZYApiErrorResults>>(
                            response.errorBody()?.string(), typeToken
                        )
                    }.getOrNull()

                    // Check if any of the errors have code 400
                    val shouldAttemptUpdate =
                        error?.result?.errors?.any { errorInfo -> errorInfo.code == 400 } == true

                    InventoryTemplatePostResult(
                        failed = true,
                        errorMessage = error?.result?.errors?.firstOrNull()?.message,
                        shouldAttemptUpdate = shouldAttemptUpdate
                    )
                }
            }
        }
    }

    suspend fun deleteTemplatesInRange(startIndex: Int, endIndex: Int) {
        // Passes the index range straight to the DAO's updateSyncStatus; this method itself issues
        // no delete.
        inventoryTemplateDao.updateSyncStatus(startIndex, endIndex)
    }

    suspend fun deleteTemplateItemsInRange(
        inventoryTemplateModel: InventoryTemplate,
        startIndex: Int,
        endIndex: Int
    ) {
        // Same as deleteTemplatesInRange, but scoped to the given template's key.
        inventoryTemplateDao.updateSyncStatus(inventoryTemplateModel.key, startIndex, endIndex)
    }

    /**
     * Performs the same writes in the same order as saveTemplate. Whether existing schedule,
     * interval, deadline and template rows are replaced depends on how the DAOs' insert and
     * upsertInserted handle existing keys.
     */
    fun updateTemplate(inventoryTemplateModel: InventoryTemplate) {
        InventoryDatabase
            .getInstance(context)
            .runInTransaction {
                try {
                    val timeSchedule = inventoryTemplateModel.inventoryTimeSchedule
                    if (timeSchedule != null) {
                        inventoryTimeScheduleDao.insert(timeSchedule.toRecord())
                        for (i in timeSchedule.inventoryTimeIntervals.indices) {
                            val interval = timeSchedule.inventoryTimeIntervals[i]
                            val deadlineTime = interval.deadlineTime
                            if (deadlineTime != null) {
                                inventoryTimeScheduleTimeDao.insert(deadlineTime.toRecord())
                            }
                            inventoryTimeIntervalDao.insert(interval.toIntervalRecord(timeSchedule.key))
                        }
                    }
                    inventoryTemplateDao.upsertInserted(inventoryTemplateModel.toRecord())
                } catch (e: Exception) {
                    e.printStackTrace()
                    throw e
                }
            }
    }

    /**
     * Unlike the POST result, it has no shouldAttemptUpdate flag, since a failed PUT offers no
     * follow-up path.
     */
    data class InventoryTemplatePutResult(
        val failed: Boolean = false,
        val errorMessage: String? = null,
        val canceled: Boolean = false
    )

    suspend fun updateTemplateOnServer(
        storeConfig: StoreConfig,
        inventoryTemplate: InventoryTemplate
    ): InventoryTemplatePutResult {
        val result = ApiUtils.safeApiCall(Dispatchers.IO) {
            // The fourth constructor argument is passed positionally as false.
            val putRequest = PutInventoryTemplateRequest(
                templateId = inventoryTemplate.key,
                version = inventoryTemplate.version,
                details = inventoryTemplate.toDto(),
                false
            )
            zyInventoryService.updateInventoryTemplate(
                storeNumber = storeConfig.storeNumber,
                tenantId = storeConfig.tenantId,
                jsonObject = putRequest
            )
        }

        /**
         * Maps each ApiResult case the same way as sendTemplateToServer, including cancellation as
         * canceled with failed false.
         */
        return when (result) {
            is ApiResult.CancellationError -> {
                InventoryTemplatePutResult(
                    failed = false,
                    canceled = true,
                    errorMessage = result.exception.toString()
                )
            }

            is ApiResult.NetworkError -> {
                InventoryTemplatePutResult(failed = true, errorMessage = result.exception.toString())
            }

            is ApiResult.GenericError -> {
                InventoryTemplatePutResult(
                    failed = true,
                    errorMessage = result.exception.toString()
                )
            }

            is ApiResult.Success -> {
                val response = result.value
                if (response.isSuccessful) {
                    InventoryTemplatePutResult(failed = false)
                } else {
                    // Parses the error envelope as the POST path does, but only the first error's
                    // message is kept.
                    val gson = Gson()
                    val typeToken =
                        object : TypeToken<ZYServiceGenericResponse<ZYApiErrorResults>>() {}.type
                    val error = runCatching {
                        gson.fromJson<ZYServiceGenericResponse<ZYApiErrorResults>>(
                            response.errorBody()?.string(), typeToken
                        )
                    }.getOrNull()
                    InventoryTemplatePutResult(
                        failed = true,
                        errorMessage = error?.result?.errors?.firstOrNull()?.message
                    )
                }
            }
        }
    }
    companion object {

        /**
         * Matches the HTTP Date header layout. Locale.US makes day and month names parse as
         * English whatever the device locale.
         */
        private val inventoryTemplateSyncDateFormat =
            SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US)
    }
}
