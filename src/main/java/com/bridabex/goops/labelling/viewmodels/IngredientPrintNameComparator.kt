/*
 * Sorts recipe ingredient results alphabetically by their ingredient's print name, ignoring case
 * by lowercasing with the default locale.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult
import java.util.Locale

internal class IngredientPrintNameComparator : Comparator<RecipeIngredientResult> {
    override fun compare(first: RecipeIngredientResult, second: RecipeIngredientResult): Int {
        // A missing ingredient or print name becomes an empty string, so such rows sort ahead of
        // any non-empty name.
        val string1 = "${first.ingredient?.printName?.lowercase(Locale.getDefault()) ?: ""}"
        val string2 = "${second.ingredient?.printName?.lowercase(Locale.getDefault()) ?: ""}"
        return compareValues(string1, string2)
    }
}
