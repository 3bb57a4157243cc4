package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import kotlin.collections.emptyList

internal class SizesLoader(private val dialog: BatchPrintingManagerDialog) : (List<Any?>) -> List<Any?> {
    override fun invoke(chunkedIds: List<Any?>): List<Any?> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        // The database is read on each call; if it is null, the result is an empty list.
        val sizesForItemIds = appDatabase?.nomeItemRecipeSizeAssocDao()?.getSizesForItemIds(chunkedIds)
        return sizesForItemIds ?: emptyList()
    }
}
