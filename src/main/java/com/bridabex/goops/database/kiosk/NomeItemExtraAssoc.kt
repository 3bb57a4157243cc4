/*
 * Mutable link from an extra to an item; order is null unless given.
 */
package com.bridabex.goops.database.kiosk

data class NomeItemExtraAssoc(
    var extraId: String,
    var itemId: String,
    var variantParentId: String,
    var order: Int? = null,
    var isRequired: Boolean? = false,
    var isRemoved: Boolean = false,
    )
