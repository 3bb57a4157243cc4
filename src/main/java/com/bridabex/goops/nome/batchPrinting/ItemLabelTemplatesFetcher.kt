/*
 * Loads item label templates for one chunk of item ids through the kiosk DAO, returning an empty
 * list when the database or DAO is null.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate

internal class ItemLabelTemplatesFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<NomeItemLabelTemplate>> {

    override fun invoke(chunk: List<String>): List<NomeItemLabelTemplate> =
        dialog.appDatabase?.nomeItemLabelTemplateDao()?.getLabelTemplatesForItems(chunk) ?: emptyList()

}
