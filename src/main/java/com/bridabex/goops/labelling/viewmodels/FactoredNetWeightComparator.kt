/*
 * Sorts nutritional fact items by net weight multiplied by factor, largest product first; a
 * missing weight counts as 0 and a missing factor as 1.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.NutritionalFactItem

internal class FactoredNetWeightComparator : Comparator<NutritionalFactItem> {
    /**
     * Arguments are swapped for descending order: weight 200 with factor 0.5 gives 100 and sorts
     * after weight 150 with no factor, which gives 150.
     */
    override fun compare(first: NutritionalFactItem, second: NutritionalFactItem): Int = compareValues(
        (second.netWeight ?: 0.0F) * (second.factor ?: 1.0F),
        (first.netWeight ?: 0.0F) * (first.factor ?: 1.0F),
    )
}
