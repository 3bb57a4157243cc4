package com.bridabex.goops.database.kiosk.result

import com.bridabex.goops.database.kiosk.NomeExtra

/**
 * Single entity model
 */
data class NomeExtraResult(
    var extra: NomeExtra,
    var isRequired: Boolean? = false
) : RecipeItem()
