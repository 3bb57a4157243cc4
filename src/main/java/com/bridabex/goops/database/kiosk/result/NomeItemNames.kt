/*
 * Mutable name bundle keyed by an immutable variant parent id, every other field optional.
 */
package com.bridabex.goops.database.kiosk.result

data class NomeItemNames(
    val variantParentId: String,
    var primaryName: String? = null,
    var secondaryName: String? = null,
    var recipeName: String? = null,
    var isIngredient: Boolean? = null,
    var secRecipeName: String? = null
)
