/*
 * Stores the given recipe-to-recipe associations through the manager's recipeRecipeAssocDao with
 * one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeRecipeRecipeAssoc

fun KioskDataManager.insertRecipeRecipeAssocs(recipeRecipeAssocArray: ArrayList<NomeRecipeRecipeAssoc>) {
    this.recipeRecipeAssocDao.insertAll(recipeRecipeAssocArray)
}
