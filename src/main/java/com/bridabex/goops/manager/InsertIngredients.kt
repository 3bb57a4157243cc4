/*
 * Stores the given ingredients through the manager's ingredient DAO with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeIngredient

fun KioskDataManager.insertIngredients(ingredientsArray: ArrayList<NomeIngredient>) {
    this.ingredientDao.insertAll(ingredientsArray)
}
