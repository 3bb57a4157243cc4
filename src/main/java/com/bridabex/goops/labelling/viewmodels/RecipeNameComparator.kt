/*
 * Sorts recipe wrappers by their recipe's print name, ignoring case by lowercasing with the
 * default locale.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeWrapper
import java.util.Locale

internal class RecipeNameComparator : Comparator<RecipeWrapper> {
    override fun compare(first: RecipeWrapper, second: RecipeWrapper): Int {
        // A missing print name counts as an empty string and sorts ahead of any named recipe.
        val string1 = "${first.recipe.printName?.lowercase(Locale.getDefault()) ?: ""}"
        val string2 = "${second.recipe.printName?.lowercase(Locale.getDefault()) ?: ""}"
        return compareValues(string1, string2)
    }
}
