/*
 * Pages through one calendar day's EPC display rows 100 at a time and groups each chunk by report
 * id into parent records that carry their individual entries. It can narrow those records to one
 * sync-status bucket, then flattens them into one export row per entry. fetchEpcDisplays drives
 * the loop and calls filterBySyncStatus, which rewrites the groupedData of the records it keeps.
 * Grouping happens per chunk, so a report whose rows straddle a chunk boundary yields two parent
 * records.
 */
package com.bridabex.goops.repository

import app.barcode.BarcodeGenerator
import app.model2.EpcExport
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.entity.EPCDataDisplay
import com.bridabex.goops.entity.EPCDataDisplayGrouped
import com.bridabex.goops.utilities.endOfDayOfDate
import com.bridabex.goops.utilities.formatDateTimeMedium
import com.bridabex.goops.utilities.startOfDayOfDate
import java.util.Date

class EpcDisplayRepository(private val database: AppDatabase) {

    suspend fun fetchEpcDisplays(date: Date, statusFilter : Int) : List<EpcExport>{
        val epcDao = database.epcDao()
        // The offset grows by the limit each pass, and the loop stops only after a chunk comes
        // back empty, so 250 rows are read at offsets 0, 100, 200 and 300, and the last query
        // returns nothing.
        val limit = 100
        var offset = 0

        var finalResult : MutableList<EpcExport> = mutableListOf()
        do {
            // A null result from the DAO counts as an empty chunk and therefore ends the loop.
            val epcDisplayResult : List<EPCDataDisplay> = epcDao.getEpcDataDisplayChunked(startOfDayOfDate(date),endOfDayOfDate(date), limit, offset) ?: emptyList()

            val groupedByRow: Map<String?, List<EPCDataDisplay>> =
                epcDisplayResult.groupBy { it.reportId }
            var dataWithReportId: MutableList<EPCDataDisplay> = mutableListOf()
            groupedByRow.forEach { (rowName, rowFields) ->
                val parentFields = rowFields.firstOrNull()
                if (parentFields != null) {
                    // The parent copies the first row of its group, and the other rows contribute
                    // only their ids and statuses through groupedData.
                    val hydratedData = EPCDataDisplay(
                        id = parentFields.id,
                        productName = parentFields.productName,
                        variantParentName = parentFields.variantParentName,
                        printDate = parentFields.printDate,
                        expiryDate = parentFields.expiryDate,
                        atmaSyncStatus = parentFields.atmaSyncStatus,
                        syncStatus = parentFields.syncStatus,
                        reportId = parentFields.reportId,
                        gtin = if (parentFields.gtin.isNotEmpty()) {
                                // A non-empty gtin is forced to 14 characters, while an empty one
                                // stays empty.
                                BarcodeGenerator.padOrTruncate(
                                    parentFields.gtin,
                                    14
                                )
                            } else "",
                        commissionJson = parentFields.commissionJson
                    )
                    // Every row of the group, the first one included, becomes a grouped entry
                    // holding its id, ATMA status and sync status.
                    hydratedData.groupedData.addAll(rowFields.map {
                        EPCDataDisplayGrouped(
                            it.id, it.atmaSyncStatus, it.syncStatus
                        )
                    })
                    dataWithReportId.add(hydratedData)
                }
            }
            // A filter of -1 skips filtering, and values outside 0..3 also return the list
            // unchanged through filterBySyncStatus.
            if(statusFilter != -1) {
                dataWithReportId = filterBySyncStatus(dataWithReportId,statusFilter).toMutableList()
            }


            finalResult.addAll(dataWithReportId.map { p ->
                p.groupedData.map {
                    // This copy is only read for its displayStatus.
                    val exportData = EPCDataDisplayGrouped(it.epc, it.atmaSyncStatus, it.syncStatus);
                    // Each grouped entry becomes one export row. Its epc falls back to the
                    // parent id when the entry has no epc.
                    EpcExport(
                       gtin = p.gtin, productName = p.itemName, commissionedField = p.displayCommissionFieldsTablet(true), printDateTime = formatDateTimeMedium(p.printDate), epc = it.epc ?: p.id, commissionStatus = exportData.displayStatus
                    )
                }
            }.flatten())

            offset += limit

        }while (epcDisplayResult.isNotEmpty())

        return  finalResult


    }

    /**
     * Status buckets match ATMA values as follows: 0 matches 0 or 1, 1 matches 2, 3 or 4, 2
     * matches null and 3 matches 5. A record with entries [0, 5] under filter 3 is kept with only
     * the entry whose status is 5, and a record with no matching entry is dropped.
     */
    fun filterBySyncStatus(data: List<EPCDataDisplay>,status: Int) : List<EPCDataDisplay>{
        if(status !in 0..3) return data

        fun match(atmaSyncStatus: Int?): Boolean {
            return when (status) {
                0 -> atmaSyncStatus == 0 || atmaSyncStatus == 1
                1 -> atmaSyncStatus == 2 || atmaSyncStatus == 3 || atmaSyncStatus == 4
                2 -> atmaSyncStatus == null
                3 -> atmaSyncStatus == 5
                else -> false
            }
        }
        // All EPCs that MATCH filter
        val epcs: List<EPCDataDisplay> = data.filter { epc ->
            epc.groupedData.any { g -> match(g.atmaSyncStatus) }
        }
        // Keep only grouped rows that match the filter
        epcs.forEach { epc ->
            epc.groupedData = epc.groupedData
                .filter { g -> match(g.atmaSyncStatus) }
                .toCollection(arrayListOf())
        }

        // The returned records are the same objects that were passed in, and their groupedData has
        // been replaced in place.
        return epcs
    }


}
