package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeRecipe

fun MutableList<RecipeNode>.sortByNameAndOrder(primaryLanguage: Boolean) {
    if (size > 1) {
        sortWith { a, b ->
            compareValues(
                if (primaryLanguage) a.parentRecipe?.displayName else a.parentRecipe?.secDisplayName,
                if (primaryLanguage) b.parentRecipe?.displayName else b.parentRecipe?.secDisplayName
            )
        }
    }
    // This sort is stable, so equal calculatedOrder keeps name order. Null names sort first.
    if (size > 1) {
        sortWith { a, b -> compareValues(a.calculatedOrder, b.calculatedOrder) }
    }
}
