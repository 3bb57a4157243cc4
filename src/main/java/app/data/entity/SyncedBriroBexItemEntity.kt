/*
 * Holds one stored row of daily per-item counts for a synced report and converts it into the
 * SyncedBriroBexItem model. Identity, report and production fields are fixed at construction. The
 * leftover, sales, disposal, carry-over, category and syncStatus fields are var, so they can be
 * changed on the instance before conversion. Conversion copies each value by name, so reassigning
 * an entity field afterwards does not change a model already built.
 */
package app.data.entity

import app.inventory.model.SyncedBriroBexItem
import java.util.Date

/**
 * eveningLeft and eveningLeftDate are nullable. itemCode, categoryKey, categoryName and
 * eveningLeftDate default to null, so a row can be built without them. menuKey, variantParentKey
 * and unitCurrency have no default and must be passed even when they are null.
 */
data class SyncedBriroBexItemEntity(

    val key: String,

    val tenantId: String,

    val storeNumber: String,

    val nomeStoreNumber: String,

    val briroBexReportKey: String,

    val itemKey: String,

    val menuKey: String?,

    val variantParentKey: String?,

    val unitPrice: Double,

    val unitCurrency: String?,

    val reportDate: Date,

    val itemName: String,

    val submittedAt: Date,

    val shelfLife: Int,

    val made: Int,

    val badLabels: Int,

    val carriedOverFromPreviousDay: Int,

    var eveningLeft: Int?,

    var morningLeft: Int,

    var packagesSold: Int,

    var salesAmount: Double,

    var throwAway: Int,

    var carryOver: Int,

    var itemCode: String? = null,

    var categoryKey: String? = null,

    var categoryName: String? = null,

    var eveningLeftDate: Date? = null,

    var syncStatus: Int,

    val createdDate: Date,

    val updatedDate: Date
) {

    fun toSyncedItemRecord(): SyncedBriroBexItem {
        // A null unitCurrency becomes "USD" in the model, so a record can show a currency its row
        // never stored.
        return SyncedBriroBexItem(
            key = key,
            tenantId = tenantId,
            storeNumber = storeNumber,
            nomeStoreNumber = nomeStoreNumber,
            briroBexReportKey = briroBexReportKey,
            itemKey = itemKey,
            menuKey = menuKey,
            variantParentKey = variantParentKey,
            unitPrice = unitPrice,
            unitCurrency = unitCurrency ?: "USD",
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

}
