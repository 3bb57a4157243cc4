/*
 * Builds a daily production report for one store sub-location and exposes it to the UI as
 * LiveData. Loading a day (in init, goToNextDay, goToPreviousDay, switchSubLocation and
 * reloadSameDay) fetches the report for a date and a second, related report. It then calls
 * setUpBriroBexItems, which merges printed items with the report's morning, evening, throw-away
 * and carry-over inventories into one item list; every loader except reloadSameDay then refreshes
 * the navigation flags through setUpPreviousDay and setUpNextDay. currentReport is the state every
 * other method reads, and loaders assign it last. User edits come back through
 * commitChangesToItem, and submitReport copies item values into the four inventories, uploads them
 * and marks the report Submitted or PendingUpload.
 */
package com.bridabex.inventory.viewmodel

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import com.bridabex.inventory.StringIds
import com.bridabex.inventory.addDays
import com.bridabex.inventory.addTime
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.parseIsoDate
import com.bridabex.inventory.repository.BriroBexItemRepository
import com.bridabex.inventory.repository.BriroBexReportRepository
import com.bridabex.inventory.repository.InventoryItemRepository
import com.bridabex.inventory.repository.InventoryRepository
import com.bridabex.inventory.repository.SyncedBriroBexItemRepository
import com.bridabex.inventory.startOfUtcDay
import com.bridabex.inventory.truncateToDate
import model.Status2 as Status
import kotlinx.coroutines.launch
import app.inventory.model.BriroBexItem
import app.inventory.model.BriroBexReport
import app.inventory.model.NomeInventoryItem
import app.inventory.model.NomeLocationStatus
import app.inventory.model.StoreConfig
import inventory.prefs.InventoryPrefs
import app.repository.ListState
import app.repository.Logger2
import app.repository.ReportRepository2
import java.util.Date

/**
 * Holds one report at a time for the location in storeConfig. Every repository call that takes a
 * store uses the current storeConfig, so switchSubLocation changes which location later loads and
 * syncs work on.
 */
class BriroBexReportViewModel (
    private val appContext: Context,
    internal val briroBexReportRepository: BriroBexReportRepository,
    private val briroBexItemRepository: BriroBexItemRepository,
    private val inventoryRepository: InventoryRepository,
    private val inventoryItemRepository: InventoryItemRepository,
    private val syncedBriroBexItemRepository: SyncedBriroBexItemRepository,
    internal val printedItemsProvider: ReportRepository2,
    private val sessionProvider: ListState,
    internal val loggingProvider: Logger2,
    storeConfig: StoreConfig,
    initialReport: BriroBexReport?
) : ViewModel() {
    /**
     * Replaced only by switchSubLocation. syncInventoryItems and submitReport match inventory rows
     * against its locationNumber, so it must point at the same location as the loaded report.
     */
    var storeConfig: StoreConfig = storeConfig
        private set

    /**
     * The first entry is always the session's current state. The remaining session items follow,
     * ordered by ProductionItemComparator, so the current state keeps its first place whatever its
     * own rank would be.
     */
    val sessionLocations = arrayListOf<StoreConfig>(sessionProvider.getState()).apply {
        addAll(sessionProvider.getItems().sortedWith(ProductionItemComparator()))
    }

    /**
     * Starts as null until init's coroutine loads a report. Methods that read it return early or
     * give a default while it is null.
     */
    private val currentReport = MutableLiveData<BriroBexReport?>(null)

    /**
     * Holds a one-off empty list until the first setUpBriroBexItems call replaces the whole
     * object.
     */
    private var briroBexItems: LiveData<List<BriroBexItem>> =
        liveData { emit(emptyList()) }

    /**
     * Builds the item list for currentReport as a LiveData mapped from the printed items for that
     * report's date, tenant, store and location. The mapping runs again on each new value from
     * that source while the result is observed, so the item list is rebuilt from scratch each
     * time. Callers pass, as nextReport, the report that supplies carried-over counts: the one
     * found through saveEntry's key, or the prior day's report in switchSubLocation.
     */
    internal fun setUpBriroBexItems(
        currentReport: BriroBexReport,
        nextReport: BriroBexReport?
    ) {
        // This replaces the LiveData object rather than posting to it. Observers of the previous
        // object keep watching the old report, so callers must fetch getBriroBexItems()
        // again after currentReport changes.
        briroBexItems =
            printedItemsProvider.getPrintedNomeItemsOnDate(
                currentReport.reportDate,
                currentReport.tenantId,
                currentReport.storeNumber,
                currentReport.locationNumber,
            ).map { printedItems ->
                loggingProvider.log("DPRViewModel.setUpBriroBexItems: briroBexReport date: ${currentReport.reportDate.formatIsoDate()}")
                // Keyed by composite key. Later steps look entries up by itemSignature, so an
                // inventory row merges with a printed item only when the two key strings are
                // equal.
                val itemsByKey = HashMap<String, BriroBexItem>()
                // Summed only for the log line after the loop; it does not change any item.
                var totalPrinted = 0
                // Each printed item becomes a fresh entry. Its print count is made, its reprint
                // count is badLabels, and it has no carried-over amount yet. If two printed items
                // share a composite key, the later one replaces the earlier one.
                for (printedItem in printedItems) {
                    loggingProvider.log("DPRViewModel.setUpBriroBexItems: printedItem key: ${printedItem.printedKey} - name: ${printedItem.name} - count: ${printedItem.count}")
                    totalPrinted += printedItem.count
                    itemsByKey[printedItem.compositeKey] = BriroBexItem(
                        itemId = printedItem.sku,
                        variantParentId = printedItem.variantParentId,
                        menuId = printedItem.menuId,
                        itemCode = printedItem.sku,
                        categoryKey = printedItem.categoryId,
                        name = printedItem.name ?: "",
                        shelfLife = printedItem.expiryMinutes,
                        price = printedItem.price,
                        categoryName = printedItem.categoryName,
                        made = printedItem.count,
                        carriedOverFromPreviousDay = 0,
                        badLabels = printedItem.reprintCount,
                        itemName = printedItem.itemName,
                        variantParentName = printedItem.variantParentName,
                    )
                }
                // Logged before the morning count is merged, so it covers printed items only.
                loggingProvider.log("DPRViewModel.setUpBriroBexItems: totalPrinted: $totalPrinted")

                // Items counted in the morning count of this report and sub-location
                var totalDPRPrinted = 0
                // A missing morning inventory skips this step. Rows from other sub-locations are
                // filtered out by comparing subLocationKey with the report's locationNumber.
                val morningItems = currentReport.morningCount?.inventoryItems
                if (morningItems != null) {
                    for (inventoryItem in morningItems.filter { it.subLocationKey == currentReport.locationNumber }) {
                        // A null made counts as 0 in this log-only total.
                        totalDPRPrinted += inventoryItem.made ?: 0
                        loggingProvider.log("DPRViewModel.setUpBriroBexItems: printedItem name: ${inventoryItem.name} - count: ${inventoryItem.made}")
                        // When a printed item already has this signature, only the counted values
                        // (morningLeft and userBadLabels) come from the morning row. The printed
                        // values for made and badLabels are kept. For example, printed count 5
                        // with morning count 3 gives made 5 and morningLeft 3.
                        val existingItem = itemsByKey[inventoryItem.itemSignature]
                        if (existingItem != null) {
                            existingItem.morningLeft = inventoryItem.count
                            existingItem.userBadLabels = inventoryItem.userBadLabels
                            continue
                        }
                        // A morning row with no printed match becomes its own entry. Missing name,
                        // shelf life, made, carry-over and bad-label values fall back to a
                        // localized "no name" string or 0.
                        val newItem = BriroBexItem(
                            itemId = inventoryItem.itemId,
                            variantParentId = inventoryItem.variantParentId,
                            menuId = inventoryItem.menuId,
                            itemCode = inventoryItem.itemCode,
                            categoryKey = inventoryItem.categoryKey,
                            name = inventoryItem.name
                                ?: appContext.getString(StringIds.daily_production_item_no_name),
                            shelfLife = inventoryItem.shelfLife ?: 0,
                            price = inventoryItem.price,
                            categoryName = inventoryItem.categoryName,
                            made = inventoryItem.made ?: 0,
                            carriedOverFromPreviousDay = inventoryItem.carriedOverFromPreviousDay ?: 0,
                            badLabels = inventoryItem.badLabels ?: 0,
                            userBadLabels = inventoryItem.userBadLabels,
                            morningLeft = inventoryItem.count,
                            itemName = inventoryItem.itemName,
                            variantParentName = inventoryItem.variantParentName,
                            eveningLeftDate = inventoryItem.eveningLeftDate,
                        )
                        // Stored under the new item's composite key, which may differ from the
                        // itemSignature used for the lookup above.
                        itemsByKey[newItem.compositeKey] = newItem
                    }
                }
                // Covers only morning rows for this sub-location.
                loggingProvider.log("DPRViewModel.setUpBriroBexItems: totalDPRPrinted: $totalDPRPrinted")

                // Evening, throw-away and carry-over rows only fill fields on entries that already
                // exist. A row whose signature is not in the map is ignored, so these counts never
                // add items.
                val eveningItems = currentReport.eveningCount?.inventoryItems
                if (eveningItems != null) {
                    for (inventoryItem in eveningItems.filter { it.subLocationKey == currentReport.locationNumber }) {
                        // A null count from the row overwrites any earlier value in the same way.
                        itemsByKey[inventoryItem.itemSignature]?.eveningLeft = inventoryItem.count
                        itemsByKey[inventoryItem.itemSignature]?.eveningLeftDate = inventoryItem.eveningLeftDate
                    }
                }

                // Throw-away rows set only the throwAway field of a matching entry.
                val throwAwayItems = currentReport.throwAwayCount?.inventoryItems
                if (throwAwayItems != null) {
                    for (inventoryItem in throwAwayItems.filter { it.subLocationKey == currentReport.locationNumber }) {
                        itemsByKey[inventoryItem.itemSignature]?.throwAway = inventoryItem.count
                    }
                }

                // Carry-over rows here describe what this report carries forward, unlike the
                // nextReport step below, which fills carriedOverFromPreviousDay.
                val carryOverItems = currentReport.carryOverCount?.inventoryItems
                if (carryOverItems != null) {
                    for (inventoryItem in carryOverItems.filter { it.subLocationKey == currentReport.locationNumber }) {
                        itemsByKey[inventoryItem.itemSignature]?.carryOver = inventoryItem.count
                    }
                }

                // Items carried over from the previous report
                if (itemsByKey.isNotEmpty() && nextReport != null) {
                    // Runs only when the map already has entries and a nextReport was given. Rows
                    // come from nextReport's carry-over inventory, filtered by this report's
                    // locationNumber.
                    val previousCarryOverItems = nextReport.carryOverCount?.inventoryItems
                    if (previousCarryOverItems != null) {
                        for (inventoryItem in previousCarryOverItems.filter { it.subLocationKey == currentReport.locationNumber }) {
                            // An existing entry takes the carried amount, with a null count read
                            // as 0.
                            val existingItem = itemsByKey[inventoryItem.itemSignature]
                            if (existingItem != null) {
                                existingItem.carriedOverFromPreviousDay = inventoryItem.count ?: 0
                                continue
                            }
                            // An unmatched carry-over row becomes a new entry only when
                            // nextReport's morning count has the same signature for this
                            // sub-location and the carried count is above 0. For example, count 4
                            // adds an item with made 0 and carriedOverFromPreviousDay 4; count 0
                            // or null adds nothing.
                            val morningItem = nextReport.morningCount?.inventoryItems?.firstOrNull {
                                it.subLocationKey == currentReport.locationNumber &&
                                    it.itemSignature == inventoryItem.itemSignature
                            }
                            if (morningItem != null && (inventoryItem.count ?: 0) > 0) {
                                // Descriptive fields come from the matching morning row, and ids
                                // and names come from the carry-over row.
                                val newItem = BriroBexItem(
                                    itemId = inventoryItem.itemId,
                                    variantParentId = inventoryItem.variantParentId,
                                    menuId = inventoryItem.menuId,
                                    itemCode = morningItem.itemCode,
                                    categoryKey = morningItem.categoryKey,
                                    name = morningItem.name
                                        ?: appContext.getString(StringIds.daily_production_item_no_name),
                                    shelfLife = morningItem.shelfLife ?: 0,
                                    price = morningItem.price,
                                    categoryName = morningItem.categoryName,
                                    made = 0,
                                    carriedOverFromPreviousDay = inventoryItem.count ?: 0,
                                    badLabels = 0,
                                    itemName = inventoryItem.itemName,
                                    variantParentName = inventoryItem.variantParentName,
                                    eveningLeftDate = inventoryItem.eveningLeftDate,
                                )
                                // Keyed like the morning step, by the new item's composite key.
                                itemsByKey[newItem.compositeKey] = newItem
                            }
                        }
                    }
                }

                // Merge the values already stored in the report
                val storedItems = currentReport.briroBexItems
                // Entries stored in the report are merged onto the rebuilt items. A stored entry
                // with no rebuilt counterpart is skipped, so it is left out of the returned list.
                if (storedItems != null) {
                    // Every matched stored entry is written back through insertItem, so each
                    // rebuild also persists the computed values.
                    for (storedItem in storedItems) {
                        // Matched by composite key, unlike the inventory steps, which match by
                        // itemSignature.
                        val item = itemsByKey[storedItem.compositeKey] ?: continue
                        // A Submitted report whose stored counts differ from the rebuilt ones
                        // becomes Modified. The new status is saved in a coroutine and posted, so
                        // observers of currentReport are told even though this code runs inside
                        // the mapping.
                        if (currentReport.status == Status.Submitted && storedItem.hasDifferentCounts(item)) {
                            currentReport.status = Status.Modified
                            // The status write is launched and not awaited, so the mapping does
                            // not wait for it to finish.
                            viewModelScope.launch {
                                briroBexReportRepository.updateReportStatus(currentReport)
                            }
                            // postValue is used here, while the loaders use setValue.
                            getCurrentReport().postValue(currentReport)
                        }
                        // Values the user enters (counts left, bad labels, throw-away, carry-over)
                        // and the stored key win over the rebuilt item.
                        item.key = storedItem.key
                        item.eveningLeft = storedItem.eveningLeft
                        item.morningLeft = storedItem.morningLeft
                        item.userBadLabels = storedItem.userBadLabels
                        item.throwAway = storedItem.throwAway
                        item.carryOver = storedItem.carryOver
                        // The reverse direction: values derived from printing and from the earlier
                        // report overwrite the stored entry before it is saved.
                        storedItem.made = item.made
                        storedItem.carriedOverFromPreviousDay = item.carriedOverFromPreviousDay
                        storedItem.badLabels = item.badLabels
                        storedItem.itemName = item.itemName
                        storedItem.name = item.name
                        storedItem.variantParentName = item.variantParentName
                        storedItem.eveningLeftDate = item.eveningLeftDate
                        // Saved under the report's key, one call per matched stored entry.
                        briroBexItemRepository.insertItem(storedItem, currentReport.key)
                    }
                }
                // Read from a HashMap, so the order of the list is not tied to print order or to
                // inventory order.
                itemsByKey.values.toList()
            }
    }
    /**
     * Starts false and is replaced, not posted, by setUpPreviousDay. Observers must fetch the new
     * object after each load.
     */
    var isPreviousDayAvailable: LiveData<Boolean> = liveData { emit(false) }
        private set
    /**
     * Starts false and is replaced by setUpNextDay on each load except reloadSameDay.
     */
    var isNextDayAvailable: LiveData<Boolean> = liveData { emit(false) }
        private set

    /**
     * The server summary is combined with a check that the report date is earlier than the current
     * time when the value arrives. So a report dated now or later never offers a next day.
     */
    internal fun setUpNextDay(currentReport: BriroBexReport) {
        // Reassigned like briroBexItems, not posted.
        isNextDayAvailable = briroBexReportRepository.getNextDayReportSummaries(
            currentReport.tenantId,
            currentReport.storeNumber,
            currentReport.locationNumber,
            currentReport.reportDate
        ).map { available -> available && currentReport.reportDate < Date() }
    }

    /**
     * The flag is true whenever the local sync start date allows it. Otherwise it follows the
     * repository's summary. When the local data may not reach back far enough, a server check is
     * also started.
     */
    internal fun setUpPreviousDay(currentReport: BriroBexReport) {
        // The preference is read again on each summary value, so a sync date that changes later
        // affects the next emission.
        isPreviousDayAvailable = briroBexReportRepository.getPreviousDayReportSummaries(
            currentReport.tenantId,
            currentReport.storeNumber,
            currentReport.locationNumber,
            currentReport.reportDate
        ).map { available ->
            val inventoriesFromDate =
                InventoryPrefs.getOrCreate(appContext).inventoriesFromSyncDate?.parseIsoDate()
                    ?.addDays(1)
                    ?.truncateToDate()
            // For example, a sync date on the 10th gives a start of the 11th: a report on the 12th
            // shows true, while a report on the 11th uses the summary value.
            if (inventoriesFromDate != null && inventoriesFromDate < currentReport.reportDate) true else available
        }

        // Same derivation as inside the mapping, read once for the decision below.
        val inventoriesFromSyncDate =
            InventoryPrefs.getOrCreate(appContext).inventoriesFromSyncDate
        val inventoriesFromDate =
            inventoriesFromSyncDate?.parseIsoDate()
                ?.addDays(1)
                ?.truncateToDate()

        // The server check runs when there is no stored sync date, or when the report falls on or
        // before the first locally held day.
        if (inventoriesFromDate == null ||
            inventoriesFromDate >= currentReport.reportDate
        ) {
            // isLoading turns true before the call and false only when the repository invokes the
            // callback. If the callback never runs, the flag stays true.
            viewModelScope.launch {
                isLoading.postValue(true)
                // Gets viewModelScope so its work ends when this ViewModel is cleared.
                briroBexReportRepository.isPreviousDayAvailableOnServer(viewModelScope) {
                    isLoading.postValue(false)
                }
            }
        }
    }

    /**
     * Set only by setUpPreviousDay's server check. The UI reads it through getIsLoading.
     */
    internal val isLoading = MutableLiveData(false)

    /**
     * Null means no submit state has been set yet. Only setSubmitting changes it.
     */
    private val isSubmitting = MutableLiveData<Boolean?>().apply { value = null }

    /**
     * Nothing loads when no initial report is given, so currentReport stays null and every
     * dependent method uses its early-return path.
     */
    init {
        viewModelScope.launch {
            // Only the initial report's date is used. The report itself is fetched again for the
            // current storeConfig.
            val briroBexReport = initialReport ?: return@launch
            val todayReport =
                briroBexReportRepository.getBriroBexReportForDate(
                    storeConfig,
                    briroBexReport.reportDate
                )

            // The returned key, when not null, is passed as a date to the report lookup below.
            val yesterdayReportKey = printedItemsProvider.saveEntry(
                todayReport.tenantId,
                todayReport.storeNumber,
                todayReport.locationNumber,
                todayReport.reportDate
            )

            // A null key means no related report, so setUpBriroBexItems skips carried-over counts.
            val yesterdayReport =
                if (yesterdayReportKey == null) {
                    null
                } else {
                    briroBexReportRepository.getBriroBexReportForDate(storeConfig, yesterdayReportKey)
                }

            // Items and flags are set up before currentReport is assigned, so an observer that
            // reacts to the new report can fetch the replaced LiveData objects.
            setUpBriroBexItems(
                currentReport = todayReport,
                nextReport = yesterdayReport,
            )
            setUpPreviousDay(todayReport)
            setUpNextDay(todayReport)
            // setValue is allowed here because viewModelScope runs on the main thread.
            getCurrentReport().value = todayReport
        }
    }

    /**
     * Saves the report entity only. Items are saved separately through briroBexItemRepository and
     * syncedBriroBexItemRepository. Does nothing when no report is loaded.
     */
    private suspend fun commitChangesToReport() {
        val report = currentReport.value ?: return
        briroBexReportRepository.saveReportEntity(report)
    }

    /**
     * Uses setValue, so it must be called on the main thread.
     */
    fun setSubmitting(submitting: Boolean) {
        isSubmitting.value = submitting
    }

    /**
     * True only for a report in Empty status that already has items, for example a report not yet
     * counted but with printed items. A null report gives false.
     */
    fun isEmptyWithItems(
        briroBexReport: BriroBexReport?,
        briroBexItems: List<BriroBexItem>,
    ): Boolean {
        return briroBexReport?.status == Status.Empty &&
            briroBexItems.isNotEmpty()
    }

    /**
     * Writes one edited item into the in-memory report and to storage. Does nothing when no report
     * is loaded.
     */
    fun commitChangesToItem(briroBexNomeItem: BriroBexItem) {
        loggingProvider.log("DPRViewModel.commitChangesToItem: itemCompositeKey: ${briroBexNomeItem.compositeKey}")


        val report = currentReport.value ?: return

        // Matched by composite key, so an edit replaces the earlier entry for the same item.
        val existingItem = report.briroBexItems?.find { it.compositeKey == briroBexNomeItem.compositeKey }
        if (existingItem != null) {
            loggingProvider.log("DPRViewModel.commitChangesToItem: existing item")
            // This follows the same Submitted-to-Modified rule as the rebuild in
            // setUpBriroBexItems.
            if (report.status == Status.Submitted && existingItem.hasDifferentCounts(briroBexNomeItem)) {
                report.status = Status.Modified
                loggingProvider.log("DPRViewModel.commitChangesToItem: setting report status to modified")
                viewModelScope.launch {
                    briroBexReportRepository.updateReportStatus(report)
                }
                currentReport.postValue(report)
            }
            // The stored entry is swapped for a copy, so the report's list does not hold the same
            // object that the UI keeps editing.
            report.briroBexItems?.remove(existingItem)
            report.briroBexItems?.add(briroBexNomeItem.copy())
        } else {
            loggingProvider.log("DPRViewModel.commitChangesToItem: non-existing item")
            // The report's list receives a copy, while storage receives the item that was passed
            // in.
            report.briroBexItems?.add(briroBexNomeItem.copy())
        }

        // Runs on both paths, keyed by the report key.
        briroBexItemRepository.insertItem(briroBexNomeItem, report.key)
    }


    /**
     * Loads the report for the day after the current one. Does nothing when no report is loaded.
     */
    fun goToNextDay() {
        val currentReport = currentReport.value ?: return

        // Increment the date by one day and set the time to midnight
        val nextDate = currentReport.reportDate
            .addTime(11, 5)
            .addDays(1)
            .startOfUtcDay()

        // The following steps match init: fetch, look up the related report, rebuild items and
        // flags, then assign currentReport last.
        viewModelScope.launch {
            // Fetch the next day's report
            val nextDayReport = briroBexReportRepository.getBriroBexReportForDate(storeConfig, nextDate)

            // Uses the fetched report's own tenant, store, location and date rather than the
            // previous report's.
            val yesterdayStockReportKey = printedItemsProvider.saveEntry(
                briroBexReportTenantId = nextDayReport.tenantId,
                briroBexReportStoreNumber = nextDayReport.storeNumber,
                briroBexReportLocationNumber = nextDayReport.locationNumber,
                briroBexReportDate = nextDayReport.reportDate,
            )

            // A null key leaves nextReport null, so no carried-over counts are merged.
            val yesterdayStockReport =
                if (yesterdayStockReportKey == null) null
                else briroBexReportRepository.getBriroBexReportForDate(storeConfig, yesterdayStockReportKey)

            setUpBriroBexItems(
                currentReport = nextDayReport,
                nextReport = yesterdayStockReport,
            )

            setUpPreviousDay(nextDayReport)
            setUpNextDay(nextDayReport)
            // Assigned after the LiveData objects are replaced, for the same reason as in init.
            getCurrentReport().value = nextDayReport
        }
    }

    /**
     * Mirrors goToNextDay with the date moved one day back. Does nothing when no report is loaded.
     */
    fun goToPreviousDay() {
        val currentReport = currentReport.value ?: return

        // Shifted by the same addTime(11, 5) as goToNextDay before the day change and the cut to
        // the UTC day start.
        val currentReportDate =
            currentReport.reportDate
                .addTime(11, 5)
        val previousDate = currentReportDate.addDays(-1).startOfUtcDay()

        viewModelScope.launch {
            val previousDayReport =
                briroBexReportRepository.getBriroBexReportForDate(
                    storeConfig,
                    previousDate
                )

            // The related report is found through saveEntry with the earlier day's own values.
            val dayBeforePreviousDayStockReportKey =
                printedItemsProvider.saveEntry(
                    briroBexReportTenantId = previousDayReport.tenantId,
                    briroBexReportStoreNumber = previousDayReport.storeNumber,
                    briroBexReportLocationNumber = previousDayReport.locationNumber,
                    briroBexReportDate = previousDayReport.reportDate,
                )

            val dayBeforePreviousDayStockReport =
                if (dayBeforePreviousDayStockReportKey == null) null
                else briroBexReportRepository.getBriroBexReportForDate(
                    storeConfig,
                    dayBeforePreviousDayStockReportKey
                )

            // Same order as the other loaders: items, then flags, then currentReport.
            setUpBriroBexItems(
                currentReport = previousDayReport,
                nextReport = dayBeforePreviousDayStockReport,
            )
            setUpPreviousDay(previousDayReport)
            setUpNextDay(previousDayReport)

            getCurrentReport().value = previousDayReport
        }
    }

    /**
     * Reads the session's items on each call, without using sessionLocations.
     */
    fun hasAvailableSessions() = sessionProvider.getItems().isNotEmpty()

    /**
     * Locked, Submitted and PendingUpload block editing. A missing report or status counts as
     * editable, while Empty and Modified stay editable.
     */
    fun isEditable(): Boolean {
        val report = currentReport.value ?: return true
        val status = report.status ?: return true
        return !(status == Status.PendingUpload ||
                status == Status.Submitted ||
                status == Status.Locked)
    }

    /**
     * False when no report is loaded.
     */
    fun isEmptyReport() = currentReport.value?.status == Status.Empty

    /**
     * True only when every item has all morning counts. A null list gives false and an empty list
     * gives true, because the fold starts from true.
     */
    fun allItemsComplete() =
        briroBexItems.value?.map { item ->
            item.hasAllMorningCounts()
        }?.fold(true) { allComplete, complete -> allComplete && complete } ?: false

    /**
     * Unlike isEditable, a missing report or status counts as locked here.
     */
    fun isReportLocked(): Boolean {
        val report = currentReport.value ?: return true
        val status = report.status ?: return true
        return status == Status.Locked
    }

    /**
     * Returns the mutable LiveData itself, so callers can set or post the report.
     */
    fun getCurrentReport() = currentReport

    /**
     * Returns whichever LiveData setUpBriroBexItems assigned last. Callers must ask again after
     * each load.
     */
    fun getBriroBexItems() = briroBexItems

    fun getIsSubmitting(): LiveData<Boolean?> = isSubmitting

    fun getIsLoading(): LiveData<Boolean> = isLoading

    /**
     * Rebuilds the items for the current date and location without replacing the navigation flags.
     */
    fun reloadSameDay() {
        val currentReport = currentReport.value ?: return

        viewModelScope.launch {
            val todayReport =
                briroBexReportRepository.getBriroBexReportForDate(
                    storeConfig,
                    currentReport.reportDate
                )

            // The lookup uses the earlier report's tenant, store, location and date, which are the
            // same date values as todayReport's.
            val yesterdayReportKey =
                printedItemsProvider.saveEntry(
                    currentReport.tenantId,
                    currentReport.storeNumber,
                    currentReport.locationNumber,
                    currentReport.reportDate
                )

            val yesterdayReport =
                if (yesterdayReportKey == null) {
                    null
                } else {
                    briroBexReportRepository.getBriroBexReportForDate(storeConfig, yesterdayReportKey)
                }

            setUpBriroBexItems(
                currentReport = todayReport,
                nextReport = yesterdayReport,
            )
            // Assigned after the item LiveData is replaced.
            getCurrentReport().value = todayReport
        }
    }

    /**
     * Resets the current report in the repository, then saves its status as Submitted and reloads
     * the same day. reloadSameDay launches its own coroutine, so the reload starts after the
     * status write.
     */
    fun resetBriroBexReport() {
        viewModelScope.launch {
            val report = getCurrentReport().value ?: return@launch
            briroBexReportRepository.resetBriroBexReport(storeConfig, report)
            report.status = Status.Submitted
            briroBexReportRepository.updateReportStatus(report)
            reloadSameDay()
        }
    }

    /**
     * Saves the report's item values into the four inventories, marks each inventory submitted for
     * this location and uploads them. The report ends as Submitted when every upload works,
     * otherwise as PendingUpload; onSuccess or onQueued is then called. All four inventories must
     * be non-null, or the !! below throws inside the coroutine.
     */
    fun submitReport(
        submittedBy: String,
        submittedAt: Date,
        onSuccess: (() -> Unit)?,
        onError: (() -> Unit)?,
        onQueued: (() -> Unit)?) {
        loggingProvider.log("DPRViewModel.submitReport entered")
        val report = currentReport.value ?: return
        viewModelScope.launch {
            // Runs first so the inventories hold the latest item values before they are stamped
            // and uploaded.
            syncInventoryItems()

            var allOk = true

            val counts = listOf(
                report.eveningCount!!,
                report.morningCount!!,
                report.throwAwayCount!!,
                report.carryOverCount!!
            )

            // Each inventory gets a status entry for the current location. An existing entry
            // updates only submittedBy and submittedAt, so its firstSubmittedAt is kept. A new
            // entry sets both times to submittedAt.
            for (count in counts) {
                val locationStatus = count.locationStatuses.firstOrNull {
                    it.locationNumber == storeConfig.locationNumber
                }
                if (locationStatus != null) {
                    locationStatus.submittedBy = submittedBy
                    locationStatus.submittedAt = submittedAt
                } else {
                    count.locationStatuses.add(
                        NomeLocationStatus(
                            locationNumber = storeConfig.locationNumber,
                            reportDate = report.reportDate,
                            reportKey = report.key,
                            submittedBy = submittedBy,
                            submittedAt = submittedAt,
                            firstSubmittedAt = submittedAt,
                        )
                    )
                }
                count.updatedDate = Date()
                // Each inventory is marked with sync status 2 and saved before any upload starts.
                // The upload loop below replaces this with 1 or 0.
                count.syncStatus = 2
                inventoryRepository.insertOrUpdateInventory(count)
            }

            // Upload each inventory and record whether it was posted
            for (inventory in counts) {
                // The inventories are uploaded one after another, so a failure does not stop the
                // rest.
                val result = inventoryRepository.postInventoryToServer(
                    storeConfig,
                    inventory
                )
                // A failed or cancelled result counts as not posted, and its inventory gets sync
                // status 0.
                val inventoryPostedSuccessfully = !result.failed && !result.canceled

                if (inventoryPostedSuccessfully) {
                    inventory.syncStatus = 1
                } else {
                    inventory.syncStatus = 0
                }

                // Stays true only if all four uploads succeed. For example, three successes and
                // one cancel give false.
                allOk = allOk && inventoryPostedSuccessfully

                inventoryRepository.insertOrUpdateInventory(inventory)
            }

            // Both branches store the submitter and time, post the report, save it and copy its
            // items to the synced repository. They differ only in the status (PendingUpload or
            // Submitted) and in the callback invoked.
            if (!allOk) {
                report.submittedBy = submittedBy
                report.submittedAt = submittedAt
                report.status = Status.PendingUpload
                getCurrentReport().postValue(report)
                commitChangesToReport()
                syncedBriroBexItemRepository.insertBriroBexItems(report)
                onQueued?.invoke()
            } else {
                report.submittedBy = submittedBy
                report.submittedAt = submittedAt
                report.status = Status.Submitted
                getCurrentReport().postValue(report)
                commitChangesToReport()
                syncedBriroBexItemRepository.insertBriroBexItems(report)
                onSuccess?.invoke()
            }
        }
    }

    /**
     * Moves the view to another sub-location for the same day. storeConfig is replaced at once,
     * before the coroutine runs, so any fetch or sync after this call uses the new location. With
     * no report passed in and none loaded, only storeConfig changes.
     */
    fun switchSubLocation(storeConfig: StoreConfig, briroBexReport: BriroBexReport? = null) {
        loggingProvider.log("DPRViewModel.switchSubLocation: toStore: $storeConfig")
        this.storeConfig = storeConfig
        val oldReport = (briroBexReport ?: currentReport.value)
            ?: return

        // Only the date is kept. The report itself is fetched again for the new location.
        val oldDate = oldReport.reportDate

        viewModelScope.launch {
            // Fetch the same day's report for the new sub-location
            val oldReport =
                briroBexReportRepository.getBriroBexReportForDate(storeConfig, oldDate)

            // The prior day is derived with the same addTime, day shift and UTC day-start steps as
            // goToPreviousDay.
            val oldOldDate =
                oldReport.reportDate
                    .addTime(11, 5)
                    .addDays(-1)
                    .startOfUtcDay()



            // Fetch the previous day's report
            val oldOldReport =
                briroBexReportRepository.getBriroBexReportForDate(storeConfig, oldOldDate)

            // Unlike the other loaders, the prior day's report is fetched by date directly, not
            // through saveEntry, and is passed as nextReport.
            setUpBriroBexItems(
                currentReport = oldReport,
                nextReport = oldOldReport,
            )

            setUpPreviousDay(oldReport)
            setUpNextDay(oldReport)
            getCurrentReport().value = oldReport
        }
    }

    /**
     * Copies each report item's values into the matching row of each of the four inventories, and
     * creates rows that are missing. Rows are matched by composite key and the current storeConfig
     * location. Does nothing when no report is loaded.
     */
    private suspend fun syncInventoryItems() {
        val report = currentReport.value ?: return
        report.briroBexItems?.forEach {
            // Evening: a set eveningLeft creates or updates the row together with eveningLeftDate
            // and saves it through replaceInventoryItem. A null value leaves an existing row
            // unchanged and saves it through saveInventoryItem.
            report.eveningCount?.let { inventory ->
                val key = inventory.inventoryItems.firstOrNull { i -> i.itemSignature == it.compositeKey && i.subLocationKey == storeConfig.locationNumber }
                val eveningLeft = it.eveningLeft
                val eveningLeftDate = it.eveningLeftDate
                if (eveningLeft != null) {
                    if (key == null) {
                        val item = NomeInventoryItem(
                            itemId = it.itemId,
                            itemSignature = it.compositeKey,
                            variantParentId = it.variantParentId,
                            subLocationKey = storeConfig.locationNumber,
                            price = it.price,
                            menuId = it.menuId,
                            count = eveningLeft,
                            dateCreated = Date(),
                            dateUpdated = Date(),
                            eveningLeftDate = it.eveningLeftDate
                        )
                        // The new row is added to the in-memory inventory before it is saved, so
                        // submitReport uploads it.
                        inventory.inventoryItems.add(item)
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = item,
                            inventory = inventory
                        )
                    } else {
                        key.count = eveningLeft
                        key.eveningLeftDate = eveningLeftDate
                        key.dateUpdated = Date()
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                } else {
                    if (key != null) {
                        inventoryItemRepository.saveInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                }
            }
            // Morning rows are written when either morningLeft or userBadLabels is set. They carry
            // the full descriptive fields, because setUpBriroBexItems builds unmatched items from
            // morning rows.
            report.morningCount?.let { inventory ->
                val key = inventory.inventoryItems.firstOrNull { i -> i.itemSignature == it.compositeKey && i.subLocationKey == storeConfig.locationNumber }
                val morningLeft = it.morningLeft
                if (morningLeft != null || it.userBadLabels != null) {
                    if (key == null) {
                        val item = NomeInventoryItem(
                            itemId = it.itemId,
                            itemSignature = it.compositeKey,
                            variantParentId = it.variantParentId,
                            subLocationKey = storeConfig.locationNumber,
                            itemCode = it.itemCode,
                            categoryKey = it.categoryKey,
                            categoryName = it.categoryName,
                            shelfLife = it.shelfLife,
                            made = it.made,
                            carriedOverFromPreviousDay = it.carriedOverFromPreviousDay,
                            badLabels = it.badLabels,
                            price = it.price,
                            menuId = it.menuId,
                            count = morningLeft,
                            userBadLabels = it.userBadLabels,
                            dateCreated = Date(),
                            dateUpdated = Date(),
                            itemName = it.itemName,
                            name = it.name,
                            variantParentName = it.variantParentName,
                            eveningLeftDate = it.eveningLeftDate
                        )
                        inventory.inventoryItems.add(item)
                    } else {
                        // An existing row also takes made, the carried-over amount and badLabels,
                        // which the other three inventories do not store.
                        key.made = it.made
                        key.carriedOverFromPreviousDay = it.carriedOverFromPreviousDay
                        key.badLabels = it.badLabels
                        key.count = morningLeft
                        key.userBadLabels = it.userBadLabels
                        key.dateUpdated = Date()
                    }
                    // With no existing row, last() is the item added just above.
                    inventoryItemRepository.replaceInventoryItem(
                        inventoryItem = key ?: inventory.inventoryItems.last(),
                        inventory = inventory
                    )
                } else {
                    if (key != null) {
                        inventoryItemRepository.saveInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                }
            }
            // Throw-away follows the evening pattern without eveningLeftDate.
            report.throwAwayCount?.let { inventory ->
                val key = inventory.inventoryItems.firstOrNull { i -> i.itemSignature == it.compositeKey && i.subLocationKey == storeConfig.locationNumber }
                val throwAway = it.throwAway
                if (throwAway != null) {
                    if (key == null) {
                        val item = NomeInventoryItem(
                            itemId = it.itemId,
                            itemSignature = it.compositeKey,
                            variantParentId = it.variantParentId,
                            subLocationKey = storeConfig.locationNumber,
                            price = it.price,
                            menuId = it.menuId,
                            count = throwAway,
                            dateCreated = Date(),
                            dateUpdated = Date()
                        )
                        inventory.inventoryItems.add(item)
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = item,
                            inventory = inventory
                        )
                    } else {
                        key.count = throwAway
                        key.dateUpdated = Date()
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                } else {
                    if (key != null) {
                        inventoryItemRepository.saveInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                }
            }
            // Carry-over follows the same pattern as throw-away, using the carryOver value.
            report.carryOverCount?.let { inventory ->
                val key = inventory.inventoryItems.firstOrNull { i -> i.itemSignature == it.compositeKey && i.subLocationKey == storeConfig.locationNumber }
                val carryOver = it.carryOver
                if (carryOver != null) {
                    if (key == null) {
                        val item = NomeInventoryItem(
                            itemId = it.itemId,
                            itemSignature = it.compositeKey,
                            variantParentId = it.variantParentId,
                            subLocationKey = storeConfig.locationNumber,
                            price = it.price,
                            menuId = it.menuId,
                            count = carryOver,
                            dateCreated = Date(),
                            dateUpdated = Date()
                        )
                        inventory.inventoryItems.add(item)
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = item,
                            inventory = inventory
                        )
                    } else {
                        key.count = carryOver
                        key.dateUpdated = Date()
                        inventoryItemRepository.replaceInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                } else {
                    if (key != null) {
                        inventoryItemRepository.saveInventoryItem(
                            inventoryItem = key,
                            inventory = inventory
                        )
                    }
                }
            }
        }
    }

    /**
     * Splits sub-locations into two groups and compares only the group, so order within a group
     * depends on the sort. Kotlin's sortedWith is stable, so those items keep the session's order.
     */
    private class ProductionItemComparator : Comparator<StoreConfig> {
        override fun compare(o1: StoreConfig, o2: StoreConfig): Int =
            sortRank(o1).compareTo(sortRank(o2))

        // Sub-locations in state 0 with a positive priority come first
        private fun sortRank(storeConfig: StoreConfig): Int {
            // A null state or priority counts as 0. For example, state null with priority 3 ranks
            // 0; state 1 or priority 0 ranks 1.
            val state = storeConfig.state ?: 0
            val priority = storeConfig.priority ?: 0
            return if (state == 0 && priority > 0) 0 else 1
        }
    }

    companion object {
        private const val TAG = "DPRViewModel"
    }
}
