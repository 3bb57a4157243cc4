/*
 * Sorts ingredient-allergen rows alphabetically by their allergen text after lowercasing it with
 * the root locale and passing it through Utilities.fromHtml.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.IngredientsAllergensWithFactor
import com.bridabex.goops.utilities.Utilities
import java.util.Locale

internal class IngredientsAllergensComparatorAlt : Comparator<IngredientsAllergensWithFactor> {
    override fun compare(first: IngredientsAllergensWithFactor, second: IngredientsAllergensWithFactor): Int {
        // Lowercasing runs before fromHtml, so it also applies to any markup; a null field becomes
        // an empty string and sorts ahead of any non-empty text.
        val string1 = Utilities.fromHtml("${first.ingredientsAllergens?.lowercase(Locale.ROOT) ?: ""}").toString()
        val string2 = Utilities.fromHtml("${second.ingredientsAllergens?.lowercase(Locale.ROOT) ?: ""}").toString()

        return compareValues(string1, string2)
    }
}
