/*
 * Stores the given recipe-to-ingredient associations through the manager's
 * recipeIngredientAssocDao with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeRecipeIngredientAssoc

fun KioskDataManager.insertRecipeIngredientAssocs(recipeIngredientArrayAssoc: ArrayList<NomeRecipeIngredientAssoc>) {
    this.recipeIngredientAssocDao.insertAll(recipeIngredientArrayAssoc)
}
