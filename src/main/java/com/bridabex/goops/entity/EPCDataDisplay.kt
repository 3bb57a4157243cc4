/*
 * Holds one printed EPC record for display and turns its raw fields into text for the UI. The
 * commission JSON is parsed into labelled fields that the mobile and tablet helpers share. Both
 * status getters map the numeric sync codes to localized strings through the application context,
 * so they need that context to be set up before they are read.
 */
package com.bridabex.goops.entity

import androidx.compose.runtime.mutableStateOf
import com.google.gson.JsonParser
import com.bridabex.goops.StringResources2
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.utilities.formatDateAndTime
import com.bridabex.goops.utilities.formatDateTimeMediumLocal
import java.util.Date

class EPCDataDisplay(
    val id: String,
    val productName: String?,
    val variantParentName: String?,
    val printDate: Long,
    val expiryDate: Long,
    val atmaSyncStatus: Int?,
    val syncStatus: Int? = 0,
    val reportId: String,
    val gtin: String,
    var commissionJson: String? = null
) {
    /**
     * Compose state, so toggling it recomposes any observer; records start expanded.
     */
    var isExpanded = mutableStateOf(true)
    /**
     * Starts empty; nothing in this class fills it.
     */
    var groupedData: ArrayList<EPCDataDisplayGrouped> = arrayListOf()

    /**
     * Builds the field map in two passes: sort the JSON keys by suffix, then relabel any base key
     * that has a display name.
     */
    fun displayCommissionFields(): HashMap<String, String> {
        val displayCommissionFields: HashMap<String, String> = hashMapOf()
        val dateFields: HashMap<String, String> = hashMapOf()
        val displayNames: HashMap<String, String> = hashMapOf()

        // Any exception, such as a null or non-object string or a value that is not a primitive,
        // is swallowed, and whatever was sorted before the failure is kept.
        try {
            val jsonObject = JsonParser.parseString(commissionJson).asJsonObject
            for (entry in jsonObject.entrySet()) {
                val keyName = entry.key
                // This is a substring test, and replace removes every occurrence of the suffix,
                // not just a trailing one.
                if (keyName.contains("_dateformatted")) {
                    dateFields[keyName.replace("_dateformatted", "")] = entry.value.asString
                } else if(keyName.contains("_displayName")) {
                    displayNames[keyName.replace("_displayName", "")] = entry.value.asString
                } else
                    displayCommissionFields[keyName] = entry.value.asString
            }

            // A formatted date replaces the raw value under the same base key, e.g.
            // {"exp":"123","exp_dateformatted":"formatted"} yields exp → formatted.
            for (entry in dateFields)
                displayCommissionFields[entry.key] = entry.value

        } catch (ex: Exception) {
        }

        val displayCommissionFieldsWithDisplayName: HashMap<String, String> = hashMapOf()
        for (entry in displayCommissionFields) {
            if (displayNames.containsKey(entry.key)) {
                // For example, {"lot":"A1","lot_displayName":"Lot"} yields the key "Lot (lot)"
                // with the value A1.
                displayCommissionFieldsWithDisplayName["${displayNames[entry.key]} (${entry.key})"] =
                    entry.value
            } else displayCommissionFieldsWithDisplayName[entry.key] = entry.value
        }
        return displayCommissionFieldsWithDisplayName
    }

    /**
     * Returns the same map as displayCommissionFields.
     */
    fun displayCommissionFieldsMobile(fromExport: Boolean = false) = displayCommissionFields()

    /**
     * Each line is a marker, the key and the value, with "*" as the marker for exports and "•"
     * otherwise; line order follows the unordered HashMap.
     */
    fun displayCommissionFieldsTablet(fromExport: Boolean = false) = displayCommissionFields()
        .entries
        .joinToString("\n") {
            (if (fromExport) "*" else "•") + it.key + ": ${it.value}"
        }

    val displayStatus: String
        get() {
            // The branch order sets precedence, so syncStatus 0 with atmaSyncStatus 2 shows as
            // queued, not failed. With both values null, no branch matches and the text is empty.
            return when {
                // Checked before atmaSyncStatus 5, so this pair shows as processing.
                syncStatus == 1 && atmaSyncStatus == null -> SubWayApplication.getAppContext()
                    .getString(StringResources2.epc_sync_status_processing)

                // Wins over a queued sync status of 0 or 2.
                atmaSyncStatus == 5 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.not_applicable)

                syncStatus == 0 ||
                        syncStatus == 2 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.epc_sync_status_queued)

                atmaSyncStatus == 0 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_added)

                atmaSyncStatus == 1 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_already_exists)

                atmaSyncStatus == 2 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_failed)

                atmaSyncStatus == 3 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_invalid_item)

                atmaSyncStatus == 4 -> SubWayApplication.getAppContext()
                    .getString(StringResources2.atma_sync_status_missing_master_data)

                else -> ""
            }
        }

    val printDateString: String
        get() {
            return formatDateAndTime(printDate)
        }

    val expiryDateString: String
        get() {
            return formatDateTimeMediumLocal(Date(expiryDate))
        }

    val itemName: String?
        get() {
            // An empty productName also falls back, so the result is null only when the fallback
            // is null.
            return if (!productName.isNullOrEmpty()) productName else variantParentName
        }
}
