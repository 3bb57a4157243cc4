package com.bridabex.goops.nome.batchPrinting

/**
 * Loads label sizes for one chunk of template ids; empty without a database.
 */
internal class LabelSizesForTemplatesFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<Any>> {

    override fun invoke(chunk: List<String>): List<Any> =
        dialog.appDatabase?.nomeLabelSizesAssoc()?.getLabelSizesForTemplates(chunk) ?: emptyList()

}
