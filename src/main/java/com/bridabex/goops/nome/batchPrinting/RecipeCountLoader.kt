package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import kotlin.collections.emptyList

internal class RecipeCountLoader(private val dialog: BatchPrintingManagerDialog) : (List<Any?>) -> List<Any?> {
    override fun invoke(chunkedIds: List<Any?>): List<Any?> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        val itemRecipeCounts = appDatabase?.nomeItemRecipeAssocDao()?.getItemRecipeCounts(chunkedIds)
        // A null database or a null DAO result returns an empty list.
        return itemRecipeCounts ?: emptyList()
    }
}
