/*
 * Sorts recipe models by display order, lowest value first.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeModel

internal class RecipeDisplayOrderComparator : Comparator<RecipeModel> {
    override fun compare(first: RecipeModel, second: RecipeModel): Int =
        compareValues(first.displayOrder, second.displayOrder)
}
