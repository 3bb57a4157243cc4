package app.inventory.model

import app.data.entity.NomeInventoryItemEntity
import com.bridabex.inventory.formatIsoDate
import com.bridabex.inventory.service.dto.NomeInventoryItemDto
import java.util.Date
import java.util.UUID

/**
 * itemSignature is computed once at construction, so setting menuId later does not change it. A
 * null menuId matches an empty one, and a null price counts as 0. Example: itemId "A", no menuId,
 * variantParentId "V" and price 2.5 give "A--V-250". The price is rounded to whole cents, so 19.99
 * gives 1999.
 */
data class NomeInventoryItem(
    private val key: String = UUID.randomUUID().toString(),
    val itemId: String,
    var menuId: String? = null,
    val variantParentId: String?,
    val subLocationKey: String,
    val itemName: String? = null,
    val variantParentName: String? = null,
    val name: String? = null,
    val shelfLife: Int? = null,
    var made: Int? = null,
    var carriedOverFromPreviousDay: Int? = null,
    var badLabels: Int? = null,
    val price: Double? = null,
    val currency: String? = null,
    var count: Int? = null,
    var userBadLabels: Int? = null,
    val dateCreated: Date,
    var dateUpdated: Date,
    var itemCode: String? = null,
    var categoryKey: String? = null,
    var categoryName: String? = null,
    var eveningLeftDate: Date? = null,
    // Built once from the ids and the price in hundredths, unless the caller passes it.
    val itemSignature: String = "${itemId}-${menuId ?: ""}-${variantParentId ?: ""}-${Math.round((price ?: 0.0) * 100).toInt()}"
) {

    /**
     * Copies every field, including the private key, so the record keeps this item's identity.
     */
    fun toRecord(inventoryKey: String): NomeInventoryItemEntity {
        return NomeInventoryItemEntity(
            key = this.key,
            inventoryKey = inventoryKey,
            itemId = this.itemId,
            menuId = this.menuId,
            variantParentId = this.variantParentId,
            subLocationKey = this.subLocationKey,
            itemName = this.itemName,
            variantParentName = this.variantParentName,
            name = this.name,
            shelfLife = this.shelfLife,
            made = this.made,
            carriedOverFromPreviousDay = this.carriedOverFromPreviousDay,
            badLabels = this.badLabels,
            price = this.price,
            currency = this.currency,
            userBadLabels = this.userBadLabels,
            count = this.count,
            categoryKey = this.categoryKey,
            categoryName = this.categoryName,
            dateCreated = this.dateCreated,
            dateUpdated = this.dateUpdated,
            itemCode = this.itemCode,
            eveningLeftDate = this.eveningLeftDate
        )
    }

    /**
     * The DTO has no key. shelfLifeDays is sent as 0 when shelfLife is null, while shelfLife keeps
     * the null. price becomes Double.toString text, such as "2.5".
     */
    fun toDto(): NomeInventoryItemDto {
        return NomeInventoryItemDto(
            itemId = this.itemId,
            menuId = this.menuId,
            variantParentId = this.variantParentId,
            subLocationKey = this.subLocationKey,
            itemName = this.itemName,
            variantParentName = this.variantParentName,
            name = this.name,
            shelfLifeDays = this.shelfLife ?: 0,
            shelfLife = this.shelfLife,
            made = this.made,
            badLabels = this.badLabels,
            carriedOverFromPreviousDay = this.carriedOverFromPreviousDay,
            price = this.price?.toString(),
            currency = this.currency,
            userBadLabels = this.userBadLabels,
            quantity = this.count,
            categoryKey = this.categoryKey,
            categoryName = this.categoryName,
            dateCreated = formatIsoDate(this.dateCreated),
            dateUpdated = formatIsoDate(this.dateUpdated),
            itemCode = this.itemCode,
            eveningLeftDate = this.eveningLeftDate?.let { formatIsoDate(it) }
        )
    }
}
