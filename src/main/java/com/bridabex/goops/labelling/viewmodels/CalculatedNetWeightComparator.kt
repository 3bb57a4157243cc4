/*
 * Orders recipe ingredient results by calculated net weight, heaviest first, because the second
 * argument is passed to compareValues before the first.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeIngredientResult

internal class CalculatedNetWeightComparator : Comparator<RecipeIngredientResult> {
    override fun compare(first: RecipeIngredientResult, second: RecipeIngredientResult): Int =
        compareValues(second.calculatedNetWeightValue, first.calculatedNetWeightValue)
}
