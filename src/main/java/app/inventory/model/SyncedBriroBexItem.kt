/*
 * Records one synced item's daily counts for a report, such as made, left, sold, thrown away and
 * carried over, and maps it to a storage entity or a transfer object. toRecord copies every field,
 * including sync status and timestamps. toDto sends only the reporting fields, with ISO date
 * strings. compositeKey is computed once at construction from val fields only, so later changes to
 * the var counts leave it unchanged.
 */
package app.inventory.model

import app.data.entity.SyncedBriroBexItemEntity
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.dto.SyncedBriroBexItemDto
import java.util.Date
import java.util.UUID

/**
 * Equality and copy cover the constructor fields only, not compositeKey. Because key defaults to a
 * fresh UUID, two items built with the same data but separately generated keys are not equal,
 * while copy keeps the existing key unless a new one is passed.
 */
data class SyncedBriroBexItem(
    val key: String = UUID.randomUUID().toString(),
    val tenantId: String,
    val storeNumber: String,
    val nomeStoreNumber: String,
    val briroBexReportKey: String,
    val itemKey: String,
    val menuKey: String?,
    val variantParentKey: String?,
    val unitPrice: Double,
    val unitCurrency: String,
    val reportDate: Date,
    val itemName: String,
    val submittedAt: Date,
    val shelfLife: Int,
    val made: Int,
    val badLabels: Int,
    val carriedOverFromPreviousDay: Int,
    var eveningLeft: Int?,
    val morningLeft: Int,
    var packagesSold: Int,
    var salesAmount: Double,
    var throwAway: Int,
    var carryOver: Int,
    var itemCode: String?,
    var categoryKey: String?,
    var categoryName: String?,
    var eveningLeftDate: Date?,
    var syncStatus: Int,
    val createdDate: Date,
    var updatedDate: Date
) {
    /**
     * Null keys become empty and the price is rounded to whole cents. For example, item "A", no
     * menu, variant "V" and price 2.5 give "A--V-250". 2.504 and 2.50 both give 250, so prices
     * that differ below a cent share a key.
     */
    val compositeKey = itemKey + "-" + (menuKey ?: "") + "-" + (variantParentKey ?: "") + "-" + Math.round(unitPrice * 100)

    /**
     * Copies every constructor field one to one, keeping nullable fields null and dates as Date
     * values. The entity therefore keeps the key, tenant, report key, sync status and created and
     * updated dates that the transfer object drops.
     */
    fun toRecord(): SyncedBriroBexItemEntity {
        return SyncedBriroBexItemEntity(
            key = key,
            tenantId = tenantId,
            storeNumber = storeNumber,
            nomeStoreNumber = nomeStoreNumber,
            briroBexReportKey = briroBexReportKey,
            itemKey = itemKey,
            menuKey = menuKey,
            variantParentKey = variantParentKey,
            unitPrice = unitPrice,
            unitCurrency = unitCurrency,
            reportDate = reportDate,
            itemName = itemName,
            submittedAt = submittedAt,
            shelfLife = shelfLife,
            made = made,
            badLabels = badLabels,
            carriedOverFromPreviousDay = carriedOverFromPreviousDay,
            eveningLeft = eveningLeft,
            morningLeft = morningLeft,
            packagesSold = packagesSold,
            salesAmount = salesAmount,
            throwAway = throwAway,
            carryOver = carryOver,
            itemCode = itemCode,
            categoryKey = categoryKey,
            categoryName = categoryName,
            eveningLeftDate = eveningLeftDate,
            syncStatus = syncStatus,
            createdDate = createdDate,
            updatedDate = updatedDate
        )
    }

    /**
     * Null menuKey and variantParentKey are sent as empty strings, but a
     * null eveningLeftDate stays null. key, tenantId, report key, syncStatus and created or
     * updated dates are not sent.
     */
    fun toDto(): SyncedBriroBexItemDto {
        // eveningLeft may be null and is passed through as it is, unlike the blanked menu and
        // variant keys. reportDate and submittedAt cannot be null, so they are always formatted.
        return SyncedBriroBexItemDto(
            storeNumber = storeNumber,
            nomeStoreNumber = nomeStoreNumber,
            itemKey = itemKey,
            menuKey = menuKey ?: "",
            variantParentKey = variantParentKey ?: "",
            unitPrice = unitPrice,
            unitCurrency = unitCurrency,
            reportDate = reportDate.formatIsoDate(),
            itemName = itemName,
            submittedAt = submittedAt.formatIsoDate(),
            shelfLife = shelfLife,
            made = made,
            badLabels = badLabels,
            carriedOverFromPreviousDay = carriedOverFromPreviousDay,
            eveningLeft = eveningLeft,
            morningLeft = morningLeft,
            packagesSold = packagesSold,
            salesAmount = salesAmount,
            throwAway = throwAway,
            carryOver = carryOver,
            itemCode = itemCode,
            categoryKey = categoryKey,
            categoryName = categoryName,
            eveningLeftDate = eveningLeftDate?.formatIsoDate()
        )
    }
}
