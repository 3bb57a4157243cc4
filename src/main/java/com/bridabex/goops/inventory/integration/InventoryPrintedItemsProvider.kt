/*
 * Supplies printed-label rows for inventory screens by reading stored print reports through
 * printReportDao, pricing variant items through KioskRepository and merging the labels into
 * PrintedItem values. When AppSettings.isLocalDatabaseEnabled() is false, each reader returns
 * sample items or a fixed value instead of touching the database. Day bounds come from converting
 * the given Date with toLocalDateFromUtc and taking startOfDay/endOfDay, and every list-returning
 * path ends in mapPrintReportsToPrintedNomeItems. Server refreshes go through KioskDataManager,
 * and the chunked sync keeps its progress in InventoryPrefs so that the next sync resumes from the
 * saved end date.
 */
package com.bridabex.goops.inventory.integration

import app.repository.PrintedItem
import app.repository.ReportRepository2
import app.data.KioskRepository
import mapping.toPrintReportAddOn
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import androidx.lifecycle.map
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.KioskDataManager
import com.bridabex.goops.nome.dto.PrintReportAddOnDto
import com.bridabex.goops.nome.models.PrintReportAddOn
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.stripNonNumeric
import com.bridabex.inventory.addDays
import com.bridabex.inventory.addTime
import com.bridabex.inventory.daysBetween
import com.bridabex.inventory.endOfDay
import com.bridabex.inventory.startOfDay
import com.bridabex.inventory.toLocalDateFromUtc
import com.bridabex.inventory.truncateToDate
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.parseIsoDate
import inventory.prefs.InventoryPrefs
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Holds no fields of its own; each call looks up the database, DAO and repositories again from the
 * application context.
 */
class InventoryPrintedItemsProvider : ReportRepository2 {

    /**
     * Returns a LiveData that recomputes the merged item list each time the observed DAO range
     * emits; the report date's local day sets the range.
     */
    override fun getPrintedNomeItemsOnDate(
        reportDate: Date,
        tenantId: String,
        storeNumber: String,
        locationNumber: String
    ): LiveData<List<PrintedItem>> {
        // With the database disabled, a liveData builder emits the sample list, waits two seconds
        // and emits a copy whose second entry has a higher count.
        return if (AppSettings.isLocalDatabaseEnabled()) {
            val appDatabase =
                AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            val printReportDao = appDatabase.printReportDao()
            // Both bounds are taken from the same local day, so the observed range covers exactly
            // that calendar day.
            val fromDate = reportDate.toLocalDateFromUtc().startOfDay()
            val endDate = reportDate.toLocalDateFromUtc().endOfDay()
            // Refresh print reports from the server in the background
            CoroutineScope(Dispatchers.IO).launch {
                // The Boolean result is discarded and the returned LiveData does not wait for this
                // request.
                fetchPrintReportsFromServerForDateRange(fromDate, endDate)
            }
            val kioskRepository =
                KioskRepository(AppDatabase.getAppDatabase(SubWayApplication.getAppContext()))
            // For each emission, reports with a variantParentId are grouped by menuId and each
            // distinct variant in a group gets one price lookup. For example, reports (v1, m1),
            // (v1, m1) and (v2, null) yield the keys (v1, m1) and (v2, null), which means two
            // lookups.
            printReportDao.observeInRange(storeNumber, locationNumber, fromDate, endDate)
                .map { printReports ->
                    mapPrintReportsToPrintedNomeItems(
                        printReports,
                        printReports.filter { it.variantParentId != null }.groupBy { it.menuId }
                            .flatMap { (menuId, group) ->
                                group.mapNotNull { it.variantParentId }.distinct().map { id ->
                                    VariantMenuPrice(
                                        id,
                                        menuId
                                    ) to
                                            (if (menuId != null) {
                                                // These lookups run inside the map transform, which
                                                // androidx.lifecycle calls on the main thread.
                                                // getPrices2 is used only when the group's menuId is
                                                // null.
                                                kioskRepository.getPricesForItem(
                                                    id,
                                                    menuId
                                                )
                                            } else kioskRepository.getPrices2(id))
                                }
                            }.toMap(HashMap())
                    )
                }
        } else liveData {
            // The first emission shows the sample items at once, and the delayed second one shows
            // a changed count.
            emit(createSampleItems())
            delay(2000)
            emit(createSampleItemsWithQuantity())
        }
    }

    /**
     * Loads reports from `to` up to the end of the local day of `from` and returns them merged. An
     * empty list comes back without a query when `to` lies after that end.
     */
    override suspend fun getPrintedNomeItemsAfterSubmissionOnDateSync(
        from: Date,
        to: Date,
        tenantId: String,
        storeNumber: String,
        rackIdentifier: String
    ): List<PrintedItem> {
        if (!AppSettings.isLocalDatabaseEnabled()) {
            return createSampleItems()
        }

        val appDatabase = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        val printReportDao = appDatabase.printReportDao()
        // The upper bound is aligned to the end of the local day, while `to` is used unchanged as
        // the lower bound.
        val upperBound = from.toLocalDateFromUtc().endOfDay()

        // If `from` falls on local day D and `to` lies on the day after D, the range would be
        // inverted, so the method stops here.
        if (upperBound < to) {
            return emptyList()
        }

        // The DAO takes the lower bound (`to`) before the upper bound.
        val results =
            printReportDao.loadInRange(storeNumber, rackIdentifier, to, upperBound)

        val kioskRepository =
            KioskRepository(AppDatabase.getAppDatabase(SubWayApplication.getAppContext()))

        // Built the same way as in the live path: one price lookup per distinct (variantParentId,
        // menuId) pair, keyed by VariantMenuPrice.
        val variantPriceMap = results
            .filter { it.variantParentId != null }
            .groupBy { it.menuId }
            .flatMap { (menuId, group) ->
                group
                    .mapNotNull { report -> report.variantParentId }
                    .distinct()
                    .map { variantParentId ->
                        VariantMenuPrice(
                            variantParentId,
                            menuId
                        ) to if (menuId != null) {
                            kioskRepository.getPricesForItem(variantParentId, menuId)
                        } else kioskRepository.getPrices2(variantParentId)
                    }
            }
            .toMap(HashMap())

        return mapPrintReportsToPrintedNomeItems(results, variantPriceMap)
    }

    /**
     * Reads the latest stored report relative to the start of status's local day and returns its
     * date truncated to the day. It returns null when the DAO finds nothing, and the day before
     * status when the database is disabled.
     */
    override suspend fun saveEntry(
        tenantId: String,
        storeNumber: String,
        rackIdentifier: String,
        status: Date
    ): Date? {
        if (!AppSettings.isLocalDatabaseEnabled()) {
            return status.addDays(-1)
        }

        val printReportDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .printReportDao()

        // The report date is epoch milliseconds, wrapped in a Date before being truncated.
        val lastDate = printReportDao.findLatest(
            storeNumber,
            rackIdentifier,
            status.toLocalDateFromUtc().startOfDay()
        )?.date?.let { Date(it).truncateToDate() }

        return lastDate
    }

    /**
     * Pulls print reports from the server from the saved sync date up to today, in requests of at
     * most six days. It returns true when nothing is due or when every request succeeded.
     */
    override suspend fun fetchPrintReportsFromServerForSync(): Boolean {
        val kioskDataManager = KioskDataManager(
            SubWayApplication.getAppContext(),
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        )

        // A null value here means no end date has been saved yet, or the saved string could not be
        // parsed.
        val lastSynced = InventoryPrefs.getOrCreate(SubWayApplication.getAppContext())
            .printReportsToSyncDate
            ?.parseIsoDate()
        val today = Date().startOfDay()
        // When there is no saved date, or daysBetween gives more than 10, the window restarts at
        // the start of the day ten days before today. This caps each sync at roughly ten days of
        // data.
        var fromSync = when {
            lastSynced == null || today.daysBetween(lastSynced) > 10 -> today.addTime(11, 5)
                .addDays(-10)
                .startOfDay()

            else -> lastSynced
        }

        // if the latest data update is up-to-date, return
        if (fromSync >= today) {
            // A saved end date at or after the start of today means there is nothing left to
            // fetch.
            return true
        }

        // The first request ends six days later, clamped to today. Starting ten days back gives
        // the chunks [today-10, today-4] and [today-4, today]. Each chunk ends on the same date
        // the next one starts.
        var toSync = fromSync.addDays(6)
        if (toSync > today) {
            toSync = today
        }

        // Stays true only while every request so far has neither errored nor been cancelled.
        var success = true

        var result = kioskDataManager.fetchPrintReports(
            KioskDataManager.FetchPrintReportsRequest(
                fromSync.formatIsoDate(), toSync.formatIsoDate()
            )
        )

        // Fetch in chunks of up to 6 days until today is reached
        while (true) {
            // A request counts as fetched only when it has no error and was not cancelled.
            val fetched = result.hasError.not() && result.isCancelled.not()
            if (fetched) {
                InventoryPrefs.getOrCreate(SubWayApplication.getAppContext())
                    .let {
                        // The start date is stored once, by the first successful request, and is
                        // never overwritten later.
                        if (it.printReportsFromSyncDate == null) {
                            InventoryPrefs.getOrCreate(SubWayApplication.getAppContext())
                                .setPrintReportsFromSyncDate(fromSync.formatIsoDate())
                        }
                        // The saved end date moves forward only while every chunk so far has
                        // succeeded, so a failed range is requested again by the next sync.
                        if (success) {
                            InventoryPrefs.getOrCreate(SubWayApplication.getAppContext())
                                .setPrintReportsToSyncDate(toSync.formatIsoDate())
                        }
                    }
            }

            // The window moves forward even after a failure, so later chunks are still requested
            // in this call.
            fromSync = toSync
            // This is updated after the save above, so the failing chunk and every chunk after it
            // leave the saved end date where it was.
            success = success && fetched

            // The loop ends once a chunk reaches today, and it returns whether all of the chunks
            // succeeded.
            if (fromSync >= today) {
                return success
            }

            toSync = fromSync.addDays(6)
            if (toSync > today) {
                toSync = today
            }

            result = kioskDataManager.fetchPrintReports(
                KioskDataManager.FetchPrintReportsRequest(
                    fromSync.formatIsoDate(), toSync.formatIsoDate()
                )
            )
        }
    }

    /**
     * Reports whether any label printed on the local day of `date` has a positive price. An empty
     * range gives false, and a disabled database gives true.
     */
    override suspend fun hasPrintedItemsOnDate(
        date: Date,
        tenantId: String,
        storeNumber: String,
        rackIdentifier: String
    ): Boolean {
        if (!AppSettings.isLocalDatabaseEnabled()) {
            return true
        }

        val printReportDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .printReportDao()

        val fromDate = date.toLocalDateFromUtc().startOfDay()
        val toDate = date.toLocalDateFromUtc().endOfDay()
        val printReports = printReportDao.loadInRange(storeNumber, rackIdentifier, fromDate, toDate)

        return when {
            // A null price, or one that still fails to parse after stripNonNumeric, counts as not
            // priced.
            printReports.isNotEmpty() -> printReports.any {
                it.price
                    ?.stripNonNumeric()
                    ?.toDoubleOrNull()
                    ?.let { price ->
                        price > 0.0
                    } ?: false
            }

            else -> false
        }
    }

    /**
     * Returns the merged items for the whole local day of anchorDate, or the sample items when the
     * database is disabled.
     */
    override suspend fun getPrintedNomeItemsOnDateSync(
        anchorDate: Date,
        tenantId: String,
        storeNumber: String,
        rackIdentifier: String
    ): List<PrintedItem> {
        if (!AppSettings.isLocalDatabaseEnabled()) {
            return createSampleItems()
        }

        val appDatabase = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        val printReportDao = appDatabase.printReportDao()
        val fromDate = anchorDate.toLocalDateFromUtc().startOfDay()
        val toDate = anchorDate.toLocalDateFromUtc().endOfDay()
        val printReports = printReportDao.loadInRange(storeNumber, rackIdentifier, fromDate, toDate)

        val kioskRepository =
            KioskRepository(AppDatabase.getAppDatabase(SubWayApplication.getAppContext()))

        // Uses the same variant price lookup as the other readers, one call per distinct
        // (variantParentId, menuId) pair.
        val variantPriceMap = printReports
            .filter { it.variantParentId != null }
            .groupBy { it.menuId }
            .flatMap { (menuId, group) ->
                group
                    .mapNotNull { report -> report.variantParentId }
                    .distinct()
                    .map { variantParentId ->
                        VariantMenuPrice(
                            variantParentId,
                            menuId
                        ) to if (menuId != null) {
                            kioskRepository.getPricesForItem(variantParentId, menuId)
                        } else kioskRepository.getPrices2(variantParentId)
                    }
            }
            .toMap(HashMap())

        return mapPrintReportsToPrintedNomeItems(printReports, variantPriceMap)
    }

    /**
     * Returns the date, truncated to the day, of the report that findInRange picks between the two
     * local-day starts. It returns the day before `from` when the database is disabled.
     */
    override suspend fun fetchRange(
        tenantId: String,
        storeNumber: String,
        rackIdentifier: String,
        from: Date,
        to: Date
    ): Date? {
        if (!AppSettings.isLocalDatabaseEnabled()) {
            return from.addDays(-1)
        }

        val printReportDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
            .printReportDao()

        // Searches from the start of from's local day to the start of to's local day. Returns null
        // if nothing matches.
        // The DAO takes the upper bound (before) first, then the lower one (after).
        val earliestDate = printReportDao.findInRange(
            storeNumber,
            rackIdentifier,
            to.toLocalDateFromUtc().startOfDay(),
            from.toLocalDateFromUtc().startOfDay(),
        )?.date?.let { Date(it).truncateToDate() }


        // This is null when the DAO found no report.
        return earliestDate
    }

    /**
     * Turns raw reports into PrintedItem rows. It writes new values into the price field of the
     * given entities, so add-on amounts become part of those objects. A primary flag of null
     * counts as primary, and a price that is missing or unparseable counts as zero, which drops
     * the label.
     */
    private fun mapPrintReportsToPrintedNomeItems(
        printReports: List<PrintReportEntity>,
        variantPriceMap: Map<VariantMenuPrice, List<*>?>
    ): List<PrintedItem> {
        // Primary, priced labels that are not add-ons, sorted by print date

        val filteredPrintReports =
            printReports.filter {
                (it.isPrimaryLabel
                    ?: true) && it.parentId
                    .isNullOrEmpty() && (it.price?.stripNonNumeric()?.toDoubleOrNull() ?: 0.0) > 0.0
            }
                .sortedWith(PrintReportDateComparator())

        // Add-ons are the reports that have a non-empty parentId. They are matched only against
        // the filtered list, so an add-on whose parent was filtered out adds nothing.
        val addOnReports = printReports.filter { it.parentId?.isNotEmpty() == true }

        // Add Add-On specific price to Parent Item price
        addOnReports.forEach { addOn ->
            val parent = filteredPrintReports.find { it.id == addOn.parentId }
            if (parent != null) {
                // Example: a parent priced 5.0 with 4 labels and an add-on priced 1.0 with 2
                // labels gives an add-on total of 2.0, divided by 4 gives 0.5, and the parent's
                // price becomes "5.5".
                val parentPrice = parent.price?.stripNonNumeric()?.toDoubleOrNull() ?: 0.0
                val addOnPrice = addOn.price?.stripNonNumeric()?.toDoubleOrNull() ?: 0.0
                val addOnTotalPrice = (addOn.nbPrintedLabels ?: 0) * addOnPrice

                // A null label count divides by 1, so the whole add-on total lands on the parent.
                val divisor = parent.nbPrintedLabels ?: 1
                parent.price = (parentPrice + (addOnTotalPrice / divisor)).toString()
            }
        }

        // Add selected Add-Ons price to Parent Item price
        filteredPrintReports.forEach { item ->
            val itemAddOns: ArrayList<PrintReportAddOn>? = item.addOns?.let {
                // addOns holds a JSON array; the TypeToken keeps the generic element type so that
                // Gson builds PrintReportAddOnDto objects.
                val addOnsDto = Gson().fromJson<List<PrintReportAddOnDto>>(
                    it,
                    object : TypeToken<List<PrintReportAddOnDto>>() {}.type
                )
                ArrayList(addOnsDto.map { dto -> toPrintReportAddOn(dto) })
            }

            // The starting price here already includes any amounts added by the parentId pass
            // above.
            if (!itemAddOns.isNullOrEmpty()) {
                val parentPrice = item.price?.stripNonNumeric()?.toDoubleOrNull() ?: 0.0
                val divisor = item.nbPrintedLabels ?: 1
                // Example: an item priced 10.0 with 2 labels and one add-on priced 1.5 with count
                // 2 gives 1.5 * 2 / 2 = 1.5, so the price becomes "11.5".
                val addOnPriceTotal =
                    itemAddOns.sumOf { (it.price?.toDouble() ?: 0.0) * (it.count ?: 0) / divisor }
                item.price = (parentPrice + addOnPriceTotal).toString()
            }
        }

        // Remove duplicate Label with same price
        val uniqueIds = HashMap<String, PrintedItem>()

        // Labels that share a key are merged into one row. The reports are visited in ascending
        // date order, so later labels overwrite the names of earlier ones.
        filteredPrintReports.forEach { item ->

            val hasVariants =
                item.variantParentId?.let {
                    (variantPriceMap[VariantMenuPrice(
                        it,
                        item.menuId
                    )]?.size
                        ?: 0) > 0
                }
                    ?: false

            // If item has variants, the item code is left out of the unique id
            val itemCode = (if (hasVariants) "" else item.itemID)
            // Null ids become empty strings, so a missing menu or variant still produces a stable
            // key.
            val menuId = item.menuId.orEmpty()
            val variantParentId = item.variantParentId.orEmpty()
            val price = item.price?.stripNonNumeric()?.toDoubleOrNull() ?: 0.0
            // Price in cents
            val priceCents = Math.round(price * 100).toInt()
            // Example: itemID "42", menu "m1", no variant and price 5.5 give "42-m1--550". A
            // variant item with priced variants gives "-m1-v1-550" instead, so its different item
            // codes merge.
            val uniqueId = "$itemCode-$menuId-$variantParentId-$priceCents"

            if (uniqueId in uniqueIds.keys) {
                // Increment the count of the existing item
                uniqueIds[uniqueId]?.let {
                    // Reprints add to both counts but leave the names and expiry of the existing
                    // row unchanged.
                    if (item.isReprint) {
                        it.count += item.nbPrintedLabels ?: 0
                        it.reprintCount += item.nbPrintedLabels ?: 0
                    } else {
                        it.count += item.nbPrintedLabels ?: 0

                        // Take the names of the latest label
                        if (itemCode != null && item.expiryDate != null && item.date != null) {
                            it.itemName = if (itemCode.isNotBlank()) item.itemName else ""
                            it.variantParentName = item.variantParentName
                            it.name = item.itemName?.ifBlank { item.variantParentName ?: "" }
                        }
                        // Missing timestamps count as 0. A gap of 86,400,000 ms gives 1440
                        // minutes.
                        it.expiryMinutes =
                            (((item.expiryDate ?: 0L) - (item.date ?: 0L)) / 1000 / 60).toInt()
                    }
                }
            } else {
                // A first label that lacks an item code, an expiry date or a print date creates no
                // row, so its labels are not counted.
                if (itemCode != null && item.expiryDate != null && item.date != null) {
                    uniqueIds[uniqueId] = PrintedItem(
                        id = item.id,
                        sku = itemCode,
                        menuId = item.menuId,
                        variantParentId = item.variantParentId,
                        itemName = if (itemCode.isNotBlank()) item.itemName else "",
                        variantParentName = item.variantParentName,
                        count = item.nbPrintedLabels ?: 0,
                        reprintCount = if (item.isReprint) item.nbPrintedLabels ?: 0 else 0,
                        name = item.itemName?.ifBlank { item.variantParentName ?: "" },
                        price = item.price?.stripNonNumeric()?.toDoubleOrNull(),
                        currency = item.currency,
                        expiryMinutes = (((item.expiryDate ?: 0L) - (item.date ?: 0L)) / 1000 / 60).toInt(),
                        printedKey = item.printedKey,
                        categoryId = item.categoryId,
                        categoryName = item.categoryName
                    )
                }
            }
        }
        // HashMap values come out in no set order, so the date sort decides only which label's
        // names win, not the order of the rows.
        return uniqueIds.values.toList()
    }

    /**
     * Builds a new fixed list on each call, so callers may change the returned objects.
     */
    private fun createSampleItems(): List<PrintedItem> {
        return listOf(
            PrintedItem(
                id = "0",
                sku = "1",
                menuId = "1",
                name = "Salmon Sashimi Product with a very long name",
                count = 5,
                reprintCount = 1,
                itemName = "Salmon Sashimi Product with a very long name",
                price = 5.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586230",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "1",
                sku = "2",
                menuId = "1",
                name = "California Roll Long Name",
                count = 5,
                itemName = "California Roll Long Name",
                price = 3.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586231",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "2",
                sku = "3",
                menuId = "1",
                name = "Salmon Hosomaki",
                count = 8,
                reprintCount = 1,
                itemName = "Salmon Hosomaki",
                price = 4.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586232",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "3",
                sku = "4",
                menuId = "1",
                name = "Tuna Hosomaki",
                count = 12,
                reprintCount = 2,
                itemName = "Tuna Hosomaki",
                price = 4.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586233",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "4",
                sku = "5",
                menuId = "1",
                name = "Salmon Nigiri",
                count = 13,
                itemName = "Salmon Nigiri",
                price = 6.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586234",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "5",
                sku = "6",
                menuId = "1",
                name = "Chef's Special 2",
                count = 18,
                itemName = "Chef's Special 2",
                price = 10.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586235",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "6",
                sku = "7",
                menuId = "1",
                name = "Chef's Special 1",
                count = 3,
                itemName = "Chef's Special 1",
                price = 8.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586236",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "7",
                sku = "8",
                menuId = "1",
                name = "Tuna Nigiri",
                count = 8,
                itemName = "Tuna Nigiri",
                price = 6.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586237",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "8",
                sku = "9",
                menuId = "1",
                name = "Fuji Roll",
                count = 9,
                itemName = "Fuji Roll",
                price = 4.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586238",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "9",
                sku = "10",
                menuId = "1",
                name = "Sushicado",
                count = 10,
                reprintCount = 1,
                itemName = "Sushicado",
                price = 6.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586239",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "10",
                sku = "11",
                menuId = "1",
                name = "Chef's Special 3",
                count = 24,
                reprintCount = 1,
                itemName = "Chef's Special 3",
                price = 11.99,
                currency = "USD",
                expiryMinutes = 24 * 60,
                printedKey = "239586240",
                categoryId = "1",
                categoryName = "Category Name"
            ),
            PrintedItem(
                id = "11",
                sku = "12",
                menuId = "1",
                name = "Crab Salad",
                count = 24,
                reprintCount = 1,
                itemName = "Crab Salad",
                price = 9.99,
                currency = "USD",
                expiryMinutes = 24 * 60 * 5,
                printedKey = "239586241",
                categoryId = "1",
                categoryName = "Category Name"
            )
        )
    }

    /**
     * Safe to change because createSampleItems returns new objects. Raising the second item's
     * count to 10 gives the second LiveData emission a visible change.
     */
    private fun createSampleItemsWithQuantity(): List<PrintedItem> {
        val list = createSampleItems()

        list[1].count = 10
        return list
    }

    /**
     * Sends one request for the given range and returns true when it neither errored nor was
     * cancelled. Unlike the chunked sync, it saves no dates to InventoryPrefs.
     */
    suspend fun fetchPrintReportsFromServerForDateRange(
        fromSync: Date,
        toSync: Date
    ): Boolean {
        val kioskDataManager = KioskDataManager(
            SubWayApplication.getAppContext(),
            AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
        )

        val result = kioskDataManager.fetchPrintReports(
            KioskDataManager.FetchPrintReportsRequest(
                fromSync.formatIsoDate(), toSync.formatIsoDate()
            )
        )

        return result.hasError.not() && result.isCancelled.not()
    }


    /**
     * Key for the variant price map. As a data class it compares by value, so a key rebuilt from
     * an item's variantParentId and menuId finds the stored lookup, and a null menuId is a valid
     * key.
     */
    data class VariantMenuPrice(
        var variantParentId: String?,
        var menuId: String?,
    )

    /**
     * Orders reports by their date. compareValues treats a null date as smaller, so undated
     * reports sort first.
     */
    class PrintReportDateComparator : Comparator<PrintReportEntity> {
        override fun compare(
            report1: PrintReportEntity,
            report2: PrintReportEntity
        ): Int {
            return compareValues(
                report1.date,
                report2.date
            )

        }

    }
}
