/*
 * Orders store configurations by location name, using compareValues, so null names sort first.
 */
package com.bridabex.inventory.viewmodel

import app.inventory.model.StoreConfig

class ProductionItemComparator : Comparator<StoreConfig> {
    override fun compare(first: StoreConfig, second: StoreConfig): Int = compareValues(first.locationName, second.locationName)
}
