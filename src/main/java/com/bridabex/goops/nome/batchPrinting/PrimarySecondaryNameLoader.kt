/*
 * Loads primary and secondary item names for one chunk of item ids within the captured batch,
 * reading the dialog's database on each call.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.result.NomeItemNames
import kotlin.collections.emptyList

internal class PrimarySecondaryNameLoader(private val dialog: BatchPrintingManagerDialog, private val batchId: String?) : (List<String>) -> List<NomeItemNames> {
    override fun invoke(chunkedIds: List<String>): List<NomeItemNames> {
        val appDatabase: AppDatabase? = dialog.appDatabase
        // A null batch id is passed as an empty string, and a null database gives an empty list
        // instead of null.
        val primarySecondaryNamesForBatch = appDatabase?.nomeItemDao()?.getPrimarySecondaryNamesForBatch(chunkedIds, batchId.orEmpty())
        return primarySecondaryNamesForBatch ?: emptyList()
    }
}
