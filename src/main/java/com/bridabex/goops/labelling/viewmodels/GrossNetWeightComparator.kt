/*
 * Orders ingredient-allergen rows by gross net weight, heaviest first, because the second argument
 * is passed to compareValues before the first.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.IngredientsAllergensWithFactor

internal class GrossNetWeightComparator : Comparator<IngredientsAllergensWithFactor> {
    override fun compare(first: IngredientsAllergensWithFactor, second: IngredientsAllergensWithFactor): Int =
        compareValues(second.grossNetWeight, first.grossNetWeight)
}
