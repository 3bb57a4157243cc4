package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.interfaces.BaseDao
import com.bridabex.goops.database.entity.sync.kiosk.NomeStore
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.goops.nome.models.PricingReportEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.database.entities.products.PricingProduct
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult
import app.print.PrintCallbackBase
import app.print.PrintResult
import java.math.BigDecimal
import java.util.Date
import java.util.UUID

class PricingReportHandler(appContext: Context) : AppContextHandler(appContext) {
    private val database: AppDatabase = AppDatabase.getAppDatabase(appContext)

    /**
     * Returns null without writing anything when isPreview is true. A null isPreview counts as a
     * real print and inserts a row.
     */
    private fun createPricingReport(
        name: String?,
        barcode: String?,
        key: String?,
        tag: String?,
        copies: Int,
        printer: String?,
        formatter: String?,
        salePrice: BigDecimal?,
        regularPrice: BigDecimal?,
        date: Date,
        labelWidth: Float?,
        labelHeight: Float?,
        currencyId: String?,
        templateName: String?,
        printerAddress: String?,
        isPreview: Boolean?
    ): PricingReportEntity? {
        var printReportEntity: PricingReportEntity? = null
        if (isPreview != true) {
            // This uuid is the row id and is logged at start and end so both log lines can be
            // matched.
            val uuid = UUID.randomUUID().toString()
            AppLogger.logScreenEvent("Creating pricing print report $uuid started", PricingReportHandler::class.java.simpleName, "")
            @Suppress("UNCHECKED_CAST")
            val dao: BaseDao<PricingReportEntity> = database.pricingReportDao() as BaseDao<PricingReportEntity>

            val account = DemoModeManager.getStoreGoOps(appContext)
            val storeId = account?.number
            val nomeStoreDao = AppDatabase.getAppDatabase(SubWayApplication.getAppContext()).nomeStoreDao()
            var storeNumber: String? = null

            // Without a selected location the number stays null and the fallback below runs.
            if (SubWayApplication.selectedLocationId != null) {
                val storeList: List<NomeStore> = nomeStoreDao.getStores(storeId ?: "")
                storeNumber = storeList.firstOrNull { it.id == SubWayApplication.selectedLocationId }?.storeNumber
            }

            // Fallback: a store number is taken only when the account has exactly one store. With
            // two or more stores it stays null, and the report is still saved.
            if (storeNumber.isNullOrEmpty()) {
                AppLogger.logScreenEvent(
                    "Sublocation Store Number is null while creating Pricing Print Report, selectedLocationId = ${SubWayApplication.selectedLocationId}",
                    PricingReportHandler::class.java.simpleName, "")

                AppLogger.logScreenEvent("Attempting to recover with main store if it's the only one", PricingReportHandler::class.java.simpleName, "")
                val storeList: List<NomeStore> = nomeStoreDao.getStores(storeId ?: "")
                storeNumber = storeList.takeIf { it.size == 1 }?.firstOrNull()?.storeNumber
            }

            printReportEntity = PricingReportEntity(
                id = uuid, caption = name, barcode = barcode, productId = key,
                employeeName = tag, count = copies, printMode = printer, storeNumber = storeId,
                printSessionId = formatter, subLocationNumber = storeNumber, currentPrice = salePrice,
                originalPrice = regularPrice, date = date.time, displayWidth = labelWidth,
                displayHeight = labelHeight, currency = currencyId, labelId = templateName,
                printingScheme = printerAddress
            )

            dao.insert(printReportEntity)

            AppLogger.logScreenEvent("Creating pricing print report completed :$uuid", PricingReportHandler::class.java.simpleName, "")
        } else {
            AppLogger.logScreenEvent("Skipping Pricing print report for preview", PricingReportHandler::class.java.simpleName, "")
        }
        return printReportEntity
    }

    override fun handleRequest(request: CoRRequest, result: CoRResult, printCallback: PrintCallbackBase?) {
        processRequest(request as PrintRequest, result as PrintResult, printCallback)
    }

    fun processRequest(request: PrintRequest, result: PrintResult, printCallback: PrintCallbackBase?) {
        val printableBox = request.originalBox
        val printable = printableBox.entity

        // Zero copies creates no report and leaves reportId as it was.
        if (printableBox.copies != 0) {
            if (printable is PricingProduct) {
                var pricingPrintReport: PricingReportEntity? = null
                pricingPrintReport = createPricingReport(
                    printable.caption,
                    printable.barcode,
                    printable.key,
                    request.subtitle,
                    printableBox.copies,
                    request.deviceName,
                    request.labelText,
                    printable.prices?.firstOrNull()?.currentPrice?.let { BigDecimal(it.toString()) },
                    printable.prices?.firstOrNull()?.originalPrice?.let { BigDecimal(it.toString()) },
                    Date(),
                    printableBox.labelSizeResult?.width,
                    printableBox.labelSizeResult?.height,
                    printable.prices?.firstOrNull()?.currencyId,
                    printableBox.labelTemplate?.name, request.deviceAddress, printableBox.isPreview
                )

                // Null for previews and otherwise the new report uuid, so later steps can tell
                // whether a report was saved.
                printableBox.reportId = pricingPrintReport?.id
            }
        }

        passToNext(request, result, printCallback)
    }
}
