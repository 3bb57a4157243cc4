/*
 * Pairs a required recipeId with an assignedRecipeId, and both stay writable.
 */
package com.bridabex.goops.database.kiosk.result

class Hissho(recipeId: String, assignedRecipeId: String) {
    var recipeId: String
    var assignedRecipeId: String

    init {
        this.recipeId = recipeId
        this.assignedRecipeId = assignedRecipeId
    }
}
