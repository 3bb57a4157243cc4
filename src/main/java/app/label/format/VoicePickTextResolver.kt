/*
 * Walks a label's composite fields once, in list order, collecting three values: a check-digited
 * value from field 01, a text value from field 10 and a date string from the date fields. Each
 * field is resolved against the printed item through LabelTextBuilder. A blank 01 or 10 value
 * records a barcode error on NomeItem labels of the low type. Once both 01 and 10 are present,
 * VoicePickPatternMatcher builds the low or high text depending on the label type.
 */
package app.label.format

import app.barcode.BarcodeGenerator
import com.bridabex.goops.database.kiosk.NomeItem
import util.withCheckDigit
import util.matchesDateFormat
import com.bridabex.goops.utilities.normalizeDatePattern
import com.bridabex.goops.utilities.trimWhitespace
import com.bridabex.zylabeling.core.labelEngine.entities.MinimalPrintableBox
import com.bridabex.zylabeling.core.labelEngine.entities.PrintableEntity
import com.bridabex.goops.entity.customlabel.LabelItemModel
import app.ui.event.OrderType
import app.label.lookup.LabelTextBuilder
import voicepick.VoicePickPatternMatcher

/**
 * Builds voice-pick-low / voice-pick-high label text from the guide fields 01, 10 and 11-17
 * of a label. The matching itself runs in [VoicePickPatternMatcher].
 */
object VoicePickTextResolver {

    /**
     * @param item the entity the label is printed for; a [NomeItem] receives barcode errors
     *   for the voice-pick-low label type.
     * @param labelItemModel the label whose guide items and label type are read.
     * @return the voice-pick text, or "" when data is missing or the label type is neither
     *   `voicePickLow` nor `voicePickHigh`.
     */
    fun resolveVoicePickText(
        item: PrintableEntity,
        labelItemModel: LabelItemModel
    ): String {
        var data01: String? = null
        var data10: String? = null
        var dateText: String? = null

        // Later fields overwrite earlier results, so the last date field seen decides dateText.
        // Fields without an identifier are skipped.
        labelItemModel.compositeFields?.forEach { model ->
            when (model.identifier ?: return@forEach) {
                "10" -> {
                    // The length limit defaults to 20. A 25-character value with no maxLength
                    // keeps its first 20 characters.
                    val maxLength = model.maxLength?.toInt() ?: 20
                    var text = LabelTextBuilder.resolveText(MinimalPrintableBox(mutableListOf(item)), model)
                        ?.trim()?.toString() ?: ""
                    // A blank 10 value leaves any earlier data10 in place.
                    if (text.isBlank()) {
                        if (item is NomeItem && labelItemModel.type == "voicePickLow") {
                            item.labelCustomData?.addBarcodeError(
                                labelItemModel.uuid, labelItemModel.type, OrderType.VoicePickOrder()
                            )
                        }
                        // A blank value invalidates the field 01 data collected so far.
                        data01 = null
                        return@forEach
                    }
                    if (text.length > maxLength) {
                        text = text.substring(0, maxLength)
                    }
                    data10 = text
                }

                "01" -> {
                    val text = LabelTextBuilder.resolveText(MinimalPrintableBox(mutableListOf(item)), model)
                        ?.trim()
                        ?.toString()
                        ?.trimWhitespace() ?: ""
                    if (!text.isBlank()) {
                        // The text is padded or cut to maxLength, which defaults to 14, and then
                        // passed through withCheckDigit.
                        data01 = BarcodeGenerator.padOrTruncate(text, model.maxLength?.toInt() ?: 14)
                            .withCheckDigit()
                        return@forEach
                    }
                    if (item is NomeItem && labelItemModel.type == "voicePickLow") {
                        item.labelCustomData?.addBarcodeError(
                            labelItemModel.uuid, labelItemModel.type, OrderType.VoicePickOrder()
                        )
                    }
                    // A blank 01 clears any value set by an earlier 01 field.
                    data01 = null
                }

                "11", "12", "13", "15", "16", "17" -> {
                    val dateLayout = model.format?.let { v ->
                        v.normalizeDatePattern()
                    }
                    // The normalized pattern is written back to the model, which resolveText
                    // receives. The text is therefore produced and then checked against the same
                    // pattern.
                    model.format = dateLayout
                    model.format = dateLayout
                    var text = LabelTextBuilder.resolveText(MinimalPrintableBox(mutableListOf(item)), model)
                        ?.trim()
                        ?.toString()
                        ?.trimWhitespace() ?: ""
                    // A value that does not match sets dateText to "". The voice-pick text can
                    // still be built, since only 01 and 10 are required.
                    if (!text.matchesDateFormat(dateLayout)) {
                        dateText = ""
                        return@forEach
                    }
                    // Cut or left-pad with zeros to the pattern's length.
                    val length = dateLayout?.length ?: 6
                    // Example: a pattern length of 6 and text "12345" give "012345". A null
                    // pattern uses length 6.
                    if (text.length > length) {
                        text = text.substring(0, length)
                    } else {
                        while (text.length < length) {
                            text = "0$text"
                        }
                    }
                    dateText = text
                }
            }
        }
        // Both 01 and 10 must be set. dateText may still be null when the label has no date field.
        if (data01 == null || data10 == null) return ""
        // A null result from either builder returns "", and any other label type also gives "".
        val result = when (labelItemModel.type) {
            "voicePickLow" -> {
                val text =
                    VoicePickPatternMatcher(data01!!, data10!!, dateText).buildLowText()
                        ?: return ""
                text
            }

            "voicePickHigh" -> {
                val text =
                    VoicePickPatternMatcher(data01!!, data10!!, dateText).buildHighText()
                        ?: return ""
                text
            }

            else -> ""
        }
        return result
    }

}
