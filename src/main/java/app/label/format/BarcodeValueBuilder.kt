/*
 * Turns a label item's composite fields into the string a barcode encodes. resolveBarcode picks a
 * path from the barcode name, format, mode and type id. The private builders read each field's
 * text through LabelFieldTextBuilder over a one-item MinimalPrintableBox. buildAiValue yields a
 * parenthesized GS1 element string, buildStackedValue a bare one cut down until
 * StackedBarcodeEncoder accepts it, and buildUpcValue a 12-character weighted-item code. A blank
 * or invalid field records an error on a NomeItem's labelCustomData and yields an empty or null
 * value, and normalized date formats and encodedValue are written back onto the LabelItemModel
 * passed in.
 */
package app.label.format

import android.content.Context
import app.barcode.BarcodeGenerator
import app.label.lookup.LabelTextBuilder as LabelFieldTextBuilder
import app.ui.event.OrderType
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.subventory.SubWayApplication
import util.withCheckDigit
import com.bridabex.goops.utilities.firstRegexMatch
import util.matchesDateFormat
import util.digitsOnly
import com.bridabex.goops.utilities.matchesPattern
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.goops.utilities.trimWhitespace
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.zylabeling.core.stackedbarcorde.backend.StackedBarcodeEncoder
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.math.BigDecimal
import java.text.DecimalFormat

/**
 * Holds no state of its own; every result depends only on the item, the LabelItemModel and its
 * composite fields passed in.
 */
object BarcodeValueBuilder {
    
    //pads a string value to a specified length using '0' as the padding character
    private fun padValue(value: String, length: Int, leftPad: Boolean = true): String {
        // take(length) cuts a longer value from the right in both modes, so padValue("1234567", 5)
        // gives "12345" and padValue("5", 4, false) gives "5000".
        return if (leftPad) {
            value.padStart(length, '0').take(length)
        } else {
            value.padEnd(length, '0').take(length)
        }
    }

    /**
     * Appends "(AI)value" for each composite field in list order and ignores identifiers not
     * matched below. The returns inside forEach leave the whole function, so one blank or invalid
     * field discards everything built so far and yields an empty string.
     */
    private fun buildAiValue(item: PrintableEntity, labelItemModel: LabelItemModel): String {
        var gs1Value = ""

        labelItemModel.compositeFields?.forEach {
            when(it.identifier) {
                //GTIN Product Code (01)
                "01" -> {
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it).trim().trimWhitespace()

                    if (productIdString.isNotBlank()) {
                        // The GTIN length comes from the field's formatter and falls back to 14
                        // when unset.
                        val length = it.formatter?.toInt() ?: 14
                        // encodedValue is set as soon as the GTIN is appended, but resolveBarcode
                        // overwrites it with the full result after this function returns.
                        val productGtin = BarcodeGenerator.padOrTruncate(productIdString, length)
                        gs1Value += "(${it.identifier})${productGtin}"
                        labelItemModel.encodedValue = gs1Value
                    }
                    else {
                        // Only a NomeItem carries labelCustomData to record the error on, and a
                        // field of type RFID.EPC records EpcErrorOrder instead of DefaultOrder;
                        // every item type gets an empty result.
                        return if (item is NomeItem) {
                            item.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type,
                                if (it.type == "RFID.EPC") OrderType.EpcErrorOrder
                                else OrderType.DefaultOrder)
                            ""
                        } else ""
                    }

                }

                //Plain value fields (10, 21, 30)
                "10", "21", "30" -> {
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it).trim().trimWhitespace()
                    
                    if (productIdString.isNotBlank()) {
                        gs1Value += "(${it.identifier})${productIdString}"
                    }
                    else {
                        return if (item is NomeItem) {
                            item.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, OrderType.DefaultOrder)
                            ""
                        } else ""
                    }
                }

                //Date fields (11, 12, 13, 15, 16, 17)
                "11", "12", "13", "15", "16", "17" -> {
                    // The normalized pattern is stored back on the field before buildLabelText
                    // runs, so the text is built with it and later builds reuse it; padding then
                    // uses its length, or 6 when the field has no format.
                    val format = it.format?.normalizeDatePattern().also { f -> it.format = f }
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it).trim().trimWhitespace()
                    
                    if (productIdString.matchesDateFormat(format)) {
                        val paddedValue = BarcodeGenerator.padOrTruncate(productIdString, format?.length ?: 6)
                        gs1Value += "(${it.identifier})${paddedValue}"
                    }
                    else {
                        return if (item is NomeItem) {
                            item.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, OrderType.DefaultOrder)
                            ""
                        } else ""
                    }
                }

                //Net weight with n decimals (310n, 320n)
                "310n", "320n" -> {
                    // Only trim is applied here, without trimWhitespace, so the text can still be
                    // parsed as a decimal below.
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it).trim()
                    // The number of decimals picks the AI's last digit: "1.250" has scale 3, so
                    // "310n" becomes "3103" and the digits "1250" are fitted to six places. Text
                    // that is not a number ends the build with an error.
                    val length = productIdString.toBigDecimalOrNull()?.scale()
                    if (length != null) {
                        val field = it.identifier?.replace("n", length.toString())
                        val digits = productIdString.digitsOnly()

                        val paddedValue = BarcodeGenerator.padOrTruncate(digits, 6)
                        gs1Value += "(${field})${paddedValue}"
                    }
                    else {
                        return if (item is NomeItem) {
                            item.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, OrderType.DefaultOrder)
                            ""
                        } else ""
                    }
                }
            }
        }

        return gs1Value
    }

    /**
     * Builds GS1 data without parentheses for a stacked symbol, using only the 10, 30, date and 01
     * identifiers; unlike buildAiValue, a bad lot or serial format skips the field instead of
     * ending the build.
     */
    private fun buildStackedValue(context: PrintableEntity, labelItemModel: LabelItemModel): String {
        var gs1Value = ""

        labelItemModel.compositeFields?.forEach {
            when(it.identifier) {

                //Fixed-length fields (10, 30)
                "10", "30" -> {
                    // A null format skips the field silently, and a format that is not an integer
                    // throws inside this try, so that field is logged and skipped while the
                    // remaining fields are still built.
                    try {
                        val format = it.format?.toInt()
                        if (format != null) {
                            val productIdString = LabelFieldTextBuilder.buildLabelText(
                                MinimalPrintableBox(listOf(context)),
                                it
                            ).trim().trimWhitespace()
                            // padValue left-pads with zeros and keeps the leftmost characters, so
                            // lot "AB" with format 5 gives "000AB".
                            val paddedValue = padValue(productIdString, format)
                            gs1Value += "${it.identifier}${paddedValue}"
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                //Date Format, an invalid date discards the value collected so far
                "11", "12", "13", "15", "16", "17" -> {
                    // An invalid date records an error and ends the build with an empty value, so
                    // no later fields are appended.
                    val format = it.format?.normalizeDatePattern().also { f -> it.format = f }
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(context)), it).trim().trimWhitespace()

                    if (productIdString.matchesDateFormat(format)) {
                        val length = format?.length ?: 6
                        val paddedValue = padValue(productIdString, length)
                        gs1Value += "${it.identifier}${paddedValue}"
                    } else return (context as? NomeItem)?.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, OrderType.DefaultOrder).let { "" }
                }

                //GTIN Product Code
                "01" -> {
                    val productIdString = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(context)), it).trim().trimWhitespace()

                    if (productIdString.isNotEmpty()) {
                        // Here the GTIN is always fitted to 14 characters and passed through
                        // withCheckDigit, whatever the field's formatter says.
                        val paddedValue = BarcodeGenerator.padOrTruncate(productIdString, 14)
                        gs1Value += "${it.identifier}${paddedValue.withCheckDigit()}"
                    }
                    else {
                        // The let block runs whether or not an error was recorded, so this returns
                        // "" for every item type.
                        return (context as? NomeItem)?.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, OrderType.DefaultOrder).let { "" }
                    }

                }

            }
        }

        // Reached only when no field failed; if no field produced text there is nothing to encode.
        if (labelItemModel.compositeFields?.isEmpty() == true || gs1Value.isEmpty()) {
            return ""
        }
        //compute GS1 Stacked value
        var gs1Stacked = gs1Value

        //Max for the barcode is 48
        if (gs1Stacked.length > 48) {
            // Keeps the first 48 characters, so the trailing fields are the ones cut.
            gs1Stacked = gs1Stacked.take(48)
        }

        //Try to trim the gs1Stacked till it's valid and encoded
        while (gs1Stacked.isNotEmpty()) {
            try {
                // Each pass builds a fresh encoder and tries the whole string; a failure drops the
                // last character and retries, so a value the encoder never accepts shrinks to ""
                // and is returned empty.
                val encoder = StackedBarcodeEncoder()
                encoder.prepare()
                encoder.encode(gs1Stacked)
                break //Success
            } catch (e: Exception) {
                gs1Stacked = gs1Stacked.dropLast(1)
            }
        }

        return gs1Stacked
    }

    /**
     * Builds a variable-weight UPC body for a NomeItem from fields chosen by selectedType: item
     * identifier, weight and center check digit. Any validation problem is recorded on
     * labelCustomData and the function returns null, and items that are not NomeItem get null
     * without any error.
     */
    private fun buildUpcValue(context: Context, item: PrintableEntity, labelItemModel: LabelItemModel): String? {
        if (item !is NomeItem) return null
        
        val errors: MutableList<OrderType> = mutableListOf()
        var gs1Value: BigDecimal? = null
        var weightScale: String? = null
        var itemIdentifierData = ""
        var centerCheckDigit = ""

        labelItemModel.compositeFields?.forEach {
            when(it.selectedType) {
                "itemIdentifier" -> {
                    itemIdentifierData = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it)?.trim()?.trimWhitespace() ?: ""
                }

                "variableField" -> {
                    val tmp = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it)?.trim()?.firstRegexMatch() ?: ""
                    // If several fields have this selectedType, the last one sets both the weight
                    // and its unit.
                    weightScale = it.uomFormat

                    //an unusable value is replaced by 100.99, which is above the limit
                    //and so raises an overflow error for the user
                    gs1Value = if (tmp.matchesPattern()) {
                        // Text that matches but does not parse leaves gs1Value null, which later
                        // adds DefaultOrder.
                        tmp.toBigDecimalOrNull()
                    } else {
                        BigDecimal("100.99")

                    }
                }

                "centerCheckDigit" -> {
                    centerCheckDigit = LabelFieldTextBuilder.buildLabelText(MinimalPrintableBox(listOf(item)), it)?.trim()?.trimWhitespace() ?: ""
                }
            }
        }

        //Validate for any possible error
        labelItemModel.compositeFields?.forEach {
            when (it.type) {
                "NomeItem.scaleWeight" -> {
                    // This pass matches on type rather than selectedType, so an overweight value
                    // can record NetWeightOverflowOrder with its unit, defaulting to "g", in
                    // addition to the GeneralOverflowOrder added below.
                    if (gs1Value?.let { weight -> weight > BigDecimal("99.99") } == true) {
                        errors += OrderType.NetWeightOverflowOrder(weightScale ?: "g")
                    }
                }

                "NomeItem.price" -> {
                    val itemCustomPrice = (item as? NomeItem)?.labelCustomData?.itemCustomPrice

                    if (itemCustomPrice != null) {
                        if (itemCustomPrice.value?.toFloat()?.let { it > 99.99 } == true) {
                            //If the price is out of range can't be printed on the weight scale
                            val nomeMenu = AppDatabase.getAppDatabase(context).nomeMenuDao().getMenuById(item.labelCustomData?.selectedMenuId.orEmpty())
                            errors += OrderType.PriceOrder(itemCustomPrice.symbol ?:"$", nomeMenu?.primaryLangRegion ?: "en-US")
                        }
                    }
                }
            }
        }

        // An empty item identifier and a missing weight each add DefaultOrder.
        if (itemIdentifierData.isEmpty()) {
            errors += OrderType.DefaultOrder
        }

        if (gs1Value != null) {
            // 99.99 is the largest value that fits four weight digits, since 100.99 formats as
            // "100.99" with five.
            if (gs1Value > BigDecimal("99.99")) {
                errors += OrderType.GeneralOverflowOrder()
            }
        } else errors += OrderType.DefaultOrder

        // Every collected error, duplicates included, is recorded before returning null so the
        // caller prints nothing.
        if (errors.isNotEmpty()) {

            errors.forEach { orderType ->
                item.labelCustomData?.addBarcodeError(labelItemModel.uuid, labelItemModel.type, orderType)
            }
            return null
        }

        //compute prefix Number System digit (2)
        val gs1ValueString = DecimalFormat("00.00").format(gs1Value) ?: ""
        // Layout is "2", 5-digit item id, 1 center check digit, 4 weight digits and a "0" for the
        // check digit. Example: id "123", center "7", weight 5.5 ("05.50") gives "200123705500"
        // before withCheckDigit.
        val msdPrefixValue : String = "2".let {

            //compute Item Identifier (5)
            var value = it + padValue(itemIdentifierData, 5)

            //compute Center Check Digit (1)
            value += padValue(centerCheckDigit, 1)

            //compute NetWeight (4)
            value += padValue(gs1ValueString.digitsOnly(), 4, false)

            //Before return, compute Check Digit (1)
            value += "0" //placeholder for the check digit
            value.withCheckDigit()
        }

        var gs1Stacked = msdPrefixValue

        if (labelItemModel.compositeFields?.isEmpty() == true || gs1Stacked.isEmpty()) {
            return ""
        }

        //Max for a 12 Length Barcode is 12
        if (gs1Stacked.length > 12) {
            // Keeps the first 12 characters if withCheckDigit produced a longer string.
            gs1Stacked = gs1Stacked.take(12)
        }

        return gs1Stacked
    }

    /**
     * Checks in a fixed order: the Retail UPC barcode name, then the QRCode and GS1BARSTACKED
     * formats whatever the mode, then dynamic-mode types; anything else returns the barcode
     * argument unchanged.
     */
    fun resolveBarcode(item: PrintableEntity, extras: ArrayList<*>, labelItemModel: LabelItemModel, barcode: String, context: Context): String  {

        if (labelItemModel.barcodeName.equals("RetailUPCCodeBarCode", true)) {
            // For a NomeItem, the database's "Retail UPC Code" custom field of its variant parent
            // is used, and a missing field gives "" rather than encodedValue; other items fall
            // back to encodedValue.
            return (item as? NomeItem)?.run  {
                AppDatabase.getAppDatabase(SubWayApplication.getAppContext())
                    .nomeCustomFieldsDao()
                    .getCustomFieldByName(this.variantParentId, "Retail UPC Code")
                    ?.value ?: ""
            } ?: labelItemModel.encodedValue ?: ""
        }
        else if (labelItemModel.format.equals("QRCode", true)) {
            val bData = labelItemModel.compositeFields
            // A QR code with composite fields is rebuilt from them through LabelTextBuilder;
            // without any, the barcode text passed in is used.
            return if (bData != null && bData.isNotEmpty()) {
                LabelTextBuilder.buildLabelText(item, labelItemModel)

            }
            else barcode
        }
        else if(labelItemModel.format.equals("GS1BARSTACKED", true)) {
            // Both outcomes of the also block return the stacked value itself, so an empty build
            // returns an empty string.
            return buildStackedValue(context = item, labelItemModel).also { stackedValue ->
                if (stackedValue.isNotEmpty()) return stackedValue
            } ?: ""
        }
        else if(labelItemModel.mode == "dynamic") {
            // Format and barcodeType must both match: UPC with 2 takes the weighted path, while
            // CODE128 with 1 or gs1DataMatrix with 95 builds the parenthesized AI string, stores
            // it in encodedValue and returns it, so a failed field stores and returns "".
            val typeId = labelItemModel.barcodeType
            //Handle UPC specially
            if (labelItemModel.format.equals("UPC", true) && typeId == 2) {

                // A null result means errors were recorded on the item, and the empty return keeps
                // the label from printing.
                val upcValue = buildUpcValue(context, item, labelItemModel)
                if (upcValue.isNullOrEmpty()) {
                    return ""
                }    // prevent printing

                return upcValue
            }
            //Handle GS1-128 / GS1 DataMatrix
            else if(
                (labelItemModel.format.equals("CODE128", true) && typeId == 1) ||
                (labelItemModel.format.equals("gs1DataMatrix", true) && typeId == 95)
            ) {
                //Compile the GS1 value from the application identifiers
                val gs1Value = buildAiValue(item, labelItemModel)

                //persist to config
                labelItemModel.encodedValue = gs1Value



            }
            //default for any other type of dynamic
            else {
                // Any other dynamic format or type id is rendered directly from the label text
                // with isFromRfid set.
                return LabelTextBuilder.buildLabelText(item, labelItemModel, isFromRfid = true)
            }

            //will reach here is dynamic
            return labelItemModel.encodedValue ?: ""
        }
        // Items that are not dynamic and have no special name or format print the barcode text
        // passed in.
        return barcode
    }
}
