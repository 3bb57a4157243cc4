/*
 * Pairs a selectable recipe entry with an optional display order and selection id, and picks the
 * name to show for it. getDisplayName checks the runtime subtype of recipeItem and reads a primary
 * or secondary name from the wrapped object. The secondary name is used only when primaryLanguage
 * is false and that name is non-null and non-empty. Otherwise the primary name is returned, and an
 * empty string when none is found.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeIngredient
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeRecipe

/** Class that holds the reference to DB object */
data class RecipeModel(
    var recipeItem: RecipeItem? = null,
    var displayOrder: Int?,
    var selectionId: String? = null,
) {
  /**
   * recipeItem is a mutable property, so Kotlin cannot smart-cast it and each branch casts
   * explicitly; a null or unlisted subtype reaches else and yields an empty string.
   */
  fun getDisplayName(primaryLanguage: Boolean): String {
    var name = ""
    var secName: String? = null
    when (recipeItem) {
      is ItemResult -> {
        // For items, a null or empty secondary name falls back to displayName, and with neither
        // present the result is empty.
        if (!primaryLanguage) {
          secName = (recipeItem as ItemResult).item?.secDisplayName
          if (secName != null && secName.isNotEmpty()) {
            name = (recipeItem as ItemResult).item?.secDisplayName?: ""
          } else {
            name = (recipeItem as ItemResult).item?.displayName ?: ""
          }
        } else {
          name = (recipeItem as ItemResult).item?.displayName ?: ""
        }
      }
      is ItemRecipeResult -> {
        // A name assigned on the result wins over the recipe's own, so the recipe's displayName is
        // used only when itemAssignedDisplayName is null.
        name = (recipeItem as ItemRecipeResult).itemAssignedDisplayName?: (recipeItem as ItemRecipeResult).recipe?.displayName ?: ""
        secName = (recipeItem as ItemRecipeResult).itemAssignedSecDisplayName?: (recipeItem as ItemRecipeResult).recipe?.secDisplayName
        // An empty secondary string does not replace the primary name.
        if (!primaryLanguage && secName != null && secName.isNotEmpty()) name = secName
      }
      is RecipeRecipeResult -> {
        name = (recipeItem as RecipeRecipeResult).recipeDisplayName?: (recipeItem as RecipeRecipeResult).recipe?.displayName ?: ""
        secName = (recipeItem as RecipeRecipeResult).recipeSecDisplayName?: (recipeItem as RecipeRecipeResult).recipe?.secDisplayName
        if (!primaryLanguage && secName != null && secName.isNotEmpty()) name = secName
      }
      is RecipeIngredientResult -> {
        name = (recipeItem as RecipeIngredientResult).ingredientDisplayName?: (recipeItem as RecipeIngredientResult).ingredient?.displayName ?: ""
        secName = (recipeItem as RecipeIngredientResult).ingredientSecDisplayName?: (recipeItem as RecipeIngredientResult).ingredient?.secDisplayName
        if (!primaryLanguage && secName != null && secName.isNotEmpty()) name = secName
      }
      is RecipeSizeResult -> name = (recipeItem as RecipeSizeResult).size.name ?: ""
      is ScaleContainerResult -> {
        if (!primaryLanguage) {
          secName = (recipeItem as ScaleContainerResult).scaleContainer.secName
          if (secName != null && secName.isNotEmpty()) {
            name = (recipeItem as ScaleContainerResult).scaleContainer.secName ?: ""
          } else {
            name = (recipeItem as ScaleContainerResult).scaleContainer.name ?: ""
          }
        } else {
          name = (recipeItem as ScaleContainerResult).scaleContainer.name ?: ""
        }
      }
      is NomeExtraResult -> {
        if (!primaryLanguage) {
          secName = (recipeItem as NomeExtraResult).extra.secDisplayName
          if (secName != null && secName.isNotEmpty()) {
            name = (recipeItem as NomeExtraResult).extra.secDisplayName ?: ""
          } else {
            name = (recipeItem as NomeExtraResult).extra.displayName ?: ""
          }
        } else {
          name = (recipeItem as NomeExtraResult).extra.displayName ?: ""
        }
      }
      else -> {}
    }
    return name
  }

}
