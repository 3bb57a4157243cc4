/*
 * Sorts nutritional fact items by item name in its natural ascending order, without any case
 * folding.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.NutritionalFactItem

internal class ItemNameComparator : Comparator<NutritionalFactItem> {
    override fun compare(first: NutritionalFactItem, second: NutritionalFactItem): Int =
        compareValues(first.itemName, second.itemName)
}
