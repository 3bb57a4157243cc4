/*
 * Loads size associations for one chunk of item ids through the sizes query, using the dialog's
 * database as read when invoked.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc
import kotlin.collections.emptyList

internal class SizesLoader(private val dialog: BatchPrintingManagerDialog) : (List<String>) -> List<NomeItemRecipeSizeAssoc> {
    override fun invoke(chunkedIds: List<String>): List<NomeItemRecipeSizeAssoc> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        val sizesForItemIds = appDatabase?.nomeItemRecipeSizeAssocDao()?.getSizesForItemIds(chunkedIds)
        // The fallback to an empty list means a null database never produces a null result.
        return sizesForItemIds ?: emptyList()
    }
}
