/*
 * Builds a flat string map from a printable box's RFID field mapping. Each mapping entry with a
 * non-empty key is resolved to text in one of two ways: through the label text builder, or by
 * looking up a label template element by uuid or format, including elements nested in composite
 * fields. Optional "_dateformatted" and "_displayName" entries are collected alongside, merged in
 * last, and then empty values are dropped. withoutAuxiliaryFields removes those suffixed keys from
 * a JSON object again.
 */
package app.commission

import app.config.AppConstants
import app.label.lookup.LabelTextBuilder
import com.google.gson.JsonObject
import com.bridabex.checklist.utilities.isItUUID
import com.bridabex.goops.entity.ATMAFieldMap
import com.bridabex.goops.manager.LabelTemplateHelper
import com.bridabex.goops.printer.PrintableBox
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.formatDateAlt
import com.bridabex.goops.utilities.formatDateTimeMediumLocal
import com.bridabex.goops.entity.customlabel.LabelItemModel
import java.util.Date

abstract class AtmaCommissionHelper {
    companion object {
        /**
         * Matches the first template element on format when isFormat is true, otherwise on uuid.
         * It then returns one of three things: the element's formatted date, its alternative value
         * (when flagged and the type is neither compositeField nor newBarcode), or its plain
         * value. A template with no elements yields "".
         */
        private fun findLabelItemValue(box: PrintableBox, referenceOrFormat: String?, isFormat: Boolean, formatDate: Boolean): String {
            val itemModels = box.labelTemplate?.elements
            itemModels?.let { models ->
                val itemModel = models.find { if (isFormat) it.format == referenceOrFormat else it.uuid == referenceOrFormat }
                AppLogger.logScreenEvent("findValueByReferralOrFormat - isFormat $isFormat, itemModel is ${if (itemModel==null) "null" else "not null"}, uuid of itemModel is ${itemModel?.uuid} and id is ${itemModel?.id}, returned value will be ${itemModel?.value}", "AtmaCommissionHelper", "")
                val value = if (formatDate) itemModel?.date
                    ?.let { it.formatDateAlt() }
                else if(itemModel?.useAlternativeValue == true && itemModel?.type!="compositeField" && itemModel?.type != "newBarcode") itemModel?.alternativeValue
                else itemModel?.value
                // A null here means either no match or a match whose chosen field is null; both
                // fall through to a search across every element's composite fields.
                if (value == null) {
                    // Not found among the top-level items: search the composite fields
                    var compositeItemModels = mutableListOf<LabelItemModel>()
                    models.forEach {
                        compositeItemModels.addAll(it.compositeFields ?: listOf())
                    }
                    val compItemModel = compositeItemModels.find { if (isFormat) it.format == referenceOrFormat else it.uuid == referenceOrFormat }
                    AppLogger.logScreenEvent("findValueByReferralOrFormat - itemModel is null, looking inside the composite fields, found compositeField of uuid ${compItemModel?.uuid} and id ${compItemModel?.id}, with a value of ${compItemModel?.value}", "AtmaCommissionHelper", "")

                    var compValue : String? = null
                    if (formatDate) {
                        // The let both assigns compValue and yields null when the date is missing,
                        // so a missing composite match or missing date returns "".
                        if (compItemModel?.date?.let { compValue = it.formatDateAlt() } == null) {
                            return ""
                        }
                    } else {
                        // The alternative-value flag is read from the top-level itemModel, not
                        // from the composite match; when itemModel is null, the plain composite
                        // value is used.
                        if(itemModel?.useAlternativeValue == true && compItemModel?.alternativeValue?.let { compValue = it } == null) {
                            return ""
                        } else if (itemModel?.useAlternativeValue != true && compItemModel?.value?.let { compValue = it } == null ) {
                            return ""
                        }
                    }
                    return compValue ?: ""
                }
                return value
            } ?: return ""
        }

        /**
         * Resolves one mapping entry to its value plus optional extras; an entry without
         * objectField gives an empty value and no extras.
         */
        private fun getLabelItemModelValue(atmaField: String, box: PrintableBox, fieldMap: ATMAFieldMap): ValueWithAdditionalFields {
            val objectField = fieldMap.objectField ?: return ValueWithAdditionalFields("")
            val displayName = fieldMap.displayName ?: ""
            val referralId = objectField.referralId
            val format = objectField.format
            // Date fields are recognised either by the two fixed key names or by the objectField
            // flag.
            val findByDate = atmaField == "packagingDate" || atmaField == "expirationDate" || objectField.isDate
            if(findByDate) {
                // This overwrites the formats on the shared objectField before resolveText or any
                // lookup reads it.
                objectField.dateFormat = AppConstants.dateFormatYyyyMmDd
                objectField.outputDateFormat = AppConstants.dateFormatYyyyMmDd
            }
            val labelTemplate = box.labelTemplate
            // Text builder branch: there is no referralId, and the format is empty, not a UUID, or
            // a UUID on a non-date field for which hasFormat returns false. For example, a null
            // referralId with format "lot" goes to the builder, while a UUID format on a date
            // field goes to the format lookup.
            if((referralId.isNullOrEmpty()) &&
                (format.isNullOrEmpty() || !format.isItUUID() || (format.isItUUID() && findByDate == false && labelTemplate != null && !with(LabelTemplateHelper) { labelTemplate.hasFormat(format) }))) {
                AppLogger.logScreenEvent("getLabelItemModelValue - referralId and format are null/empty", "AtmaCommissionHelper", "")
                val value = LabelTextBuilder.resolveText(box.minimize(), objectField) ?: ""
                AppLogger.logScreenEvent("getLabelItemModelValue - returned value: $value", "AtmaCommissionHelper", "")
                // Here the date-formatted extra depends only on objectField.isDate, not on the
                // packagingDate or expirationDate names.
                return ValueWithAdditionalFields(
                    value,
                    createDateFormattedField(objectField.isDate, atmaField, objectField.date),
                    createDisplayNameField(atmaField, displayName)
                )
            } else if(!referralId.isNullOrEmpty()) {
                AppLogger.logScreenEvent("getLabelItemModelValue - referralId is not null/empty, its value: $referralId", "AtmaCommissionHelper", "")
                // A referralId takes priority over format and is matched against element uuids.
                val value = findLabelItemValue(box, referralId, false, findByDate)
                AppLogger.logScreenEvent("getLabelItemModelValue - returned (with referralId) value: $value", "AtmaCommissionHelper", "")
                return ValueWithAdditionalFields(
                    value,
                    createDateFormattedField(findByDate, atmaField, objectField.date),
                    createDisplayNameField(atmaField, displayName)
                )
            } else {
                AppLogger.logScreenEvent("getLabelItemModelValue - format is not null/empty, its value: $format", "AtmaCommissionHelper", "")
                val value = findLabelItemValue(box, format, true,findByDate)
                AppLogger.logScreenEvent("getLabelItemModelValue - returned (with format) value: $value", "AtmaCommissionHelper", "")
                return ValueWithAdditionalFields(
                    value,
                    createDateFormattedField(findByDate, atmaField, objectField.date),
                    createDisplayNameField(atmaField, displayName)
                )
            }
        }

        /**
         * Returns a pair only when the name is non-empty and does not contain the key
         * (case-sensitive). For example, key "lot" with name "Lot" gives "lot_displayName" to
         * "Lot".
         */
        private fun createDisplayNameField(atmaField: String, displayName: String): Pair<String, String>? =
            if(displayName.isNotEmpty() && displayName.contains(atmaField).not()) Pair("${atmaField}_displayName", displayName) else null

        /**
         * Returns null when the field is not a date, the date is null, or the formatter returns
         * null.
         */
        private fun createDateFormattedField(findByDate: Boolean, atmaField: String, date: Date?): Pair<String, String>? =
            if(findByDate && date != null) {
                formatDateTimeMediumLocal(date)?.let {
                    Pair("${atmaField}_dateformatted", it)
                }
            } else null

        /**
         * Matching is by substring, so any key containing either suffix anywhere is dropped; the
         * remaining entries are copied into a new object.
         */
        fun withoutAuxiliaryFields(json: JsonObject): JsonObject =
            json.entrySet().filterNot { it.key.contains("_dateformatted") || it.key.contains("_displayName") }
                .fold(JsonObject(), { r, elem -> r.apply { add(elem.key, elem.value) } })

        /**
         * Returns null when the box has no field mapping or when every resolved value is empty.
         */
        fun buildAtmaCommissionMap(printableBox: PrintableBox): HashMap<String, String>? {
            val atmaFieldMap = printableBox.rfidSettings?.atmaFieldMap ?: run {
                AppLogger.logScreenEvent("generateAtmaCommissionJson called - atmaFieldMap is null", "AtmaCommissionHelper", "")
                return null
            }
            AppLogger.logScreenEvent("generateAtmaCommissionJson called - atmaFieldMap is not null", "AtmaCommissionHelper", "")
            AppLogger.logScreenEvent("atmaFieldMap: ${printableBox.rfidSettings?.atmaFieldMap?.map { field -> "${field.atmaField} ${field.objectField}" }}", "AtmaCommissionHelper", "")
            val atmaCommissionAdditionalFieldMap = HashMap<String, String>()
            val displayNameFieldsMap = HashMap<String, String>()
            // mapNotNull skips entries with an empty key; toMap keeps the last value when two
            // entries share a key.
            val atmaCommissionMap = HashMap(atmaFieldMap
                .mapNotNull { fieldMap ->
                    val atmaField = fieldMap.atmaField.orEmpty()
                    if (atmaField.isNotEmpty()) {
                        val valueWithAdditionalFields = getLabelItemModelValue(atmaField, printableBox, fieldMap)
                        val additionalField = valueWithAdditionalFields.additional
                        // Extras are gathered into separate maps as a side effect of the mapping
                        // pass.
                        if(additionalField != null) atmaCommissionAdditionalFieldMap[additionalField.first] = additionalField.second
                        val displayName = valueWithAdditionalFields.displayName
                        if(displayName != null) displayNameFieldsMap[displayName.first] = displayName.second
                        Pair(atmaField, valueWithAdditionalFields.value)
                    } else {
                        null
                    }
                }
                .toMap())

            fun HashMap<String, String>.appendAdditionalFields(): HashMap<String, String> {
                putAll(atmaCommissionAdditionalFieldMap)
                return this
            }
            fun HashMap<String, String>.appendDisplayNameFields(): HashMap<String, String> {
                putAll(displayNameFieldsMap)
                return this
            }
            fun HashMap<String, String>.withoutEmptyFields(): HashMap<String, String> {
                return filterValues { it.isNotEmpty() }.let { HashMap(it) }
            }

            // Extras are put after the main values, so an extra with the same key overwrites one.
            // Empty values are removed afterwards; for example, {"lot":"",
            // "lot_displayName":"Lot"} becomes {"lot_displayName":"Lot"}.
            val finalAtmaCommissionMap = atmaCommissionMap.appendAdditionalFields().appendDisplayNameFields().withoutEmptyFields()

            AppLogger.logScreenEvent("Search by LabelItemModel - atmaCommissionMap: $finalAtmaCommissionMap", "AtmaCommissionHelper", "")

            // An empty map is turned into null.
            return finalAtmaCommissionMap.takeIf { it.isNotEmpty() }
        }
    }
}
