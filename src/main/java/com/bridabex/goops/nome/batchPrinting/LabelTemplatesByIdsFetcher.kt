package com.bridabex.goops.nome.batchPrinting

/**
 * Loads label templates for one chunk of ids; empty without a database.
 */
internal class LabelTemplatesByIdsFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<Any>> {

    override fun invoke(chunk: List<String>): List<Any> =
        dialog.appDatabase?.nomeLabelTemplateDao()?.getLabelTemplatesByIds(chunk) ?: emptyList()

}
