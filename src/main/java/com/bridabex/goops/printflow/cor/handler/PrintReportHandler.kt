/*
 * Saves a template history row for each non-preview print that already has a print report
 * attached. processRequest first collects the template's image elements. It then builds a
 * NomeTemplateHistory whose entity id depends on the printed entity's type. saveReportHistory
 * writes the history, the images and one link row per image. The request always moves on to the
 * next handler afterwards, whether or not anything was saved.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageEntity
import com.bridabex.goops.database.kiosk.ReportImageEntities.ReportImageTemplateHistoryAssoc
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.nome.models.NomeTemplateHistory
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRResult
import app.print.PrintCallbackBase
import app.print.PrintResult
import java.util.stream.Collectors

class PrintReportHandler(appContext: Context) : AppContextHandler(appContext) {

    private fun collectImageEntities(isReprint: Boolean, template: LabelTemplateModel?): List<ReportImageEntity> {
        val items = mutableListOf<ReportImageEntity>()

        // Reprints and missing templates yield an empty list, so their history gets no image
        // links.
        if (!isReprint && template != null) {
            template.elements?.filter { it.type == "image" }?.forEach { item ->
                val imageUrl = item.imgSrc
                // Sources that already look like an MD5 hash are skipped; the others are hashed
                // and the hash is written back onto the element.
                if (imageUrl != null && !Utilities.isMd5Hash(imageUrl)) {
                    val imageHash = Utilities.md5(imageUrl)
                    val imageEntity = ReportImageEntity(imageHash, imageUrl)
                    item.imageHash = imageHash
                    items.add(imageEntity)
                }
            }
        }

        // Two elements with the same source hash alike, so deduplication keeps one entity per
        // image.
        return items.distinctBy { it.imageHash }
    }

    private fun saveReportHistory(reportHistory: NomeTemplateHistory, imageEntities: List<ReportImageEntity>) {
        val database = AppDatabase.getAppDatabase(appContext)

        // The history is inserted first because its returned id is what each link row refers to.
        val historyId = database.nomeTemplateHistoryDao().insertHistory(reportHistory)
        database.reportImageDao().insertAll(imageEntities)

        // Each link pairs the new history id, narrowed with toInt, with one image hash.
        val reportImageHistories = imageEntities.stream()
            .map { image ->
                ReportImageTemplateHistoryAssoc(
                    0,
                    historyId.toInt(),
                    image.imageHash
                )
            }
            .collect(Collectors.toList())

        database.reportImageTemplateHistoryDao().insertAll(reportImageHistories)
    }

    override fun handleRequest(request: CoRRequest, result: CoRResult, printCallback: PrintCallbackBase?) {
        processRequest(request as PrintRequest, result as PrintResult, printCallback)
    }

    fun processRequest(request: PrintRequest, result: PrintResult, printCallback: PrintCallbackBase?) {
        val printableBox = request.originalBox
        val reportable = printableBox.entity
        val report = printableBox.printReport
        if (!printableBox.isPreview && report != null) {
            // Images are collected before the template is serialized, so the hashes written onto
            // its elements appear in labelTemplateJson.
            val images = collectImageEntities(printableBox.isReprint, printableBox.labelTemplate)
            var reportHistory: NomeTemplateHistory? = null

            // The entity id is the variant parent id for a NomeItem, the entity's own id for a
            // NomeExtra and the timer template id for a TimerInfo. Any other type saves nothing,
            // though its image elements were already hashed.
            reportHistory = when (reportable) {
                is NomeItem -> {
                    NomeTemplateHistory(
                        printReportId = report.id,
                        entityId = reportable.variantParentId,
                        templateId = printableBox.labelTemplateId,
                        templateName = printableBox.labelTemplate?.key,
                        labelTemplateJson = Gson().toJson(printableBox.labelTemplate),
                        nbPrintedLabels = printableBox.copies
                    )
                }
                is NomeExtra -> {
                    NomeTemplateHistory(
                        printReportId = report.id,
                        entityId = reportable.id,
                        templateId = printableBox.labelTemplateId,
                        templateName = printableBox.labelTemplate?.key,
                        labelTemplateJson = Gson().toJson(printableBox.labelTemplate),
                        nbPrintedLabels = printableBox.copies
                    )
                }
                is TimerInfo -> {
                    NomeTemplateHistory(
                        printReportId = report.id,
                        entityId = reportable.timerTemplate.id,
                        templateId = printableBox.labelTemplateId,
                        templateName = printableBox.labelTemplate?.key,
                        labelTemplateJson = Gson().toJson(printableBox.labelTemplate),
                        nbPrintedLabels = printableBox.copies
                    )
                }
                else -> {
                    null
                }
            }

            reportHistory?.let { saveReportHistory(it, images) }
        }

        passToNext(request, result, printCallback)
    }
}
