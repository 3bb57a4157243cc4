package com.bridabex.goops.nome.batchPrinting

/**
 * Loads item label templates for one chunk of item ids; empty without a database.
 */
internal class ItemLabelTemplatesFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<Any>> {

    override fun invoke(chunk: List<String>): List<Any> =
        dialog.appDatabase?.nomeItemLabelTemplateDao()?.getLabelTemplatesForItems(chunk) ?: emptyList()

}
