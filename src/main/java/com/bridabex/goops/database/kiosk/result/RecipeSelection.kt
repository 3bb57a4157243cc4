/*
 * Holds a nullable parent recipe, its RecipeModel list and a nullable rollUUId.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeRecipe
import java.util.UUID

class RecipeSelection(
    var parentRecipe: NomeRecipe?,
    var items: List<RecipeModel>?,
    val rollUUId: UUID?
)
