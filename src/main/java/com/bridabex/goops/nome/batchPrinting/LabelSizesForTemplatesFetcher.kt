/*
 * Loads label sizes for one chunk of template ids through the DAO, yielding an empty list if the
 * database or DAO is null.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.kiosk.result.LabelSizeResult

internal class LabelSizesForTemplatesFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<LabelSizeResult>> {

    override fun invoke(chunk: List<String>): List<LabelSizeResult> =
        dialog.appDatabase?.nomeLabelSizesAssoc()?.getLabelSizesForTemplates(chunk) ?: emptyList()

}
