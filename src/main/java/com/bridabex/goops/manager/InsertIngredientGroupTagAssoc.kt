/*
 * Passes the whole list of ingredient group tag associations to its DAO's insertAll in one
 * suspending call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeIngredientGroupTagAssoc

suspend fun KioskDataManager.insertIngredientGroupTagAssoc(ingredientGroupTagAssoc: ArrayList<NomeIngredientGroupTagAssoc>) {
        // Insert Ingredient Group Tag Assoc
        ingredientGroupTagAssocDao().insertAll(ingredientGroupTagAssoc)
    }
