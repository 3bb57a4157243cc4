/*
 * Loads item-recipe-size associations by id for one chunk of item ids, reading the dialog's
 * database each time it is invoked.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import kotlin.collections.emptyList

internal class RecipeSizeAssocLoader(private val dialog: BatchPrintingManagerDialog) : (List<String>) -> List<NomeItemRecipeSizeAssoc> {
    override fun invoke(chunkedIds: List<String>): List<NomeItemRecipeSizeAssoc> {
        val appDatabase: AppDatabase?
        appDatabase = dialog.appDatabase

        // This uses the by-ids query, not the sizes query used by SizesLoader, even though both
        // return the same type.
        val itemRecipeSizeAssocsByIds = appDatabase?.nomeItemRecipeSizeAssocDao()?.getItemRecipeSizeAssocsByIds(chunkedIds)
        // If the database is null, the call chain stops early and an empty list is returned.
        return itemRecipeSizeAssocsByIds ?: emptyList()
    }
}
