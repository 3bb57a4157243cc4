/*
 * Holds one stored item row with counts, price, currency and category fields, and converts it into
 * a NomeInventoryItem through toDto. Only key, inventoryKey, itemId, subLocationKey and the two
 * dates are non-null.
 */
package app.data.entity

import app.inventory.model.NomeInventoryItem
import java.util.Date

data class NomeInventoryItemEntity(
    val key: String,
    val inventoryKey: String,
    val itemId: String,
    val menuId: String?,
    val variantParentId: String?,
    val subLocationKey: String,
    val itemName: String?,
    val variantParentName: String?,
    val name: String?,
    val shelfLife: Int?,
    val made: Int?,
    val carriedOverFromPreviousDay: Int?,
    val badLabels: Int?,
    val price: Double?,
    val currency: String?,
    val count: Int?,
    val userBadLabels: Int?,
    var itemCode: String?,
    var categoryKey: String?,
    var categoryName: String?,
    var eveningLeftDate: Date?,
    val dateCreated: Date,
    val dateUpdated: Date
) {
    fun toDto(): NomeInventoryItem {
        // Arguments are positional, so their order must match the NomeInventoryItem constructor;
        // here dateCreated and dateUpdated come before itemCode, categoryKey, categoryName and
        // eveningLeftDate, unlike the field order.
        return NomeInventoryItem(
            key,
            itemId, menuId, variantParentId, subLocationKey,
            itemName, variantParentName, name, shelfLife, made,
            carriedOverFromPreviousDay, badLabels, price, currency, count,
            userBadLabels, dateCreated, dateUpdated, itemCode, categoryKey, categoryName, eveningLeftDate
        )
    }
}
