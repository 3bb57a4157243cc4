/*
 * Pairs one ingredient id with one group tag id, and both are required.
 */
package com.bridabex.goops.database.kiosk

data class NomeIngredientGroupTagAssoc(
    var ingredientId: String,
    var groupTagId: String,
) : BaseEntity()
