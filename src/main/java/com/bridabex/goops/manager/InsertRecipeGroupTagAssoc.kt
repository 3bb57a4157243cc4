/*
 * Writes recipe group tag associations to their DAO with a single suspending insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.NomeRecipeGroupTagAssoc

suspend fun KioskDataManager.insertRecipeGroupTagAssoc(recipeGroupTagAssoc: ArrayList<NomeRecipeGroupTagAssoc>) {
        // Insert Recipe Group Tag Assoc
        recipeGroupTagAssocDao().insertAll(recipeGroupTagAssoc)
    }
