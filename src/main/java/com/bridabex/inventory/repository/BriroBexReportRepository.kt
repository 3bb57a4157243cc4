package com.bridabex.inventory.repository

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.switchMap
import app.data.entity.BriroBexReportEntity
import app.data.entity.ReportOccurrenceEntity
import app.inventory.model.BriroBexReport
import app.inventory.model.StoreConfig
import app.inventory2.BriroBexReportDao
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import com.bridabex.inventory.InventoryModule
import com.bridabex.inventory.addDays
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.toLocalDateFromUtc
import com.bridabex.inventory.truncateToDate
import com.bridabex.inventory.viewmodel.BriroBexReportPickerViewModel
import com.bridabex.inventory.viewmodel.BriroBexReportsViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import model.DueStatus
import model.Status2
import java.util.Calendar
import java.util.Date

/**
 * The daily reports of each store location: one report per report date (UTC midnight of the local
 * day), with its items and the four count inventories it links by key.
 */
class BriroBexReportRepository(
    private val context: Context,
    internal val briroBexReportDao: BriroBexReportDao,
    internal val briroBexItemRepository: BriroBexItemRepository,
    private val syncedBriroBexItemRepository: SyncedBriroBexItemRepository,
    private val inventoryTemplateRepository: InventoryTemplateRepository,
    internal val inventoryRepository: InventoryRepository,
    private val printedItemsProvider: ReportRepository2,
    private val sessionProvider: ListState,
    internal val loggingProvider: Logger2,
) {
    private val tag = "BriroBexReportRepository"

    // The session's own store first, then the other locations
    private fun storeConfigs(): List<StoreConfig> = listOf(sessionProvider.state) + sessionProvider.items

    /**
     * The report of the given date, created and stored when there is none yet. A new report takes
     * reportKey as its key when one is given.
     */
    suspend fun getBriroBexReportForDate(
        storeConfig: StoreConfig,
        reportDate: Date,
        reportKey: String? = null,
    ): BriroBexReport {
        val entity = briroBexReportDao.getBriroBexReportForStoreOnDate(
            storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber, reportDate
        )
        if (entity != null) return loadBriroBexReport(storeConfig, entity.toDomain())
        val report = if (reportKey != null) {
            BriroBexReport(
                key = reportKey,
                tenantId = storeConfig.tenantId,
                storeNumber = storeConfig.storeNumber,
                locationNumber = storeConfig.locationNumber,
                reportDate = reportDate,
                dueDate = dueDateFor(storeConfig, reportDate),
            )
        } else {
            BriroBexReport(
                tenantId = storeConfig.tenantId,
                storeNumber = storeConfig.storeNumber,
                locationNumber = storeConfig.locationNumber,
                reportDate = reportDate,
                dueDate = dueDateFor(storeConfig, reportDate),
            )
        }
        loggingProvider.log("$tag.getBriroBexReportForDate: creating ${report.getSummary()}")
        saveReportEntity(report)
        return report
    }

    // A report is due on the next local day at the store's inventory deadline
    private fun dueDateFor(storeConfig: StoreConfig, reportDate: Date): Date {
        val day = Calendar.getInstance().apply { time = reportDate.toLocalDateFromUtc() }
        return Calendar.getInstance(storeConfig.timeZone).apply {
            clear()
            set(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH))
            add(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, storeConfig.inventoryDeadlineTime.minValue ?: 0)
            set(Calendar.MINUTE, storeConfig.inventoryDeadlineTime.maxValue ?: 0)
        }.time
    }

    suspend fun getLatestBriroBexReportForStore(storeConfig: StoreConfig): BriroBexReport {
        val entity = briroBexReportDao.getLatestNonEmptyBriroBexReportForStore(
                storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber,
                Date(0), Status2.Empty.code)
        return if (entity != null) loadBriroBexReport(storeConfig, entity.toDomain())
        else getBriroBexReportForDate(storeConfig, InventoryModule.now().truncateToDate())
    }

    /**
     * Fills the report with its stored items and the count inventories its row links, and returns
     * the same object.
     */
    suspend fun loadBriroBexReport(storeConfig: StoreConfig, briroBexReport: BriroBexReport): BriroBexReport {
        val entity = briroBexReportDao.findReport(
                storeConfig.tenantId, storeConfig.storeNumber, briroBexReport.locationNumber, briroBexReport.key)
        if (entity != null) {
            briroBexReport.eveningCount = entity.eveningCountKey?.let { findCount(storeConfig, it) }
            briroBexReport.morningCount = entity.morningCountKey?.let { findCount(storeConfig, it) }
            briroBexReport.throwAwayCount = entity.throwAwayCountKey?.let { findCount(storeConfig, it) }
            briroBexReport.carryOverCount = entity.carryOverCountKey?.let { findCount(storeConfig, it) }
        }
        briroBexReport.briroBexItems = withContext(Dispatchers.IO) {
            briroBexItemRepository.getItemsForReport(briroBexReport.key).toMutableList()
        }
        return briroBexReport
    }

    private suspend fun findCount(storeConfig: StoreConfig, key: String) =
        inventoryRepository.findInventoryByKey(storeConfig.tenantId, storeConfig.storeNumber, key)

    suspend fun callGetBriroBexReportFromDBEntity(briroBexReport: BriroBexReport, storeConfig: StoreConfig) {
        loadBriroBexReport(storeConfig, briroBexReport)
    }

    /**
     * For each store location, the reports of the last picker-column-count days up to today, oldest
     * first, created where missing. Items and counts are not loaded here.
     */
    suspend fun getOrCreateCurrentReports(): Map<StoreConfig, List<BriroBexReport>> {
        val today = InventoryModule.now().truncateToDate()
        val result = LinkedHashMap<StoreConfig, List<BriroBexReport>>()
        for (storeConfig in storeConfigs()) {
            result[storeConfig] = (BriroBexReportPickerViewModel.DAILY_PRODUCTION_REPORT_PICKER_COLUMN_COUNT - 1 downTo 0).map { daysBack ->
                val date = today.toLocalDateFromUtc().addDays(-daysBack).truncateToDate()
                briroBexReportDao.getBriroBexReportForStoreOnDate(
                        storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber, date)?.toDomain() ?: getBriroBexReportForDate(storeConfig, date)
            }
        }
        return result
    }

    /**
     * The latest report before the picker's days that is not Empty, or null. With load set, its
     * items and counts are loaded.
     */
    suspend fun getOlderReport(storeConfig: StoreConfig, load: Boolean): BriroBexReport? {
        val firstCurrentDate = InventoryModule.now().addDays(-(BriroBexReportPickerViewModel.DAILY_PRODUCTION_REPORT_PICKER_COLUMN_COUNT - 1)).truncateToDate()
        val entities = briroBexReportDao.getBriroBexReportBeforeDate(
                storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber, firstCurrentDate)
        val report = entities.lastOrNull { it.status != Status2.Empty.code }?.toDomain() ?: return null
        return if (load) loadBriroBexReport(storeConfig, report) else report
    }

    /**
     * The first report dated before today that is overdue and neither submitted nor Empty, with its
     * store location, or null.
     */
    suspend fun getBlockingStoreReport(): Pair<StoreConfig, BriroBexReport>? {
        val today = InventoryModule.now().truncateToDate()
        for (storeConfig in storeConfigs()) {
            val entities = briroBexReportDao.getBriroBexReportBeforeDate(
                    storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber, today)
            val report = entities.map(BriroBexReportEntity::toDomain).firstOrNull {
                !it.isSubmitted() && it.status != Status2.Empty && it.dueState == DueStatus.Overdue
            } ?: continue
            return Pair(storeConfig, report)
        }
        return null
    }

    /**
     * One summary per stored report of each store location between the dates (inclusive), Empty
     * reports left out; each location's summaries are replaced when its reports change.
     */
    fun getReportSummariesBetweenDates(
        storeConfigs: List<StoreConfig>,
        fromDate: Date,
        toDate: Date,
    ): LiveData<ArrayList<BriroBexReportsViewModel.BriroBexReportSummary>> {
        val reports = ArrayList<BriroBexReportsViewModel.BriroBexReportSummary>()
        val result = MediatorLiveData<ArrayList<BriroBexReportsViewModel.BriroBexReportSummary>>()
        storeConfigs.forEach { storeConfig ->
            val entities: LiveData<List<BriroBexReportEntity?>> = briroBexReportDao.getBriroBexReportsForStoreBetweenDates(
                storeConfig.tenantId, storeConfig.storeNumber, storeConfig.locationNumber,
                fromDate, toDate, Status2.Empty.code
            )
            val summaries = entities.switchMap { list ->
                liveData {
                    emitStoreReportSummaries(list.filter(NonNullReportFilter).map { it!! }, this@BriroBexReportRepository, storeConfig)
                }
            }
            @Suppress("UNCHECKED_CAST")
            result.addSource(summaries, FunctionObserverAdapter(ReportListMerger(reports, result, storeConfig) as (Any?) -> Unit))
        }
        return result
    }

    // True while a report of the day after reportDate is stored
    fun getNextDayReportSummaries(tenantId: String, storeNumber: String, locationNumber: String, reportDate: Date): LiveData<Boolean> =
        observeReportOn(tenantId, storeNumber, locationNumber, reportDate.toLocalDateFromUtc().addDays(1).truncateToDate())

    // True while a report of the day before reportDate is stored
    fun getPreviousDayReportSummaries(tenantId: String, storeNumber: String, locationNumber: String, reportDate: Date): LiveData<Boolean> =
        observeReportOn(tenantId, storeNumber, locationNumber, reportDate.toLocalDateFromUtc().addDays(-1).truncateToDate())

    private fun observeReportOn(tenantId: String, storeNumber: String, locationNumber: String, date: Date): LiveData<Boolean> {
        val report: LiveData<BriroBexReportEntity?> = briroBexReportDao.observeBriroBexReportForStoreOnDate(tenantId, storeNumber, locationNumber, date)
        return report.map { it != null }
    }

    /**
     * Runs a full inventory sync of the session's store in the given scope, stores what the server
     * returns (which creates the reports of the synced days), then calls onDone.
     */
    fun isPreviousDayAvailableOnServer(scope: CoroutineScope, onDone: () -> Unit) {
        scope.launch {
            val syncResult = inventoryRepository.getInventoriesFromServer(sessionProvider.state, true)
            if (!syncResult.failed && !syncResult.canceled) inventoryRepository.saveServerInventories(syncResult)
            onDone()
        }
    }

    /**
     * Writes the report row and its items.
     */
    suspend fun saveReportEntity(briroBexReport: BriroBexReport) {
        briroBexReportDao.insertReport(briroBexReport.toReportEntity())
        withContext(Dispatchers.IO) {
            briroBexReport.briroBexItems?.forEach { briroBexItemRepository.insertItem(it, briroBexReport.key) }
        }
    }

    suspend fun updateReportStatus(briroBexReport: BriroBexReport) {
        loggingProvider.log("$tag.updateReportStatus: ${briroBexReport.getSummary()}")
        briroBexReportDao.getBriroBexReportWithStatus(
                briroBexReport.tenantId, briroBexReport.storeNumber, briroBexReport.locationNumber,
                briroBexReport.key, briroBexReport.status.code)
    }

    /**
     * Drops the report's stored items, so they are built again from the printed items and counts.
     */
    suspend fun resetBriroBexReport(storeConfig: StoreConfig, briroBexReport: BriroBexReport) {
        loggingProvider.log("$tag.resetBriroBexReport: ${briroBexReport.getSummary()} (${storeConfig.summary})")
        briroBexItemRepository.deleteByReportKey(briroBexReport.key)
        briroBexReport.briroBexItems = null
    }

    /**
     * Where several reports share a location and date, the one the date lookup returns stays and
     * the others are deleted with their items.
     */
    suspend fun clearDuplicateReports() {
        val duplicates = briroBexReportDao.getAllBriroBexReports()
        for (duplicate in duplicates) {
            val kept = briroBexReportDao.getBriroBexReportForStoreOnDate(
                duplicate.tenantId, duplicate.storeNumber, duplicate.locationNumber, duplicate.reportDate
            ) ?: continue
            val reports = briroBexReportDao.getBriroBexReportsForDates(
                duplicate.tenantId, duplicate.storeNumber, duplicate.locationNumber, listOf(duplicate.reportDate)
            )
            reports.filter { it.key != kept.key }.forEach { report ->
                loggingProvider.log("$tag.clearDuplicateReports: deleting ${report.key} of ${report.reportDate.formatIsoDate()}")
                briroBexItemRepository.deleteByReportKey(report.key)
                briroBexReportDao.delete(report)
            }
        }
    }
}
