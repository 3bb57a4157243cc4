package app.compose.components

import com.bridabex.goops.database.kiosk.result.RecipeItem
import com.bridabex.goops.database.kiosk.result.RecipeNode
import com.bridabex.goops.database.kiosk.result.RecipeRoll

/**
 * Told when a recipe item of a roll's node is tapped or long-pressed on the recipe screens.
 */
interface RecipeRollListener {
    fun onRecipeItemSelected(recipeRoll: RecipeRoll?, recipeNode: RecipeNode, recipeItem: RecipeItem)

    fun onRecipeItemLongClicked(recipeRoll: RecipeRoll?, recipeNode: RecipeNode, recipeItem: RecipeItem)
}
