package com.bridabex.goops.utilities

import com.bridabex.goops.database.kiosk.result.NomeExtraResult
import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode

/**
 * Whether the user may take this item off again: it is not a required extra, and its node asks
 * for no minimum selection.
 */
fun isOptionalRecipeItem(item: RecipeItem, node: RecipeNode?): Boolean =
    (item as? NomeExtraResult)?.isRequired != true && (node?.parentRecipe?.minSelection ?: 0) == 0
