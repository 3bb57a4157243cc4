/*
 * Selectable recipe entry wrapping a size association, whose name is always shown regardless of
 * language.
 */
package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc

class RecipeSizeResult(
    var size: NomeItemRecipeSizeAssoc,
) : RecipeItem() {}
