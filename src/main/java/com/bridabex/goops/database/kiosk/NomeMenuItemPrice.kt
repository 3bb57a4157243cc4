package com.bridabex.goops.database.kiosk

/**
 * Represents the price of a menu item within a tenant's menu.
 */
data class NomeMenuItemPrice(
    var id: String,
    /** Menu identifier */
    var menuId: String,

    /** Item identifier */
    var itemId: String,

    /** Item price */
    var price: Float? = null,

    /** Tenant identifier */
    var tenantId: String? = null,

    /** Display name of the item */
    var name: String? = null,

    /** Secondary display name */
    var secName: String? = null,

    /** Barcode for the menu item */
    var barcode: String? = null,

    /** Display order within the menu */
    var displayOrder: Int? = 0,

    /** Currency identifier */
    var currencyId: String
) : BaseEntity()
