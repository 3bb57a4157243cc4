package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.addHoursCopy
import corresult.CoRResult
import java.util.UUID

/**
 * The report step of the full print chain for everything but pricing products (their step is
 * PricingReportHandler): a label that is printed, not previewed, gets its print report before it
 * prints, so the EPCs saved next and the template history PrintReportHandler writes after the print
 * point at it, and a reprint finds it. An extra's report is the child of its main label's report.
 */
class CreatePrintReportHandler(appContext: Context) : AppContextHandler(appContext) {

    override fun handleRequest(request: CoRRequest, result: CoRResult, printCallback: PrintCallbackBase?) {
        val box = (request as PrintRequest).originalBox
        val entity = box.entity
        if (!box.isPreview && box.copies != 0 && entity != null) {
            val shelfLife = (entity as? NomeItem)?.shelfLifeHours ?: (entity as? NomeExtra)?.shelfLifeHours
            val reportId = (if (entity is NomeExtra) box.parentReportId else null) ?: UUID.randomUUID().toString()
            box.printReport = SubWayApplication.adPrinterManager.createPrintReport(reportId, entity, box.copies,
                box.printingTime, box.labelTemplate?.name, shelfLife?.let { box.printingTime.addHoursCopy(it.toInt()) },
                box.selectedMenuId, box.isReprint)
            box.reportId = box.printReport?.id
        }
        passToNext(request, result, printCallback)
    }
}
