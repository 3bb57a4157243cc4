/*
 * Loads items for one chunk of variant parent ids through the DAO, returning an empty list when
 * the database or DAO is null.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.kiosk.NomeItem

internal class VariantParentItemsFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<NomeItem>> {

    override fun invoke(chunk: List<String>): List<NomeItem> =
        dialog.appDatabase?.nomeItemDao()?.getItemsByVariantParents(chunk) ?: emptyList()

}
