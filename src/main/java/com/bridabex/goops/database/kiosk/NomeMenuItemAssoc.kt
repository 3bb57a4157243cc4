/*
 * Holds one item's placement on a menu: its price, layout position, size, barcode and weight, plus
 * a removed flag.
 */
package com.bridabex.goops.database.kiosk

import com.google.gson.annotations.SerializedName

/**
 * Gson maps unitPrice to the JSON key priceCurrency, positionSecondary to position_secondary and
 * sizeId to itemAssignedRecipeSizeKey.
 */
data class NomeMenuItemAssoc(
    var id: String,
    var itemId: String,
    var variantParentId: String,
    var menuId: String,
    var price: Float? = null,
    @SerializedName("priceCurrency")
    var unitPrice: String? = null,
    var section: Int? = null,
    var position: Int? = null,
    @SerializedName("position_secondary")
    var positionSecondary: Int? = null,
    @SerializedName("itemAssignedRecipeSizeKey")
    var sizeId: String? = null,
    var barcode: String? = null,
    var weight: Double? = null,
    var uoM: String? = null,
    var isRemoved: Boolean = false
)
