/*
 * Acts as one link in a print request chain. For boxes set to commission RFID, it builds EPC
 * components from the box's RFID settings and label fields, then stores them on the box before
 * handing the request on. handleRequest checks the box flags, and buildGtin picks DSGTIN-plus or
 * SGTIN-96 building. The outcome lands in originalBox.gtinComponents for later handlers. Build
 * failures come back as error codes rather than exceptions, and promptOnError routes them to
 * passToNext, completeRequest or handleError.
 */
package com.bridabex.goops.printflow.cor.handler

import android.content.Context
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.entity.RfidSettings
import com.bridabex.goops.epcgenerator.DSGTINPlusComponents
import com.bridabex.goops.epcgenerator.EpcGenerateResult
import com.bridabex.goops.epcgenerator.SGTIN96Encoder
import com.bridabex.goops.epcgenerator.Sgtin96Components
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.scale.entities.ScaleWeightValues
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.buildLabelMap
import com.bridabex.goops.utilities.format
import com.bridabex.goops.utilities.formatFieldValue
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.label.format.LabelWeightFormatter
import app.label.lookup.LabelTextBuilder
import app.print.PrintCallbackBase
import app.print.PrintResult
import app.print.model.PrintRequest
import app.error.TypedError
import app.melredor.MelreDorHandler as MelreDorCallback
import melredor.Sgtin96ErrorListener
import app.melredor.MelreDorHandler
import app.scale.UnitConverter
import bits.BitString
import java.util.Locale

/**
 * The listener is only used to show error prompts. Every path out of handleRequest ends in
 * passToNext, completeRequest, handleError or a prompt whose answer leads to one of them.
 */
class GtinHandler(appContext: Context, private val listener: Sgtin96ErrorListener) : CoRHandler<PrintRequest, PrintResult>(appContext) {

    /**
     * Only the exact encoding type "DSGTIN-plus" selects the DSGTIN-plus path. Any other type goes
     * to buildSgtin, and so do missing settings, for which buildSgtin returns the invalidFilter
     * error at once.
     */
    private fun buildGtin(request: PrintRequest, box: PrintableBox) : EpcGenerateResult {
        val rfidSettings = box.rfidSettings

        if (rfidSettings != null) {
            if (rfidSettings.encodingType == "DSGTIN-plus") {
                return buildDsgtinPlus(rfidSettings, box)
            } else {
                return buildSgtin(rfidSettings, box)
            }
        } else {
            return buildSgtin(rfidSettings, box)
        }
    }

    /**
     * Keyed by the date field's application identifier. An identifier outside this table, or an
     * empty one, gives a null date type name.
     */
    private val dateTypeNames = hashMapOf(
        "11" to "ProductionDate",
        "13" to "PackagingDate",
        "15" to "BestBeforeDate",
        "16" to "SellByDate",
        "17" to "ExpirationDate",
        "7006" to "FirstFreezeDate",
        "7007" to "HarvestDate",
    )

    private fun getDateTypeName(code: String): String? {
        return dateTypeNames[code]
    }

    /**
     * Gathers GTIN, filter, batch/lot, date and weight into DSGTINPlusComponents. Only a missing
     * or non-numeric company prefix fails; all other fields fall back to empty strings or null.
     */
    private fun buildDsgtinPlus(settings: RfidSettings, box: PrintableBox) : EpcGenerateResult {
        val result = DSGTINPlusComponents()

        val companyPrefix = settings.companyPrefix ?: return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        // The default formatter is written into the settings' prefix field itself before
        // resolving, so it also applies to later use of that same object.
        val formatter  = companyPrefix.defaultFormatter ?: return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        companyPrefix.formatter = formatter
        val companyPrefixItemRef  = LabelTextBuilder.resolveText(box.minimize(), companyPrefix)
        AppLogger.logMessage("GTIN_Handler From portal - companyPrefixItemRef: $companyPrefixItemRef")
        // The resolved prefix must parse as an unsigned 64-bit number. For example, "0012345"
        // passes, while null, blank, "12-34" or any value over 20 digits fails.
        if (companyPrefixItemRef == null || companyPrefixItemRef.toULongOrNull() == null) {
            return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        }

        var batchLot = ""

        var unitOfMeasure = ""

        val fields = mutableListOf<LabelItemModel>()
        fields.addAll(box.labelTemplate?.elements ?: emptyList())
        fields.addAll(settings.optionalFields?.filterNotNull() ?: emptyList())
        // Template elements and optional fields go into one map, so an optional field's
        // linkedFieldKey can point at either kind.
        val fieldsMap = buildLabelMap(fields)

        val dateField = settings.dateField
        val dateType: String
        val dateValue: String?
        if (dateField != null) {
            dateType = dateField.applicationIdentifier ?: ""
            // Resolve the field before reading its date
            LabelTextBuilder.resolveText(box.minimize(), dateField)
            // Locale.US keeps the formatted date in ASCII digits. A field with no date gives a
            // null date even when an identifier is set.
            dateValue = dateField.date?.let { it.format("yyyy-MM-dd", Locale.US) }
        } else {
            dateType = ""
            dateValue = null
        }

        var unitOfMeasureKgLb: String  = ""
        var metricWeight: Double? = null

        // Fields are handled in list order, and later ones overwrite earlier ones. The last "10"
        // field sets the batch/lot, and the last weight-type field sets the weight and its unit.
        if (settings.optionalFields != null) {
            for (item in settings.optionalFields!!) {
                if (item == null) continue

                val storedFieldValue: String? = item.linkedFieldKey
                // A non-blank linkedFieldKey takes the value from the matching label field.
                // Otherwise the field resolves its own text, and null becomes "".
                val value = when {
                    !storedFieldValue.isNullOrBlank() -> formatFieldValue(item, fieldsMap[storedFieldValue])
                    else -> LabelTextBuilder.resolveText(box.minimize(), item) ?: ""
                }

                val entity = box.entity

                when(entity) {
                    is NomeItem -> {
                        if (item.type == "NomeItem.netWeightValue") {
                            // The net weight is formatted with three decimals and parsed back.
                            // Text that does not parse sets the weight to null, wiping any weight
                            // set by an earlier field.
                            metricWeight = LabelWeightFormatter.formatScaledPrice(
                                multiplyPercentage = item.percentage,
                                showPricePrefix = false,
                                pricePrefix = entity.netWeightUom,
                                formattedPrice = entity.labelCustomData?.itemCustomNetWeight,
                                price = entity.netWeightValue,
                                weightUnit = item.uomFormat,
                                numberOfDecimals = 3,
                                showLabelAmount = SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true)
                            ).toDoubleOrNull()
                            unitOfMeasure = entity.netWeightUom ?: ""
                        }
                        if (item.type == "NomeItem.scaleWeight") {
                            // The scale reading is formatted with its own decimal count. A missing
                            // scale value gives a null weight and an empty unit.
                            metricWeight = entity.labelCustomData?.scaleData?.scaleWeightValues?.let { ScaleWeightValues.displayWeight(it.weight, it.numberOfDecimals) }?.toDoubleOrNull()
                            unitOfMeasure = entity.labelCustomData?.scaleData?.scaleWeightValues?.weightUom?.getSymbol() ?: ""
                        }
                    }
                    is NomeExtra -> {
                        if (item.type == "NomeItem.netWeightValue") {
                            metricWeight = LabelWeightFormatter.formatAmount(
                                item.percentage,
                                entity.netWeight,
                                entity.netWeightValue,
                                item.uomFormat,
                                3,
                                false,
                                entity.netWeightUom,
                                SettingsRepository.getSetting("hasRecipeManagement").equals("true", ignoreCase = true)
                            ).toDoubleOrNull()
                            unitOfMeasure = entity.netWeightUom ?: ""
                        }
                        if (item.type == "NomeItem.scaleWeight") {
                            metricWeight = entity.labelCustomData?.scaleData?.scaleWeightValues?.let { ScaleWeightValues.displayWeight(it.weight, it.numberOfDecimals) }?.toDoubleOrNull()
                            unitOfMeasure = entity.labelCustomData?.scaleData?.scaleWeightValues?.weightUom?.getSymbol() ?: ""
                        }
                    }
                    else -> {
                        // nothing to do
                    }
                }

                // Assign based on the field's application identifier
                when (item.applicationIdentifier) {
                    "10" -> batchLot = value
                    "(310n)" -> {
                        // Converts the weight held so far, so the weight must come from this field
                        // or an earlier one. If no weight is held, it stays null but the unit name
                        // is still set. When findUnit gives null, grams are assumed; 500 would
                        // then become 0.5 kilograms.
                        metricWeight = metricWeight?.let { weight ->
                            val fromUnit = with(UnitConverter) { unitOfMeasure.findUnit } ?: UnitConverter.Gram
                            UnitConverter.convert(weight, fromUnit, UnitConverter.Kilogram)
                        }
                        unitOfMeasureKgLb = "Kilogram"
                    }
                    "(320n)" -> {
                        // The same conversion as above, but to pounds.
                        metricWeight = metricWeight?.let { weight ->
                            val fromUnit = with(UnitConverter) { unitOfMeasure.findUnit } ?: UnitConverter.Gram
                            UnitConverter.convert(weight, fromUnit, UnitConverter.Pound)
                        }
                        unitOfMeasureKgLb = "Pounds"
                    }
                }
            }
        }

        // The date type name comes from the table above. For example, identifier "17" gives
        // "ExpirationDate" and an empty identifier gives null.
        result.gtin = companyPrefixItemRef
        result.filterValue = settings.filter
        result.batchLot = batchLot
        result.date = dateValue
        result.dateType = getDateTypeName(dateType)
        result.weightUnit = unitOfMeasureKgLb
        result.weight = metricWeight

        return EpcGenerateResult.GeneratedResult(result)
    }

    /**
     * Builds an SGTIN-96 from a 14-digit GTIN made from the company prefix field. The filter and
     * company prefix are required, and the partition is required only when it is not
     * auto-calculated.
     */
    private fun buildSgtin(settings: RfidSettings?, box: PrintableBox) : EpcGenerateResult {
        val filter = settings?.filter ?: return EpcGenerateResult.ErrorCodeResult("invalidFilter")
        val partitionModel = settings.partition
        val partition = partitionModel?.value
        val companyPrefix = settings?.companyPrefix ?: return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        val formatter = companyPrefix.defaultFormatter ?: return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        companyPrefix.formatter = formatter
        val fields = mutableListOf<LabelItemModel>()
        fields.addAll(box.labelTemplate?.elements ?: emptyList())
        fields.add(companyPrefix)
        val fieldsMap = buildLabelMap(fields)
        // The prefix is resolved the same way as optional fields in buildDsgtinPlus. It is added
        // to the map itself so its own key can be looked up.
        val storedFieldValue: String? = companyPrefix.linkedFieldKey
        val companyPrefixItemRef = when {
            !storedFieldValue.isNullOrBlank() -> formatFieldValue(companyPrefix, fieldsMap[storedFieldValue])
            else -> LabelTextBuilder.resolveText(box.minimize(), companyPrefix) ?: ""
        }
        AppLogger.logMessage("GTIN_Handler From portal - companyPrefixItemRef: $companyPrefixItemRef")
        // An empty result also fails here, since "" does not parse as a number.
        if (companyPrefixItemRef.toULongOrNull() == null) {
            return EpcGenerateResult.ErrorCodeResult("invalidCompanyPrefix")
        }

        // Shorter values are padded to 14 characters, for example "12345" becomes
        // "00000000012345". Longer values are left as they are.
        val gtin = BitString(companyPrefixItemRef).padLeadingZeros(14).value
        AppLogger.logMessage("GTIN_Handler make sure we have a 14 digit GTIN: $gtin")

        // The first character is the indicator digit, "0" in the example above.
        val indicatorDigit = gtin[0].toString()
        AppLogger.logMessage("GTIN_Handler get indicator digit: $indicatorDigit")
        // Characters 1 to 12 are taken, dropping the indicator and the final character. In the
        // example this gives "000000001234".
        val itemReference = gtin.substring(1, 13)

        // With "auto_calculate" the encoder receives the app context and chooses the partition.
        // Otherwise the partition value from settings is required.
        val shouldAutoCalculate = settings.partition?.selector == "auto_calculate"
        if (shouldAutoCalculate) {
            return SGTIN96Encoder.encode(appContext, filter, itemReference, indicatorDigit, companyPrefixItemRef)
        } else {
            partition ?: return EpcGenerateResult.ErrorCodeResult("invalidPartitionValue")
            return SGTIN96Encoder.encodeWithPartition(
                filter = filter,
                partition = partition,
                companyAndItem = itemReference,
                indicatorDigit = indicatorDigit,
                serial = companyPrefixItemRef)
        }
    }

    /**
     * Skips straight to the next handler unless commissioning is explicitly true; null counts as
     * false.
     */
    override fun handleRequest(
        coRRequest: PrintRequest,
        coRResult: PrintResult,
        callback: PrintCallbackBase?
    ) {
        if (coRRequest.originalBox.commissionRFID != true) {
            passToNext(coRRequest, coRResult, callback)
            return
        }

        val rfidSettings = coRRequest.originalBox.rfidSettings
        // EPC data is built here only when generation is on and shouldEncodeOnATMA() is exactly
        // false. All other cases pass on unchanged.
        if (rfidSettings?.generateEPC == true && (rfidSettings.shouldEncodeOnATMA() == false)) {
            val components = buildGtin(coRRequest, coRRequest.originalBox)
            // Both component and generated results are stored on the box before moving on. An
            // error code goes to promptOnError instead, and any other result type passes on
            // without storing anything.
            when (components) {
                is EpcGenerateResult.ComponentsResult -> {
                    coRRequest.originalBox.gtinComponents = components.result
                    passToNext(coRRequest, coRResult, callback)
                }
                is EpcGenerateResult.GeneratedResult -> {
                    coRRequest.originalBox.gtinComponents = components.result
                    passToNext(coRRequest, coRResult, callback)
                }
                is EpcGenerateResult.ErrorCodeResult -> {
                    promptOnError(coRRequest, coRResult, callback, components.code)
                }
                else -> {
                    passToNext(coRRequest, coRResult, callback)
                }
            }
            // Logs whatever components the box holds after the step above. On the error path this
            // may be components set earlier, or nothing.
            coRRequest.originalBox.gtinComponents?.let { gtin ->
                when (gtin) {
                    is Sgtin96Components -> {
                        val headerBits = gtin.headerBits
                        val filterBits = gtin.filterBits
                        val partitionBits = gtin.partitionBits
                        val companyPrefixBits = gtin.companyPrefixBits
                        val itemReferenceBits = gtin.itemReferenceBits
                        AppLogger.logMessage("GTIN_Handler SGTIN96Components: headerBits: $headerBits filterBits: $filterBits partitionBits: $partitionBits companyPrefixBits: $companyPrefixBits itemReferenceBits: $itemReferenceBits")
                    }
                    is DSGTINPlusComponents -> {
                        val codingType = gtin.codingType
                        val count = gtin.count
                        val filterValue = gtin.filterValue
                        val batchLot = gtin.batchLot
                        val date = gtin.date
                        val dateType = gtin.dateType
                        val weightUnit = gtin.weightUnit
                        val weight = gtin.weight
                        AppLogger.logMessage("GTIN_Handler DSGTINPlusComponents: codingType: $codingType count: $count filterValue: $filterValue batchLot: $batchLot date: $date dateType: $dateType weightUnit: $weightUnit weight: $weight")
                    }
                }
            }
        } else {
            passToNext(coRRequest, coRResult, callback)
        }
    }

    /**
     * Connected requests skip the prompt and continue. Otherwise the listener's answer decides the
     * flow: continue goes on down the chain, cancel completes the request, and an error goes to
     * handleError.
     */
    private fun promptOnError(request: PrintRequest, result: PrintResult, callback: PrintCallbackBase?, message: String) {
        if (request.isConnected) {
            passToNext(request, result, callback)
            return
        }

        listener.showPrompt(message, object : MelreDorCallback {
            override fun onContinue() {
                passToNext(request, result, callback)
            }

            override fun onCancel() {
                completeRequest(request, result, callback)
            }

            override fun onCoRException(coRException: TypedError) {
                handleError(coRException, request, result, callback)
            }

        })
    }

    companion object {
        const val TAG = "GTIN_Handler"
    }
}
