package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import kotlin.collections.emptyList

internal class PrimarySecondaryNameLoader(private val dialog: BatchPrintingManagerDialog, private val batchId: String?) : (List<Any?>) -> List<Any?> {
    /**
     * Every chunk is looked up against the same batchId.
     */
    override fun invoke(chunkedIds: List<Any?>): List<Any?> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        val primarySecondaryNamesForBatch = appDatabase?.nomeItemDao()?.getPrimarySecondaryNamesForBatch(chunkedIds, batchId)
        // A null database or DAO result yields an empty list, never null.
        return primarySecondaryNamesForBatch ?: emptyList()
    }
}
