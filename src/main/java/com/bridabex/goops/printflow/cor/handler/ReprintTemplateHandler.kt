package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import app.print.PrintCallbackBase
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.google.gson.Gson
import corresult.CoRResult

/**
 * A reprint is drawn with the template its original label was printed with: the template history
 * PrintReportHandler stored under the report and the entity replaces the box's template. Boxes
 * that are not reprints, or whose history is missing, keep their template.
 */
class ReprintTemplateHandler(appContext: Context) : AppContextHandler(appContext) {
    override fun handleRequest(coRRequest: CoRRequest, coRResult: CoRResult, printCallback: PrintCallbackBase?) {
        val box = (coRRequest as PrintRequest).originalBox
        val report = box.printReportForReprint
        if (box.isReprint && report != null) {
            // The same entity keys PrintReportHandler records the history under.
            val entityId = when (val entity = box.entity) {
                is NomeItem -> entity.variantParentId
                is NomeExtra -> entity.id
                is TimerInfo -> entity.timerTemplate.id
                else -> null
            }
            val history = entityId?.let {
                AppDatabase.getAppDatabase(appContext).nomeTemplateHistoryDao()
                    .getByPrintReportAndEntity(report.id, it).firstOrNull()
            }
            if (history?.labelTemplateJson != null) {
                box.labelTemplateId = history.templateId
                box.labelTemplate = Gson().fromJson(history.labelTemplateJson, LabelTemplateModel::class.java)
            }
        }
        passToNext(coRRequest, coRResult, printCallback)
    }
}
