package com.bridabex.inventory.viewmodel

import app.inventory.model.StoreConfig

/**
 * compareValues puts a null locationName before any non-null name.
 */
class ProductionItemComparator : Comparator<StoreConfig> {
    override fun compare(p0: StoreConfig, p1: StoreConfig): Int = compareValues(p0.locationName, p1.locationName)
}
