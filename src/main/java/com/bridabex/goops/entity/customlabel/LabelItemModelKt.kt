/*
 * Extension functions that turn a label element's settings and composite fields into the strings
 * printed on a label. Each display function walks compositeFields, resolves each field's text
 * against a PrintableBox, and joins the pieces either through getCompositeValue or through
 * fixed-width GS1 and UPC rules. The GS1 and UPC builders also write results back into the box:
 * gtin, or scaleOverFlowType when a weight or price cannot be encoded. Add-on extras reach a
 * field's text only by setting compositeField.entity.selectedEntity, so that assignment must come
 * before each prePostTextValue call.
 */
package com.bridabex.goops.entity.customlabel

import android.content.Context
import com.bridabex.zylabeling.core.stackedbarcorde.backend.StackedBarcodeEncoder
import com.bridabex.goops.database.kiosk.NomeExtra
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.printer.OpsPrinterDevice
import com.bridabex.goops.printer.PrintableBox
import java.text.DecimalFormat
import java.util.Date
import java.util.UUID
import scale.ScaleOverflowType
import util.Padding
import util.digitsOnly
import util.matchesDateFormat
import util.numericOnly
import util.withCheckDigit
import util.withoutSeparators

/**
 * Maps a named font onto fontSize and bold only when no explicit size is set, so an explicit
 * fontSize always wins and a null font changes nothing. "Header" sets 48 but leaves bold as it
 * was; any unknown name gets 36 and keeps its bold value.
 */
fun LabelItemModel.applyFontFromIOSIfNeeded() {
    if (fontSize != null || this.font == null) {
        return
    }
    when (this.font) {
        "NormalBold" -> {
            fontSize = 36f
            bold = true
        }
        "Header" -> fontSize = 48f

        "HeaderBold" -> {
            fontSize = 48f
            bold = true
        }

        "Title" -> {
            fontSize = 86f
            bold = true
        }

        else -> fontSize = 36f
    }
}

/**
 * With both a uomFormat and a numeric netWeight, formatting is delegated to formatNetWeightValue;
 * otherwise the text value is used, with netWeightUom appended only when showUom is true. For
 * example, netWeight null, netWeightValue "2.5", showUom true and uom "kg" give "2.5kg".
 */
fun calculateNetWeight(
    netWeight: Float?,
    netWeightValue: String?,
    uomFormat: String?,
    precision: Int?,
    showUom: Boolean?,
    netWeightUom: String?,
) = buildString {
    var netWeightValue = netWeightValue
    // A numeric weight replaces the text value, so 1.5f becomes "1.5" through Float.toString; this
    // only matters in the branch without a uomFormat.
    netWeight?.let {
        netWeightValue = netWeight.toString()
    }
    append(
        if (uomFormat != null && netWeight != null) {
            formatNetWeightValue(
                netWeight.toDouble(),
                uomFormat,
                precision,
                showUom,
                netWeightUom
            )
        } else {
            // A null value and a false or null showUom together give an empty string.
            netWeightValue.orEmpty() + if (showUom == true && netWeightUom != null) {
                netWeightUom
            } else ""
        }
    )
}

/**
 * Cuts the string to its first maxLength characters or pads it with zeros. For example, "42" with
 * maxLength 5 gives "00042", or "42000" with leading = false, and "1234567" gives "12345". A
 * maxLength of 0 turns any non-empty string into "".
 */
fun String.checkAndFillZeros(
    maxLength: Int,
    leading: Boolean = true,
): String {
    var value = this
    if (value.length > maxLength) {
        value = value.substring(0, maxLength)
    } else {
        while (value.length < maxLength) {
            value =
                if (leading) {
                    "0$value"
                } else {
                    "$value" + "0"
                }
        }
    }
    return value
}

/**
 * Every extra's entity must be a NomeExtra because the cast is unchecked. Each composite field is
 * resolved once per copy of each extra, so an extra with nbCopies 2 adds its text twice and one
 * with nbCopies 0 adds nothing.
 */
fun LabelItemModel.displayAddOnsCompositeField(
    context: Context,
    printableBox: PrintableBox,
): String {
    var compositeValue = ""
    printableBox.extras
        .map { it.entity as NomeExtra }
        .forEach { extra ->
            repeat(extra.nbCopies) {
                // selectedEntity is changed on the shared field entity, and after the loop it
                // still holds the last extra.
                compositeFields?.forEach { compositeField ->
                    compositeField.entity?.selectedEntity = extra
                    val sCompositeValue =
                        compositeField.prePostTextValue(context, printableBox).orEmpty()
                    if (sCompositeValue.isNotEmpty()) {
                        // getCompositeValue receives the text built so far as finalDisplayValue,
                        // and its result is appended to that text rather than replacing it.
                        compositeValue += getCompositeValue(
                            context = context,
                            finalDisplayValue = compositeValue,
                            compositeValue = sCompositeValue,
                            compositeField = compositeField,
                            spannableItems = printableBox.labelCustomData.spannableItems,
                            trayType = printableBox.tray?.trayType
                        )
                    }
                }
            }
        }
    return compositeValue
}


/**
 * Joins the text of every composite field. Fields of type "addonCompositeFieldCaption" expand into
 * one piece per copy of each nested extra, and all other fields are resolved once against the
 * outer box.
 */
fun LabelItemModel.displayCompositeFields(
    context: Context,
    printableBox: PrintableBox,
): String {
    var compositeValue = ""
    compositeFields?.let { compositeFields ->
        compositeFields.forEach { compositeField ->
            if (compositeField.type == "addonCompositeFieldCaption") {
                // The outer box's extras are boxes themselves, and their own extras hold the
                // entities. Each nested box, not the outer one, supplies the context box,
                // spannable items and tray type. Entities that are not NomeExtra are skipped here
                // instead of failing a cast.
                printableBox.extras.forEach { fontPrintableBox ->
                    fontPrintableBox.extras.map { it.entity }
                        .forEach { extra ->
                            if (extra is NomeExtra) {
                                repeat(extra.nbCopies) {
                                    compositeField.entity?.selectedEntity = extra
                                    val sCompositeValue =
                                        compositeField.prePostTextValue(
                                            context,
                                            fontPrintableBox
                                        ).orEmpty()
                                    if (sCompositeValue.isNotEmpty()) {
                                        compositeValue += getCompositeValue(
                                            context = context,
                                            finalDisplayValue = compositeValue,
                                            compositeValue = sCompositeValue,
                                            compositeField = compositeField,
                                            spannableItems = fontPrintableBox.labelCustomData.spannableItems,
                                            trayType = fontPrintableBox.tray?.trayType
                                        )
                                    }
                                }
                            }
                        }
                }
            } else {
                val sCompositeValue =
                    compositeField.prePostTextValue(
                        context,
                        printableBox
                    ).orEmpty()
                // Fields that resolve to empty text add nothing, so getCompositeValue is never
                // called for them.
                if (sCompositeValue.isNotEmpty()) {
                    compositeValue += getCompositeValue(
                        context = context,
                        finalDisplayValue = compositeValue,
                        compositeValue = sCompositeValue,
                        compositeField = compositeField,
                        spannableItems = printableBox.labelCustomData.spannableItems,
                        trayType = printableBox.tray?.trayType
                    )
                }
            }
        }
    }

    return compositeValue
}

/**
 * Builds a GS1 element string from fields keyed by application identifier. Identifiers outside 01,
 * 10, 30 and the date group are ignored. The result is capped at 48 characters, shortened until
 * the stacked barcode encoder accepts it, and stored as printableBox.gtin.
 */
fun LabelItemModel.displayGS1BarcodeCompositeFields(
    context: Context,
    printableBox: PrintableBox,
): String {
    var compositeValue = compositeFields?.let { compositeFields ->
        var compositeValue = ""
        compositeFields.forEach { compositeField ->
            when (compositeField.identifier) {
                "01" -> {
                    var gs1Value = compositeField.displayValue(
                        context,
                        printableBox
                    )?.trim()?.digitsOnly().orEmpty()
                    // The digits are padded or cut to 14 characters and then passed through
                    // withCheckDigit before the "01" prefix is added.
                    gs1Value = Padding.fillToLength(gs1Value, 14)
                    compositeValue += compositeField.identifier + gs1Value.withCheckDigit()
                }

                "10", "30" -> {
                    try {
                        val stringIdentifierFormat =
                            compositeField.identifierFormat ?: return@forEach
                        // identifierFormat gives the fixed width. A missing format skips the
                        // field, and a non-numeric one makes toInt throw, which the catch below
                        // turns into skipping the field. For example, width 6 and value "123" add
                        // "10000123".
                        val identifierFormat = stringIdentifierFormat.toInt()
                        var gs1Value =
                            compositeField.displayValue(
                                context,
                                printableBox
                            )?.trim()?.digitsOnly().orEmpty()
                        if (gs1Value.length > identifierFormat) {
                            gs1Value = gs1Value.substring(0, identifierFormat)
                        } else {
                            while (gs1Value.length < identifierFormat) {
                                gs1Value = "0${gs1Value}"
                            }
                        }
                        compositeValue += compositeField.identifier + gs1Value
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                "11", "12", "13", "15", "16", "17" -> {
                    // Uppercase "DD" becomes "dd" before matching. The format is stored on the
                    // field before displayValue is called on that same field.
                    val dateFormat = compositeField.identifierFormat?.replace("DD", "dd")
                    compositeField.dateAdditionalFormat = dateFormat
                    var date =
                        compositeField.displayValue(
                            context,
                            printableBox
                        )?.trim()?.digitsOnly()
                    // A date that does not match its format discards the value collected so far
                    if (date != null && !date.matchesDateFormat(dateFormat)) {
                        // return@forEach skips only this field, so later fields are still appended
                        // to the emptied string.
                        compositeValue = ""
                        return@forEach
                    }
                    // A null date is not checked against the format and becomes all zeros, for
                    // example "000000" at width 6.
                    date = date.orEmpty()
                    // The width is the format's length, or 6 when there is no format; for example,
                    // "40101" under "yyMMdd" becomes "040101".
                    val outputFormatLength =
                        dateFormat?.length ?: 6
                    if (date.length > outputFormatLength) {
                        date = date.substring(0, outputFormatLength)
                    } else {
                        while (date.orEmpty().length < outputFormatLength) {
                            date = "0$date"
                        }
                    }
                    compositeValue += compositeField.identifier + date
                }

                else -> {}
            }
        }

        compositeValue
    } ?: ""
    // Only a non-empty result is encoded; an empty list or empty text returns "" without touching
    // gtin.
    if (compositeFields?.isEmpty() != true && compositeValue.isNotEmpty()) {
        compositeValue = if (compositeValue.length > 48) {
            compositeValue.substring(0, 48)
        } else compositeValue
        // Drop trailing characters until the encoder accepts the data
        while (true) {
            // A new encoder is prepared for each try, and each failure removes one character, so a
            // 48-character value needs at most 48 tries before it succeeds or becomes empty.
            if (compositeValue.isNotEmpty()) {
                try {
                    StackedBarcodeEncoder().apply {
                        prepare()
                        encode(compositeValue)
                    }
                    break
                } catch (e: Exception) {
                    compositeValue = compositeValue.dropLast(1).orEmpty()
                }
            } else {
                break
            }
        }

        // The accepted value, possibly "" after every character was dropped, is also stored as the
        // box's gtin.
        return compositeValue.apply {
            printableBox.gtin = this
        }
    } else return ""
}

/**
 * Builds a UPC type 2 code for variable-weight items. It returns null when the box's entity is not
 * a NomeItem, when the item is not variable-weight, or when an overflow case is recorded.
 */
fun LabelItemModel.displayUPCType2(
    context: Context,
    printableBox: PrintableBox,
): String? {
    val nomeItem = printableBox.entity as? NomeItem ?: return null
    if (nomeItem.variableWeightProduct == true) {
        var weightPrice = ""
        var itemNumber = ""
        var checkDigit = ""
        compositeFields?.forEach { compositeField ->
            when(compositeField.selectedType){
                "itemIdentifier" -> itemNumber = compositeField.displayValue(
                    context,
                    printableBox
                )?.trim()?.digitsOnly().orEmpty()

                "variableField" -> weightPrice = compositeField.displayValue(
                    context,
                    printableBox
                )?.trim()?.numericOnly().orEmpty()

                "centerCheckDigit" -> checkDigit = compositeField.displayValue(
                    context,
                    printableBox
                )?.trim()?.digitsOnly().orEmpty()
            }
        }

        // A scaled weight or custom price above 99.99 cannot fit the four digits, and the last
        // matching field decides which overflow applies. An empty item number then replaces any
        // earlier choice with Empty.
        var scaleOverflowType: ScaleOverflowType? = null
        compositeFields?.forEach { compositeField ->
            if (compositeField.type == "NomeItem.scaleWeight" &&
                (printableBox.labelCustomData.scaleData.scaledNetWeight?.toFloat() ?: 0F) > 99.99
            ) {
                scaleOverflowType = ScaleOverflowType.Weight
            } else if (compositeField.type == "NomeItem.price" &&
                (printableBox.labelCustomData.itemCustomPrice?.value ?: 0F) > 99.99
            ) {
                scaleOverflowType = ScaleOverflowType.Price
            }
        }

        if (itemNumber.isEmpty()) scaleOverflowType = ScaleOverflowType.Empty

        // When an overflow is found, its type is recorded on the box and no code is returned, so
        // the caller reads the reason from scaleOverFlowType.
        scaleOverflowType?.let { osType ->
            printableBox.scaleOverFlowType = osType
            return null
        }

        val decFormat = DecimalFormat("00.00")
        // The weight or price is formatted as "00.00", for example 7.5 as "07.50". Text that does
        // not parse becomes "". DecimalFormat uses the default locale's decimal separator.
        val decimalWeightPrice = weightPrice.toDoubleOrNull()?.toBigDecimal()?.let { decFormat.format(it) }.orEmpty()
        // The layout is "2", then the item number at 5 digits, the check digit at 1, the weight or
        // price at 4 (zero-padded on the right), then "0", all passed through withCheckDigit. For
        // example, item "123" starts the code as "200123".
        var final = "2" + itemNumber.checkAndFillZeros(5)
        final += checkDigit.checkAndFillZeros(1)
        final += decimalWeightPrice.withoutSeparators()
            .checkAndFillZeros(4, leading = false)
        final += "0"
        final = final.withCheckDigit()
        // An empty field list still yields "", and a code longer than 12 characters is cut to its
        // first 12.
        if (compositeFields?.isEmpty() == true || final.isEmpty()) final = ""
        else if (final.length > 12) final = final.substring(0,12)
        return final
    } else return null
}

/** A designer text size in dp as a label font size: the designer shows a label font at 1.9 times its size (scaleByOnePointNine). */
fun Int.dpToLabelFont(): Float = this / 1.9f

/**
 * The text of this element on a custom label drawn for the menu and date given, with its pre- and
 * post-text: it is resolved through a custom-label printable box, as on a printed custom label.
 * modifyCase and currentWindow are taken from the designer's calls; nothing in the tree tells what
 * they changed, so the text is the printed one.
 */
fun LabelItemModel.prePostTextValue(
    context: Context, modifyCase: Boolean, currentWindow: Boolean = false,
    selectedMenuId: String? = null, date: Date? = null,
): String = prePostTextValue(
    context, PrintableBox(
        UUID.randomUUID(), entity = CustomLabelsEntity().apply { userDateInput = date ?: Date() },
        originalCopies = 1, copies = 1, labelCustomData = LabelCustomData(selectedMenuId = selectedMenuId),
        selectedMenuId = selectedMenuId, printableModule = OpsPrinterDevice.PrintableModule.CustomLabels,
        printingTime = date ?: Date()
    )
)
