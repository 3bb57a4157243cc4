package com.bridabex.goops.entity.PreppingProductsConfiguration

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.utilities.TimeSpan

/** One shelf-life time of a product (such as "Prepped"), with its current and greatest value. */
data class ListItem(
    val itemName: String,
    var itemValue: TimeSpan,
    val itemMaxValue: TimeSpan,
)

/** A product with the list of its shelf-life times. */
data class NestedListItem(
    val preppingItemData: PreppingItemData,
    val items: ArrayList<ListItem>,
)
