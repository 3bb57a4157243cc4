/*
 * Loads recipe counts for one chunk of item ids from the dialog's database, as read when the
 * loader is invoked.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.result.ItemRecipeCount
import kotlin.collections.emptyList

internal class RecipeCountLoader(private val dialog: BatchPrintingManagerDialog) : (List<String>) -> List<ItemRecipeCount> {
    override fun invoke(chunkedIds: List<String>): List<ItemRecipeCount> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        val itemRecipeCounts = appDatabase?.nomeItemRecipeAssocDao()?.getItemRecipeCounts(chunkedIds)
        // If the database is null, the chunk contributes no counts, because the result falls back
        // to an empty list.
        return itemRecipeCounts ?: emptyList()
    }
}
