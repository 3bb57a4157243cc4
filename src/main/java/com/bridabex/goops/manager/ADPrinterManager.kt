/*
 * Prints food labels on the printers reached through TransactPrinterHelper and records each print
 * in the local database. printLabels is the main path. It fetches the printer status and takes the
 * template from stored history when reprinting. It then calls printItem, which finds the
 * template's label size, maps that size to a printer side, renders a bitmap through getLabelBitmap
 * and sends it with printBitmap. After a main label prints, a print report and a template-history
 * row are written, and each selected extra is printed and recorded the same way with the main
 * report as its parent. checkPrintLabelConfiguration runs the same size and side checks without
 * printing, and createPrintReport can also be called on its own.
 */
package com.bridabex.goops.manager

import android.content.Context
import android.graphics.Bitmap

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.entity.PastaModel
import com.bridabex.goops.entity.TimerInfo
import com.bridabex.goops.entity.customlabel.LabelTemplateModel
import com.bridabex.goops.entity.printer.PrinterResult
import com.bridabex.goops.entity.printer.PrinterStatus
import com.bridabex.goops.interfaces.PrinterResultInterface
import com.bridabex.goops.nome.NomeUtils
import com.bridabex.goops.nome.models.NomeTemplateHistory
import com.bridabex.goops.nome.models.PrintReportEntity
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.manager.StoreManager
import com.bridabex.goops.subventory.manager.TenantManager
import com.bridabex.goops.subventory.utilities.TransactPrinterHelper
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.AppSharedPreferences
import com.bridabex.goops.utilities.TerminalSharedPreferences
import com.bridabex.goops.utilities.Utilities
import com.bridabex.goops.utilities.Variable
import com.bridabex.goops.utilities.addHours
import com.bridabex.goops.utilities.formatToMMDD
import com.bridabex.goops.utilities.toString2Digits

import java.util.ArrayList
import java.util.Date
import java.util.UUID

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers

/**
 * Built for one Context. The database, session and rendering helpers below are created once at
 * construction and shared by every print, check and report call made on this instance.
 */
class ADPrinterManager(val context: Context) {

    /**
     * Gives the operator name and public id when the app runs in Nome mode and the session has not
     * expired.
     */
    private val nomeSessionManager =
        SessionManager(context)
    /**
     * Source for template history, menu prices, label templates and print report rows.
     */
    private val appDatabase: AppDatabase =
        AppDatabase.getAppDatabase(context)
    /**
     * Builds the nutritional panels that the nutrition-style layouts in getLabelBitmap draw from a
     * nutritionalPanelId.
     */
    private val kioskDataManger =
        KioskDataManager(context, AppDatabase.getAppDatabase(context))
    /**
     * Renders both the built-in named layouts and custom JSON templates into bitmaps, and is
     * passed into getLabelBitmap as its renderer.
     */
    private val printManager =
        PrintLabelsManager(context)

    private val uiScope = CoroutineScope(Dispatchers.Main)

    /**
     * For a coroutine exception, reports it to Crashlytics, writes the same message to the app log
     * and sets the sync-database error message preference to 1.
     */
    val handler = CoroutineExceptionHandler { _, exception ->
        FirebaseCrashlytics.getInstance().recordException(exception)
        exception.printStackTrace()
        FirebaseCrashlytics.getInstance().log("Error while trying to save nome sync data exception: $exception")
        exception.printStackTrace()
        AppLogger.logMessage("Error while trying to save nome sync data exception: $exception")
        AppSharedPreferences.getInstance(context).setSyncDbErrorMessage(1)
        exception.printStackTrace()
    }

    fun printLabels(
        templateId: String?,
        templateName: String?,
        templateJson: String?,
        item: NomeItem,
        selectedExtras: ArrayList<NomeExtra>?,
        selectedVariant: NomeItem? = null,
        copies: Variable<Int>,
        date: Date = Date(),
        primaryLanguageSelected: Boolean,
        selectedMenuId: String?,
        reportId: String? = null,
        selectedExtrasWithUserInput: ArrayList<PastaModel>? = null,
        callback: PrinterResultInterface
    ) {

        // Logs the attempt with the requested template name; on a reprint the name actually used
        // may differ once history is read.
        AppLogger.logScreenEvent(
            "printing label $templateName",
            ADPrinterManager::class.java.simpleName, ""
        )
        // Starts with only the printer status and is then replaced by every printItem result, main
        // label and extras alike.
        var printerResult = PrinterResult()
        // All rendering, printing and database writes run inside this status callback, so nothing
        // happens until TransactPrinterHelper reports the printer status.
        getPrinterStatus(object : TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(pStatus: PrinterStatus?) {
                printerResult.printerStatus = pStatus
                // Local copies let a reprint swap in the stored template without touching the
                // parameters, which the extras branches still read.
                var templateIdThe = templateId
                var templateNameThe = templateName
                var templateJsonThe = templateJson

                // True whenever reportId is given, that is, for a reprint; the value is passed on
                // as isReprint to rendering and to every report written in this run.
                val isPrintReportUuidNull = (reportId != null)
                if (reportId != null) {
                    // A reprint reads the template saved with the earlier report for this item id,
                    // so the label uses that stored id, name and JSON rather than the item's
                    // current template.
                    val labelTemplate = appDatabase.nomeTemplateHistoryDao()
                        .getByPrintReportAndEntity(reportId, item.id).first()
                    templateIdThe = labelTemplate.templateId
                    templateNameThe = labelTemplate.templateName
                    templateJsonThe = labelTemplate.labelTemplateJson
                }

                // A chosen variant is printed in place of the item with the same template, date,
                // copies and extras; only the entity handed to printItem changes.
                if (selectedVariant != null) {
                    printerResult = printItem(
                        selectedVariant,
                        templateIdThe,
                        templateNameThe,
                        templateJsonThe,
                        pStatus,
                        date,
                        selectedMenuId,
                        copies.value,
                        primaryLanguageSelected,
                        selectedExtras,
                        isPrintReportUuidNull
                    )
                } else {
                    printerResult = printItem(
                        item,
                        templateIdThe,
                        templateNameThe,
                        templateJsonThe,
                        pStatus,
                        date,
                        selectedMenuId,
                        copies.value,
                        primaryLanguageSelected,
                        selectedExtras,
                        isPrintReportUuidNull
                    )
                }

                // Reports and history rows are written only after the main label passes
                // checkIfCanPrint; otherwise no extras are printed and the callback receives the
                // failed main result.
                if (printerResult.checkIfCanPrint()) {
                    // One new id for this print run; the main report uses it as its own id and
                    // every extra report below records it as the parent id.
                    val printReportUUID = UUID.randomUUID().toString()

                    if (selectedVariant != null) {
                        createPrintReport(
                            printReportUUID,
                            selectedVariant,
                            copies.value,
                            Date(),
                            templateNameThe,
                            Date().addHours(item.shelfLifeHours?.toInt() ?: 0),
                            selectedMenuId,
                            isPrintReportUuidNull
                        )
                    } else {
                        createPrintReport(
                            printReportUUID,
                            item,
                            copies.value,
                            Date(),
                            templateNameThe,
                            Date().addHours(item.shelfLifeHours?.toInt() ?: 0),
                            selectedMenuId,
                            isPrintReportUuidNull
                        )
                    }

                    // Saves the template JSON actually drawn, which is null for named layouts,
                    // under the new report id and the item id; this is the row the reprint lookup
                    // above reads back later.
                    appDatabase.nomeTemplateHistoryDao().insert(
                        NomeTemplateHistory(
                            printReportUUID, item.id, templateIdThe,
                            templateNameThe, printerResult.labelTemplate
                        )
                    )

                    // Qr layouts already encode the extras' codes inside the main label, so no
                    // separate extra labels or reports are made for them.
                    if (templateNameThe != "Qr" && templateNameThe != "Qr2.2"
                    ) {

                        // Extras with user input take priority: when this list is non-null,
                        // selectedExtras gets no labels of its own.
                        if (selectedExtrasWithUserInput != null) {
                            for (extra in selectedExtrasWithUserInput) {
                                val labelTemplateModel = extra.labelTemplate
                                // Each of these extras carries its own template model, which is
                                // turned back into JSON so printItem can parse and draw it like
                                // any stored template.
                                val extrasLabelTemplateJson =
                                    Gson().toJson(extra.labelTemplate)

                                // The whole PastaModel is passed as the entity with no extras
                                // list, so getLabelBitmap can only draw it through a custom JSON
                                // template or a layout that takes no entity fields.
                                printerResult = printItem(
                                    extra,
                                    extra.nomeLabelModelId,
                                    labelTemplateModel?.name,
                                    extrasLabelTemplateJson,
                                    pStatus,
                                    date,
                                    selectedMenuId,
                                    copies.value,
                                    primaryLanguageSelected,
                                    null,
                                    isPrintReportUuidNull
                                )
                                if (printerResult.checkIfCanPrint()) {
                                    // Only an extra whose entity is a NomeExtra gets a report and
                                    // history row; other entity types are printed but leave no
                                    // record.
                                    if (extra.entity is NomeExtra) {
                                        val nomeExtra = extra.entity as NomeExtra
                                        createPrintReport(
                                            printReportUUID,
                                            nomeExtra,
                                            copies.value,
                                            Date(),
                                            labelTemplateModel?.name,
                                            Date().addHours(nomeExtra.shelfLifeHours?.toInt() ?: 0),
                                            null,
                                            isPrintReportUuidNull
                                        )
                                        appDatabase.nomeTemplateHistoryDao().insert(
                                            NomeTemplateHistory(
                                                printReportUUID, nomeExtra.id,
                                                extra.nomeLabelModelId, labelTemplateModel?.name,
                                                printerResult.labelTemplate
                                            )
                                        )
                                    }
                                }
                            }
                        } else {
                            if (selectedExtras != null) {
                                for (extra in selectedExtras) {
                                    // On a reprint each extra also takes the template stored for
                                    // it under the same earlier report id and its own extra id.
                                    if (reportId != null) {
                                        val labelTemplate = appDatabase.nomeTemplateHistoryDao()
                                            .getByPrintReportAndEntity(reportId, extra.id).first()
                                        printerResult = printItem(
                                            extra,
                                            labelTemplate.templateId,
                                            labelTemplate.templateName,
                                            labelTemplate.labelTemplateJson,
                                            pStatus,
                                            date,
                                            selectedMenuId,
                                            copies.value,
                                            primaryLanguageSelected,
                                            null,
                                            isPrintReportUuidNull
                                        )
                                        if (printerResult.checkIfCanPrint()) {
                                            // createPrintReport gives this extra a fresh id and
                                            // stores printReportUUID as its parent, linking it to
                                            // this run's main report.
                                            createPrintReport(
                                                printReportUUID,
                                                extra,
                                                copies.value,
                                                Date(),
                                                labelTemplate.templateName,
                                                Date().addHours(
                                                    extra.shelfLifeHours?.toInt() ?: 0
                                                ),
                                                null,
                                                isPrintReportUuidNull
                                            )
                                            appDatabase.nomeTemplateHistoryDao().insert(
                                                NomeTemplateHistory(
                                                    printReportUUID, extra.id, labelTemplate.templateId,
                                                    labelTemplate.templateName, printerResult.labelTemplate
                                                )
                                            )
                                        }

                                    } else {
                                        // A fresh print uses the template configured for the
                                        // extra; if none is found, null id, name and JSON are
                                        // handed on to printItem.
                                        val nomeLabelTemplate =
                                            appDatabase.nomeLabelTemplateDao()
                                                .getExtraLabelTemplate(extra.id)

                                        printerResult = printItem(
                                            extra,
                                            nomeLabelTemplate?.id,
                                            nomeLabelTemplate?.name,
                                            nomeLabelTemplate?.json,
                                            pStatus,
                                            date,
                                            selectedMenuId,
                                            copies.value,
                                            primaryLanguageSelected,
                                            null,
                                            isPrintReportUuidNull
                                        )

                                        if (printerResult.checkIfCanPrint()) {
                                            createPrintReport(
                                                printReportUUID, extra,
                                                copies.value, Date(),
                                                nomeLabelTemplate?.name,
                                                Date().addHours(extra.shelfLifeHours?.toInt() ?: 0),
                                                null,
                                                isPrintReportUuidNull
                                            )
                                            printerResult.labelTemplate
                                            appDatabase.nomeTemplateHistoryDao().insert(
                                                NomeTemplateHistory(
                                                    printReportUUID, extra.id, nomeLabelTemplate?.id,
                                                    nomeLabelTemplate?.name, printerResult.labelTemplate
                                                )
                                            )
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Because printerResult is reassigned for each extra, the callback receives the
                // result of the last label attempted, or the main label's result when no extra was
                // printed.
                callback.onSuccess(printerResult)
            }
        })
    }


    /**
     * Prints one label for entity and returns its outcome. The first label size linked to
     * labelTemplateId is matched to a configured printer side, and only then is a bitmap rendered
     * and sent with the requested copies. The returned result carries the printer status, the side
     * and the drawn template JSON; a missing size, a missing side or a failed checkIfCanPrint
     * return canPrint false with nothing printed.
     */
    private fun printItem(
        entity: Any,
        labelTemplateId: String?,
        nomeLabelTemplateName: String?,
        labelTemplateJson: String?,
        printerStatus: PrinterStatus?,
        labelPrintDate: Date,
        selectedMenuId: String?,
        copies: Int = 1,
        isPrimaryLanguageSelected: Boolean,
        listExtraWithUserInput: ArrayList<NomeExtra>? = null,
        isReprint: Boolean
    ): PrinterResult {

        // Only the first size linked to the template is used; an empty list means no size is
        // configured for it, and the method falls through to canPrint false.
        val labelSize = AppDatabase.getAppDatabase(context).nomeLabelSizesAssoc()
            .getLabelSizes(labelTemplateId)

        val printerResult = PrinterResult()
        printerResult.printerStatus = printerStatus

        var labelBitmapResult: Pair<Bitmap?, String?>? = null
        if (labelSize.isNotEmpty()) {
            val printerSide = getPrinterSide(labelSize.first())
            printerResult.labelSizeResult = labelSize.first()
            printerResult.side = printerSide

            // A size not assigned to any printer side stops here, keeping the size in the result
            // so the caller can see which size had no side.
            if (printerSide == null) {
                printerResult.canPrint = false
                printerResult.labelSizeResult = labelSize.first()
                return printerResult
            }

            // Rendering happens only when the result's own checkIfCanPrint passes for the status
            // and side just set; otherwise the method returns without drawing anything.
            if (printerResult.checkIfCanPrint()) {
                // For the two Qr layouts the extras list travels with the item so their codes go
                // into the one label; every other layout gets no extras list.
                if (nomeLabelTemplateName == "Qr" || nomeLabelTemplateName == "Qr2.2") {
                    labelBitmapResult = getLabelBitmap(
                        entity, printManager, labelTemplateId, nomeLabelTemplateName,
                        labelTemplateJson, labelPrintDate, selectedMenuId, copies, isPrimaryLanguageSelected,
                        listExtraWithUserInput, isReprint
                    )
                    printBitmap(printerSide, labelBitmapResult.first, copies)
                } else {
                    labelBitmapResult = getLabelBitmap(
                        entity, printManager, labelTemplateId, nomeLabelTemplateName, labelTemplateJson,
                        labelPrintDate, selectedMenuId, copies, isPrimaryLanguageSelected, null, isReprint
                    )
                    printBitmap(printerSide, labelBitmapResult.first, copies)
                }
            } else {
                printerResult.canPrint = false
                return printerResult
            }
        } else {
            printerResult.canPrint = false
        }
        // A label that reached the printer returns with no size attached and with labelTemplate
        // set to the drawn template JSON, which printLabels saves in template history.
        printerResult.labelSizeResult = null
        printerResult.labelTemplate = labelBitmapResult?.second

        return printerResult
    }

    /**
     * Checks, without printing, that the item's template and each extra's template have a label
     * size assigned to a printer side, and reports through callback a result that carries the
     * printer status, size and side.
     */
    fun checkPrintLabelConfiguration(
        nomeItem: NomeItem,
        listExtras: List<NomeExtra>?,
        callback: PrinterResultInterface
    ) {
        val printerResult = PrinterResult()
        getPrinterStatus(object : TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(pStatus: PrinterStatus?) {
                printerResult.printerStatus = pStatus
                val labelSize = AppDatabase.getAppDatabase(context).nomeLabelSizesAssoc()
                    .getLabelSizes(nomeItem.labelTemplateId)
                // Loaded only to tell whether the item uses a Qr layout; a null labelTemplateId
                // gives a null template, which counts as non-Qr.
                val nomeTemplate = nomeItem.labelTemplateId?.let {
                    AppDatabase.getAppDatabase(context).nomeLabelTemplateDao()
                        .getLabelTemplateById(it)
                }

                if (labelSize.isNotEmpty()) {
                    printerResult.labelSizeResult = labelSize[0]
                    printerResult.side = getPrinterSide(labelSize[0])
                    if (printerResult.side != null) {
                        if (!printerResult.checkIfCanPrint()) {
                            callback.onSuccess(printerResult)
                        }
                    } else {
                        printerResult.canPrint = false
                    }

                    // Extras are checked only for non-Qr templates, the same rule printLabels uses
                    // when deciding whether to print extra labels.
                    if (nomeTemplate?.name != "Qr" && nomeTemplate?.name != "Qr2.2") {
                        if (listExtras != null) {
                            for (extra in listExtras) {
                                val extraLabelSize =
                                    AppDatabase.getAppDatabase(context).nomeLabelSizesAssoc()
                                        .getLabelSizes(extra.labelTemplateId)

                                // An extra with no label size marks the result as unable to print
                                // and the loop goes on to the next extra.
                                if (extraLabelSize.isEmpty()) {
                                    printerResult.canPrint = false
                                    callback.onSuccess(printerResult)
                                    continue
                                }
                                // Size and side are overwritten for each extra, so after the loop
                                // the result describes the last extra checked, while canPrint
                                // stays false once any check has set it.
                                printerResult.labelSizeResult = extraLabelSize[0]
                                printerResult.side = getPrinterSide(extraLabelSize[0])
                                if (printerResult.side != null) {
                                    if (!printerResult.checkIfCanPrint()) {
                                        callback.onSuccess(printerResult)
                                    }
                                } else {
                                    printerResult.canPrint = false
                                    callback.onSuccess(printerResult)
                                }
                            }
                        }
                    }
                } else {
                    // When the item's template has no label size, the extras are not checked at
                    // all.
                    printerResult.canPrint = false
                    callback.onSuccess(printerResult)
                    return
                }
                callback.onSuccess(printerResult)
            }
        })
    }

    /**
     * A print-flow box drawn on its label template; null without an entity or a template. The box's
     * label data (scale weight, price, allergens) goes onto its entity first, as its fields read it there.
     */
    fun renderBitmap(box: com.bridabex.goops.printer.PrintableBox): Bitmap? {
        // Without an entity or a template there is nothing to draw and null is returned.
        val entity = box.minimize().entities?.firstOrNull() ?: return null
        val template = box.labelTemplate ?: return null
        // Only the bitmap half of drawLabel's pair is returned; the drawn template model is
        // dropped here.
        return drawLabel(entity, box.labelTemplateId, template, box.selectedMenuId, box.printingTime, box.isReprint).first
    }

    /**
     * Renders the bitmap for one label and returns it paired with the drawn template's JSON. "Qr"
     * goes to print2x1. Any other name except "Qr2.2" is drawn through drawLabel when template
     * JSON is present, or else through the matching named layout of PrintLabelsManager. "Qr2.2"
     * goes to printQr2Label. An unlisted name, or a Qr layout with an entity that is not a
     * NomeItem, yields a null bitmap, and only the drawLabel path returns non-null JSON.
     */
    private fun getLabelBitmap(
        entity: Any,
        printManager: PrintLabelsManager?,
        labelTemplateId: String?,
        labelTemplateName: String?,
        labelTemplateJson: String?,
        labelPrintDate: Date,
        selectedMenuId: String?,
        copies: Int = 1,
        isPrimaryLanguageSelected: Boolean,
        listExtraWithUserInput: ArrayList<NomeExtra>? = null,
        isReprint: Boolean
    ): Pair<Bitmap?, String?> {
        // A new id for every call; only the mtoAddOn layout receives it.
        val nomeItemUuid = UUID.randomUUID().toString()

        var bitmap: Bitmap? = null
        var itemName = ""
        var itemPrice: Float? = 0f
        var drawResult: Pair<Bitmap?, LabelTemplateModel?>? = null

        if (entity is NomeItem) {
            // The secondary print name is used when the primary language is off, and a missing
            // name becomes an empty string.
            itemName = if (isPrimaryLanguageSelected) entity.printName ?: "" else entity.secPrintName ?: ""
            // An item's price comes from the menu association for selectedMenuId, keyed by item id
            // and variant parent id; with no row the price is null and layouts receive a null
            // formatted price.
            itemPrice = appDatabase.nomeMenuItemAssocDao()
                .getNomeItemPrice(selectedMenuId, entity.id, entity.variantParentId)?.price
        } else if (entity is NomeExtra) {
            itemName = if (isPrimaryLanguageSelected) entity.printName ?: "" else entity.secPrintName ?: ""
            // Extras carry their own price and need no menu lookup.
            itemPrice = entity.price
        }

        if (labelTemplateName == "Qr") {
            if (entity is NomeItem) {
                var qrText = ""
                // QR text joins the item code and then each extra's code in list order, skipping
                // nulls; for example item code "A1" with extra codes "B2" and null gives "A1B2".
                if (entity.itemCode != null) qrText += entity.itemCode
                listExtraWithUserInput?.forEach {
                    if (it.code != null) {
                        qrText += it.code
                    }
                }
                bitmap = printManager?.print2x1(
                    labelTemplateName,
                    entity,
                    itemPrice?.toString2Digits(),
                    listExtraWithUserInput,
                    qrText,
                    copies,
                    "Qr",
                    isPrimaryLanguageSelected
                )
            }
        } else if (labelTemplateName != "Qr2.2") {
            // A custom JSON template takes precedence over the built-in named layouts
            if (labelTemplateJson?.isNotEmpty() == true) {
                // Only this branch sets drawResult, so only custom JSON templates return template
                // JSON to printItem.
                drawResult = drawLabel(
                    entity, labelTemplateId,
                    getLabelTemplateModel(labelTemplateJson),
                    selectedMenuId, labelPrintDate, isReprint
                )
                bitmap = drawResult.first
            } else {
                // A name not listed below leaves the bitmap null.
                when (labelTemplateName) {

                    "SimplifiedMGM",
                    "BilingualMGM" ->
                        bitmap =
                            if (entity is NomeItem) printManager?.printMGMLabel(
                                labelTemplateName,
                                itemName, entity.shelfLifeHours
                            )
                            else if (entity is NomeExtra) printManager?.printMGMLabel(
                                labelTemplateName, itemName,
                                entity.shelfLifeHours
                            ) else null

                    "nameOnly" -> {
                        bitmap = printManager?.printNameOnly(itemName)
                    }
                    "Nutritional Label" -> {
                        bitmap = if (entity is NomeItem)
                            // Items pass itemCode where extras pass code; both hand over the panel
                            // built from the entity's nutritionalPanelId, the copy count and the
                            // print date.
                            printManager?.printNutritionalFacts(
                                entity.id,
                                itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue,
                                entity.itemCode,
                                entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies,
                                date = labelPrintDate,
                                labelType = "Nutritional Label"
                            )
                        else if (entity is NomeExtra)
                            printManager?.printNutritionalFacts(
                                entity.id,
                                itemName, itemPrice?.toString2Digits(), entity.netWeightValue,
                                entity.code, entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies, date = labelPrintDate, labelType = "Nutritional Label"
                            ) else null
                    }
                    "SFSGPrePrintedNF" -> {
                        bitmap = if (entity is NomeItem)
                            printManager?.printSfsgPrePrintedLabelView(
                                itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue,
                                entity.itemCode,
                                entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies,
                                date = labelPrintDate,
                                labelType = "Nutritional Label"
                            )
                        else if (entity is NomeExtra)
                            printManager?.printSfsgPrePrintedLabelView(
                                itemName, itemPrice?.toString2Digits(), entity.netWeightValue,
                                entity.code, entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies, date = labelPrintDate, labelType = "Nutritional Label"
                            ) else null
                    }
                    "Nutritional_CircleK" -> {
                        bitmap = if (entity is NomeItem)
                            printManager?.printNutritionalFactsCircleK(
                                itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue,
                                entity.itemCode,
                                entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies,
                                date = labelPrintDate,
                                labelType = "Nutritional Label"
                            )
                        else if (entity is NomeExtra)
                            printManager?.printNutritionalFactsCircleK(
                                itemName, itemPrice?.toString2Digits(), entity.netWeightValue,
                                entity.code, entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies, date = labelPrintDate, labelType = "Nutritional Label"
                            ) else null
                    }
                    "Nutritional Linear" -> {
                        bitmap = if (entity is NomeItem)
                            // The linear and tabular layouts draw only the nutritional panel,
                            // without name, price or date.
                            printManager?.printNutritionalPanelLinear(
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId)
                            )
                        else if (entity is NomeExtra)
                            printManager?.printNutritionalPanelLinear(
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId)
                            ) else null
                    }
                    "Nutritional Tabular" -> {
                        bitmap = if (entity is NomeItem)
                            printManager?.printNutritionalPanelTabular(
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId)
                            )
                        else if (entity is NomeExtra)
                            printManager?.printNutritionalPanelTabular(
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId)
                            ) else null
                    }
                    "AwPrepping" -> {
                        bitmap =
                            if (entity is NomeItem) printManager?.printAwPreppingLabel(itemName, entity.shelfLifeHours)
                            else if (entity is NomeExtra) printManager?.printAwPreppingLabel(itemName, entity.shelfLifeHours)
                            else null
                    }
                    "mtoAddOn" -> {
                        bitmap = if (entity is NomeItem)
                            // Besides the item data, this layout gets the per-call nomeItemUuid
                            // and the print date.
                            printManager?.printSevenElevenAddsOnLabel(
                                entity.id,
                                itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue,
                                entity.itemCode,
                                entity.shelfLifeHours,
                                copies, nomeItemUuid, labelPrintDate, "mtoAddOn"
                            )
                        else if (entity is NomeExtra)
                            printManager?.printSevenElevenAddsOnLabel(
                                entity.id, itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue, entity.code,
                                entity.shelfLifeHours, copies, nomeItemUuid, labelPrintDate, "mtoAddOn"
                            ) else null
                    }
                    "Nutritional EBT Eligible" -> {
                        bitmap = if (entity is NomeItem)
                            printManager?.printNutritionalEBTEligible(
                                entity.id,
                                itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue,
                                entity.itemCode,
                                entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies,
                                date = labelPrintDate,
                                labelType = "Nutritional Label"
                            )
                        else if (entity is NomeExtra)
                            printManager?.printNutritionalEBTEligible(
                                entity.id, itemName,
                                itemPrice?.toString2Digits(),
                                entity.netWeightValue, entity.code,
                                entity.shelfLifeHours,
                                kioskDataManger.buildNutritionalPanel(entity.nutritionalPanelId),
                                copies, date = labelPrintDate, labelType = "Nutritional Label"
                            ) else null
                    }
                    "MTO" -> {
                        // MTO is drawn for any entity type using only the name, the formatted
                        // price and the month and day of the print date; its third argument is
                        // always null.
                        bitmap =
                            printManager?.printMtoLabel(
                                itemName, itemPrice?.toString2Digits(), null, labelPrintDate.formatToMMDD()
                            )
                    }
                }
            }
        } else if (entity is NomeItem) {
            // Qr2.2 builds the same joined code text as Qr, and prints only for a NomeItem.
            var qrText = ""
            if (entity.itemCode != null) qrText += entity.itemCode
            listExtraWithUserInput?.forEach {
                if (it.code != null) {
                    qrText += it.code
                }
            }
            bitmap = printManager?.printQr2Label(
                entity, qrText, listExtraWithUserInput
            )
        }
        // The drawn model is turned into JSON only when drawLabel ran; named and Qr layouts return
        // a null second value.
        return Pair(bitmap, drawResult?.second?.let { Gson().toJson(it) })
    }

    /**
     * Hands the entity and the template model to CustomLabelsManager.addEntities first and only
     * then has printManager draw that same model, returning the bitmap with the model that was
     * drawn.
     */
    private fun drawLabel(
        entity: Any,
        labelTemplateId: String?,
        labelTemplateModel: LabelTemplateModel,
        selectedMenuId: String?,
        labelPrintDate: Date,
        isReprint: Boolean
    ): Pair<Bitmap?, LabelTemplateModel?> {
        CustomLabelsManager.addEntities(entity, labelTemplateModel)
        return printManager.drawLabel(
            labelTemplateId, labelTemplateModel, selectedMenuId, labelPrintDate, isReprint
        )
    }


    /**
     * Parses stored template JSON into a LabelTemplateModel with Gson, which throws on malformed
     * JSON; within this class it is only called after checking the JSON is non-empty.
     */
    private fun getLabelTemplateModel(labelTemplateJson: String?): LabelTemplateModel =
        Gson().fromJson<LabelTemplateModel>(
            labelTemplateJson,
            object : TypeToken<LabelTemplateModel>() {}.type
        )


    /**
     * Finds the side whose saved setting holds this size id, checking Left, then Right, then
     * External; the first match wins, so a size saved under two keys resolves to the earlier one,
     * and a size saved under none gives null.
     */
    private fun getPrinterSide(labelSize: LabelSizeResult): String? {
        return if (labelSize.id == UserDefaultManager.getSyncUserDefault(
                "SETTING_TRANSACT_LABEL_SIZE_LEFT"
            )
        ) {
            "Left"
        } else if (labelSize.id == UserDefaultManager.getSyncUserDefault(
                "SETTING_TRANSACT_LABEL_SIZE_RIGHT"
            )
        ) {
            "Right"
        } else if (labelSize.id == UserDefaultManager.getSyncUserDefault(
                "SETTING_TRANSACT_LABEL_SIZE_EXTERNAL"
            )
        ) {
            "External"
        } else null
    }


    /**
     * Builds a new TransactPrinterHelper for each call and passes the reported status, possibly
     * null, to callback unchanged; printLabels and checkPrintLabelConfiguration do all their work
     * inside this callback.
     */
    fun getPrinterStatus(callback: TransactPrinterHelper.PrinterStatusInterface) {
        TransactPrinterHelper(context).getAllPrinterStatuses(object :
            TransactPrinterHelper.PrinterStatusInterface {
            override fun onSuccess(
                pStatus: PrinterStatus?
            ) {
                callback.onSuccess(pStatus)
            }
        })
    }


    /**
     * Writes one print report row and returns it. For a NomeExtra, itemReportUUID is treated as the parent's id
     * and a new id is generated for the row.
     */
    fun createPrintReport(
        itemReportUUID: String,
        item: Any,
        nbPrintedLabels: Int,
        date: Date? = Date(),
        labelType: String? = null,
        expiryDate: Date? = null,
        selectedMenuId: String? = null,
        isReprint: Boolean
    ): PrintReportEntity {
        // Kept as a var because a NomeExtra row replaces it with a new id after keeping the
        // original as the parent.
        var itemReportUUID = itemReportUUID
        val db = appDatabase.printReportDao()
        var itemName: String? = null
        var itemId: String? = null
        var barcode: String? = null
        var parentItemUuid: String? = null
        var variantParentId: String? = null
        var price: String? = null
        var source: String? = null

        // Tenant key, store number and language flag are read when the row is written; a null
        // tenant leaves brandId null.
        val tenant = TenantManager.currentTenant(context)
        val tenantKey = tenant?.key
        val storeNumber = StoreManagerGoOps.currentStoreNumberForDisplay(context)
        // The language flag defaults to primary when unset and decides between displayName and
        // secDisplayName below.
        val isPrimaryLangSelected = TerminalSharedPreferences.getInstance(context).getBoolean(
            "PREFS_APP_PRIMARY_LANG_SELECTED", true
        )

        // Each supported type fills name, id, barcode and source; prepping items use
        // inventoryItemKey as both id and barcode, and an unsupported type still writes a row with
        // these fields null.
        if (item is PreppingItemData) {
            itemName = item.itemName
            itemId = item.inventoryItemKey
            barcode = item.inventoryItemKey
            source = "Prepping/Thawing"
        } else if (item is NomeItem) {
            itemName = if (isPrimaryLangSelected) item.displayName else item.secDisplayName
            itemId = item.id
            variantParentId = item.variantParentId
            barcode = item.itemCode
            source = "Kiosk"
            val nomeMenuItemAssoc =
                appDatabase.nomeMenuItemAssocDao().getNomeItemPrice(selectedMenuId, item.id, item.variantParentId)
            // The price is stored as text, and with no menu association row it stays null.
            price = nomeMenuItemAssoc?.price?.toString()
        } else if (item is TimerInfo) {
            itemName = item.name
            // Timer rows carry no barcode, price or parent.
            itemId = item.timer?.id
            source = "Timer"
        } else if (item is NomeExtra) {
            itemName = if (isPrimaryLangSelected) item.displayName else item.secDisplayName
            itemId = item.id
            barcode = item.code
            source = "Kiosk"
            price = item.price?.toString()
            // An extra gets its own report id and points at the parent item's report
            parentItemUuid = itemReportUUID
            itemReportUUID = UUID.randomUUID().toString()
        }

        val printReport = PrintReportEntity(
            id = itemReportUUID,
            employeeName = getEmployeeName(),
            employeeId = getEmployeeId(),
            itemName = itemName,
            itemID = itemId,
            variantParentId = variantParentId,
            printedKey = barcode,
            date = date?.time,
            nbPrintedLabels = nbPrintedLabels,
            storeNumber = storeNumber,
            price = price,
            type = source,
            parentId = parentItemUuid,
            labelType = labelType,
            brandId = tenantKey,
            expiryDate = expiryDate?.time,
            isReprint = isReprint,
            syncStatus = Utilities.getAdjustedOrientation(context, 0)
        )
        // The sync status comes from Utilities.getAdjustedOrientation(context, 0).
        db.insert(printReport)
        // The row is returned as inserted, so callers see the same id and parent id that were
        // stored.
        return printReport
    }

    /**
     * In Nome mode with an unexpired session this uses the session operator name; otherwise it
     * uses the operator name saved in app preferences.
     */
    fun getEmployeeName(): String? {
        if (NomeUtils.isNome(context) && !nomeSessionManager.isExpiredSession()) {
            return nomeSessionManager.getSessionOperatorName()
        }
        return AppSharedPreferences.getInstance(context).getOperatorName()
    }

    /**
     * In Nome mode with an unexpired session this uses the session user's public id; otherwise it
     * uses the value of getOperatorName from app preferences.
     */
    fun getEmployeeId(): String? {
        if (NomeUtils.isNome(context) && !nomeSessionManager.isExpiredSession()) {
            return nomeSessionManager.getSessionUserPublicID()
        }

        return AppSharedPreferences.getInstance(context).getOperatorName()
    }

    // Left prints on interface 1, Right on 0, anything else on the external printer (2)
    private fun printBitmap(side: String, bitmap: Bitmap?, copies: Int): Boolean {
        val helper = TransactPrinterHelper(context)
        // Both sides are lowercased with the default locale, so "left" or "LEFT" also match; the
        // method returns true whatever the helper does.
        if (side.lowercase(java.util.Locale.getDefault()) == "Left".lowercase(java.util.Locale.getDefault())) {
            helper.printCurrentLabel(1, bitmap, copies)
        } else if (side.lowercase(java.util.Locale.getDefault()) == "Right".lowercase(java.util.Locale.getDefault())) {
            helper.printCurrentLabel(0, bitmap, copies)
        } else {
            helper.printCurrentLabel(2, bitmap, copies)
        }

        return true
    }

    /**
     * Maps a USB interface number to the side name that printBitmap sends back to the same
     * interface: 0 becomes "Right" and prints on 0, 1 becomes "Left" and prints on 1, and any
     * other value, such as 3, becomes "External" and prints on 2. The result is never null.
     */
    fun print(bitmap: Bitmap, usbInterface: Int, copies: Int): Boolean? {

        return when (usbInterface) {
            0 -> printBitmap("Right", bitmap, copies)
            1 -> printBitmap("Left", bitmap, copies)
            else -> printBitmap("External", bitmap, copies)
        }
    }

    /**
     * Writes both names to static fields on SubWayApplication, so they are shared across the app
     * until the next call replaces them.
     */
    fun setCategoryNames(name: String?, secName: String?) {
        SubWayApplication.categoryValue = name
        SubWayApplication.secCategoryValue = secName
    }
}
