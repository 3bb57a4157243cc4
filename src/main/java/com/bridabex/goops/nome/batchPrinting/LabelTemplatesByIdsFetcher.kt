/*
 * Looks up label templates by one chunk of ids through the DAO, yielding an empty list if the
 * database or DAO is null.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.database.kiosk.NomeLabelTemplate

internal class LabelTemplatesByIdsFetcher(private val dialog: BatchPrintingManagerDialog) : Function1<List<String>, List<NomeLabelTemplate>> {

    override fun invoke(chunk: List<String>): List<NomeLabelTemplate> =
        dialog.appDatabase?.nomeLabelTemplateDao()?.getLabelTemplatesByIds(chunk) ?: emptyList()

}
