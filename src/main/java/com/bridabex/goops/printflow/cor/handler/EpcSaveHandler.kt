package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.google.gson.Gson
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.EPC
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.printer.PrintableBox
import app.print.model.CoRRequest
import app.print.model.PrintRequest
import corresult.CoRCallback
import corresult.CoRResult
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.addMinutes
import app.barcode.BarcodeGenerator
import app.commission.AtmaCommissionHelper
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

/** saves epc/epcs into local database */
open class EpcSaveHandler(appContext: Context) : AppContextHandler(appContext) {

    override fun handleRequest(request: CoRRequest, result: CoRResult, callback: CoRCallback?) {
        process(request as PrintRequest, result, callback)
    }

    /**
     * A null list saves nothing. Each non-empty EPC id becomes one inserted record, and nothing is
     * saved when no GTIN could be derived.
     */
    fun saveEpcs(epcList: ArrayList<String>?, printableBox: PrintableBox) {
        val pbEntity = printableBox.entity
        epcList?.let {
            // check if pbEntity is from Nome Item class
            val isNomeItem = pbEntity is NomeItem

            val gtin: String
            val itemNumber: String
            var expireDate: Int

            when {
                isNomeItem -> {
                    // GTIN preference: parsed GTIN, then scale barcode, then price barcode, then
                    // item code.
                    gtin = (printableBox.gtinComponents?.rawValue
                        ?: printableBox.labelCustomData.scaleData.scaleValues?.scaleBarcode ?: printableBox.labelCustomData.priceResult?.barcode
                        ?: pbEntity.itemCode).orEmpty()
                    itemNumber = pbEntity.printName ?: ""
                    // Shelf life in hours, or 0 when unset.
                    expireDate = pbEntity.shelfLifeHours?.toInt() ?: 0
                }

                pbEntity is NomeExtra -> {
                    gtin = (printableBox.gtinComponents?.rawValue ?: printableBox.labelCustomData.priceResult?.barcode ?: pbEntity.code).orEmpty()
                    itemNumber = pbEntity.printName ?: ""
                    expireDate = pbEntity.shelfLifeHours?.toInt() ?: 0
                }
                // Pricing products carry no item name or shelf life.
                pbEntity is PricingProduct -> {
                    gtin = (printableBox.gtinComponents?.rawValue ?: pbEntity.barcode).orEmpty()
                    itemNumber = ""
                    expireDate = 0
                }
                else -> {
                    gtin = ""

                    itemNumber = ""
                    expireDate = 0
                }
            }

            val paddedGtin = if (!gtin.isNullOrEmpty()) {
                // normalize the GTIN to 14 characters
                BarcodeGenerator.padOrTruncate(gtin, 14)
            } else {
                ""
            }

            val dt = Date()
            dt.addMinutes((60 * expireDate.toDouble()).toInt())

            /**
             * Checking for custom data from label template
             */
            val labelTemplate = printableBox.labelTemplate
            val customLabelElementsList = labelTemplate?.elements
            // Takes the first dynamic "newBarcode" element that is CODE128 in mode 1 or
            // gs1DataMatrix in mode 95; its child fields supply lot and date.
            val barcodeModel = customLabelElementsList?.firstOrNull { model ->
                ((model.format?.equals("CODE128", true) == true) && (model.barcodeType == 1)
                    || (model.format?.equals("gs1DataMatrix", true) == true) && (model.barcodeType == 95)) &&
                    (model.type == "newBarcode" && model.mode == "dynamic")
            }

            /**
             * Retrieve Atma commissioning data for the printable box
             */
            val atmaCommission = AtmaCommissionHelper.buildAtmaCommissionMap(printableBox)

            var lotNumber = barcodeModel?.compositeFields?.firstOrNull { it.key.equals("batchNumber", true) }?.value

            // Non-empty commissioning data overrides a lot number from the template. If it has no
            // "lotNumber" key, the template value stays.
            if (lotNumber.isNullOrEmpty() || atmaCommission?.isNotEmpty() == true) {
                AppLogger.logMessage("Lot Number $lotNumber is empty or atmaCommission is filled $atmaCommission")

                // If Atma Commissioning data is present use the lot number from the commissioning
                atmaCommission?.forEach { (key, commissionValue) ->
                    if (key == "lotNumber") {
                        lotNumber = commissionValue
                        AppLogger.logMessage("Lot Number is empty, refilling it from the commissioning: $lotNumber")
                    }
                }
            }

            var manufacturingDate = barcodeModel?.compositeFields?.firstOrNull { it.key.equals("date", true) }?.value

            // Same rule as the lot number, using the "packagingDate" key.
            if (manufacturingDate.isNullOrEmpty() || atmaCommission?.isNotEmpty() == true) {
                AppLogger.logMessage("Packaging Date $manufacturingDate is empty or atmaCommission is filled $atmaCommission")

                // If Atma Commissioning data is present use the packaging date from the commissioning
                atmaCommission?.forEach { (key, commissionValue) ->
                    if (key == "packagingDate") {
                        manufacturingDate = commissionValue
                        AppLogger.logMessage("Packaging Date is empty, refilling it from the commissioning: $manufacturingDate")
                    }
                }
            }

            it.forEach { epcId ->
                if (!epcId.isNullOrEmpty() && paddedGtin.isNotEmpty()) {
                    // Produced time is the current UTC time in millis. Commission-RFID boxes get a
                    // null delivery status, all others 5.
                    val epc = EPC(
                        epcId = epcId,
                        reportId = printableBox.reportId,
                        producedDate = Calendar.getInstance(TimeZone.getTimeZone("UTC")).timeInMillis,
                        gtin = paddedGtin,
                        tid = "",
                        epcDeviceStatus = 0,
                        deliveryStatus = if (printableBox.commissionRFID == true) {
                            null
                        } else {
                            5
                        },
                        isEncoded = false,
                        lotNumber = lotNumber,
                        packagingDate = manufacturingDate?.takeIf { it.isNotEmpty() },
                        userInputData = if (!atmaCommission.isNullOrEmpty()) {
                            Gson().toJson(atmaCommission)
                        } else {
                            null
                        },
                        uploaded = 1,
                    )

                    val epcDao = AppDatabase.getAppDatabase(getAppContext2()).epcDao()
                    epcDao.insert(epc)
                    val epcData = "EPC ID: $epcId\nReport ID: ${printableBox.reportId}" +
                        "GTIN: $paddedGtin\nItem Name: $itemNumber\nBatch/Lot Number: $lotNumber\nPackaging Date: $manufacturingDate"
                    AppLogger.logMessage(epcData)
                }
            }
        }
    }

    /**
     * Saves EPCs from the generated list, then passes on even when nothing was saved.
     */
    protected open fun process(coRRequest: PrintRequest, coRResult: CoRResult, callback: CoRCallback?) {
        saveEpcs(coRRequest.originalBox.epcGeneratedList?.epcs, coRRequest.originalBox)
        passToNext(coRRequest, coRResult, callback)
    }
}
