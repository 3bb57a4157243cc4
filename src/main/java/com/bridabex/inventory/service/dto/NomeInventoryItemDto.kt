/*
 * Converts a Gson-deserialized inventory item into NomeInventoryItem by resolving shelf life,
 * price and dates from their raw JSON forms. Unlike the schedule DTOs, a missing identifier yields
 * null instead of throwing, so callers must handle absent items. Malformed price or date strings
 * degrade to null or to the current time rather than failing the conversion.
 */
package com.bridabex.inventory.service.dto

import app.inventory.model.NomeInventoryItem
import com.google.gson.annotations.SerializedName
import com.bridabex.inventory.parseIsoDate
import java.util.Date

data class NomeInventoryItemDto(
    @SerializedName("itemId") private val itemId: String?,
    @SerializedName("menuId") private val menuId: String?,
    @SerializedName("variantParentId") private val variantParentId: String?,
    @SerializedName("subLocationKey") private val subLocationKey: String,
    @SerializedName("itemName") private val itemName: String?,
    @SerializedName("variantParentName") private val variantParentName: String?,
    @SerializedName("name") private val name: String?,
    @SerializedName("shelfLife") private val shelfLifeDays: Int?,
    @SerializedName("shelfLifeMinutes") private val shelfLife: Int?,
    @SerializedName("made") private val made: Int?,
    @SerializedName("badLabels") private val badLabels: Int?,
    @SerializedName("carriedOverFromPreviousDay") private val carriedOverFromPreviousDay: Int?,
    @SerializedName("price") private val price: String?,
    @SerializedName("currency") private val currency: String?,
    @SerializedName("quantity") private val quantity: Int?,
    @SerializedName("userBadLabels") private val userBadLabels: Int?,
    @SerializedName("itemCode") private var itemCode: String?,
    @SerializedName("categoryKey") private var categoryKey: String?,
    @SerializedName("categoryName") private var categoryName: String?,
    @SerializedName("eveningLeftDate") private var eveningLeftDate: String?,
    @SerializedName("dateCreated") private val dateCreated: String,
    @SerializedName("dateUpdated") private val dateUpdated: String,
) {
    // Returns null only when itemId is absent; every other field is either copied or resolved with
    // a fallback.
    fun toInventoryItem(): NomeInventoryItem? {
        val resolvedItemId = itemId ?: return null
        // Shelf life in minutes; falls back to the day count converted to minutes
        val resolvedShelfLifeMinutes = shelfLife ?: ((shelfLifeDays ?: 0) * 24 * 60)
        val resolvedPrice = price?.toDoubleOrNull()
        // Only a present string is parsed; a string that parseIsoDate cannot read also ends up as
        // null.
        val resolvedEveningLeftDate = eveningLeftDate?.let(::parseIsoDate)
        // When a creation or update date cannot be parsed, it falls back to the moment of
        // conversion, so these two dates are never null.
        val resolvedDateCreated = parseIsoDate(dateCreated) ?: Date()
        val resolvedDateUpdated = parseIsoDate(dateUpdated) ?: Date()

        // The JSON quantity is stored as count, and the resolved values replace their raw
        // counterparts.
        return NomeInventoryItem(
            itemId = resolvedItemId,
            menuId = menuId,
            variantParentId = variantParentId,
            subLocationKey = subLocationKey,
            itemName = itemName,
            variantParentName = variantParentName,
            name = name,
            shelfLife = resolvedShelfLifeMinutes,
            made = made,
            carriedOverFromPreviousDay = carriedOverFromPreviousDay,
            badLabels = badLabels,
            price = resolvedPrice,
            currency = currency,
            count = quantity,
            userBadLabels = userBadLabels,
            dateCreated = resolvedDateCreated,
            dateUpdated = resolvedDateUpdated,
            itemCode = itemCode,
            categoryKey = categoryKey,
            categoryName = categoryName,
            eveningLeftDate = resolvedEveningLeftDate,
        )
    }
}
