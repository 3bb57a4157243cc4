/*
 * Holds one recipe as assigned to an item, with its item-specific names, order, size factor and
 * scale values. It also defines an extension that orders recipe nodes by calculatedOrder and
 * breaks ties by parent display name.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeRecipe

class ItemRecipeResult(
    var recipe: NomeRecipe? = null,
    var itemAssignedRecipeId: String? = null,
    var itemAssignedDisplayName: String? = null,
    var itemAssignedSecDisplayName: String? = null,
    var itemAssignedPrintName: String? = null,
    var itemAssignedSecPrintName: String? = null,
    var recipeDisplayOrder: Int? = null,
    var sizeFactor: Float? = null,
    var scaleValues: ScaleValues? = null
) : RecipeItem()

/**
 * primaryLanguage picks displayName when true and secDisplayName when false.
 */
fun MutableList<RecipeNode>.sortByNameAndOrder(primaryLanguage: Boolean) {
    if (size > 1) {
        sortWith { a, b ->
            compareValues(
                if (primaryLanguage) a.parentRecipe?.displayName else a.parentRecipe?.secDisplayName,
                if (primaryLanguage) b.parentRecipe?.displayName else b.parentRecipe?.secDisplayName
            )
        }
    }
    /**
     * sortWith is stable, so this second pass keeps the name order among equal calculatedOrder
     * values. Nodes C(2), B(1), A(1) end as A, B, C, and compareValues puts null orders first.
     */
    if (size > 1) {
        sortWith { a, b -> compareValues(a.calculatedOrder, b.calculatedOrder) }
    }
}
