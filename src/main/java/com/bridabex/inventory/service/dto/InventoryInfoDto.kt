package com.bridabex.inventory.service.dto

import com.google.gson.annotations.SerializedName
import com.bridabex.inventory.parseIsoDate
import app.inventory.model.Inventory
import model.ItemKind
import model.SourceType
import model.StockMovement

/**
 * Inventory header payload.
 */
data class InventoryInfoDto(
    @SerializedName("storeNumber") val storeNumber: String,
    @SerializedName("inventoryType") val inventoryType: String,
    @SerializedName("key") val key: String,
    @SerializedName("deviceName") val deviceName: String,
    @SerializedName("itemCount") val itemCount: Int,
    @SerializedName("productType") val productType: String?,
    @SerializedName("feature") val feature: String?,
    @SerializedName("platformAndBuild") val platformAndBuild: String,
    @SerializedName("platform") val platform: String,
    @SerializedName("appBuild") val appBuild: String,
    @SerializedName("appVersion") val appVersion: String,
    @SerializedName("suffix") val suffix: String,
    @SerializedName("type") val type: Int,
    @SerializedName("templateKey") val templateKey: String?,
    @SerializedName("templateName") val templateName: String?,
    @SerializedName("isPOSConfigured") val isPOSConfigured: Boolean,
    @SerializedName("templateRepetitionType") val templateRepetitionType: Int,
    @SerializedName("timeZone") val timeZone: String,
    @SerializedName("uploadDate") val uploadDate: String?,
    @SerializedName("deadlineDate") val deadlineDate: String,
    @SerializedName("creationDate") val creationDate: String,
    @SerializedName("modificationDate") val modificationDate: String,
    @SerializedName("cutoffDate") val cutoffDate: String,
    @SerializedName("effectiveDate") val effectiveDate: String?,
    @SerializedName("hasServerConflict") val hasServerConflict: Boolean,
    @SerializedName("origin") val origin: String,
    @SerializedName("invoiceNumber") val invoiceNumber: String?,
    @SerializedName("transferToDistId") val transferToDistId: Int?,
    @SerializedName("transferToStoreNumber") val transferToStoreNumber: String,
    @SerializedName("recipientName") val recipientName: String,
    @SerializedName("receivingUsersName") val receivingUsersName: String,
    @SerializedName("fileURL") val fileURL: String,
    @SerializedName("inventoryDetailedFile") val inventoryDetailedFile: String?,
    @SerializedName("inventorySummarizedFile") val inventorySummarizedFile: String?
) {
    /** Returns null when deadlineDate cannot be parsed. */
    fun toInventory(tenantId: String, inventoryDetailsDto: InventoryDetailsDto): Inventory? {
        // deadlineDate is the only field whose parse failure rejects the whole record, so this
        // check runs before any nested items or statuses are converted.
        val deadline = parseIsoDate(deadlineDate) ?: return null
        // cutoffDate is parsed from its own field and falls back to deadline when it cannot be
        // parsed.
        val due = parseIsoDate(cutoffDate) ?: deadline
        // Unlike deadlineDate, uploadDate, effectiveDate and the first location status's
        // reportDate only leave their own field null when they fail to parse. A null nomeItems or
        // locationStatuses list becomes an empty mutable list, and entries whose conversion
        // returns null are dropped. reportDate uses only the first raw status, even if
        // that entry is later dropped. A missing feature falls back to "inventory".
        return Inventory(
            key = key,
            tenantId = tenantId,
            storeNumber = storeNumber,
            type = StockMovement.fromCode(type),
            origin = SourceType.fromValue(origin),
            deadlineDate = deadline,
            uploadReminderDate = parseIsoDate(uploadDate),
            cutoffDate = due,
            productType = ItemKind.fromKey(productType),
            feature = feature ?: "inventory",
            reportDate = inventoryDetailsDto.locationStatuses?.firstOrNull()?.reportDate?.let { parseIsoDate(it) },
            inventoryItems = inventoryDetailsDto.nomeItems
                ?.mapNotNull { it.toInventoryItem() }
                ?.toMutableList()
                ?: mutableListOf(),
            locationStatuses = inventoryDetailsDto.locationStatuses
                ?.mapNotNull { it.toStatusReport() }
                ?.toMutableList()
                ?: mutableListOf(),
            transferToDistId = transferToDistId,
            transferToStoreNumber = transferToStoreNumber,
            recipientName = recipientName,
            fixedEffectiveDate = parseIsoDate(effectiveDate)
        )
    }
}
