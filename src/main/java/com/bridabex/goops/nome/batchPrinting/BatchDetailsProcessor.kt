/*
 * Fills a mutable list of batch detail entities in place with name, recipe and size data, then
 * hands it to batchDetailsUiUpdate on the main thread. process gathers the distinct non-null ids
 * from the entries and runs four lookups through fetchInBatches, each with the dialog's
 * printDelayMs and its own loader. It turns the results into maps and walks the list once to copy
 * fields across. Because the list itself is changed, the caller's reference sees both the removed
 * entries and the updated fields.
 */
package com.bridabex.goops.nome.batchPrinting

import android.util.Log

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.utilities.fetchInBatches

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class BatchDetailsProcessor(
    private val batchDetails: MutableList<NomeBatchDetailsEntity>,
    private val dialog: BatchPrintingManagerDialog
) {

    suspend fun process() {
        val start = System.currentTimeMillis()
        Log.d("Performance", "Starting optimized processing for ${batchDetails.size} items...")

        // distinct means entries that share an id cost one lookup, and mapNotNull skips entries
        // whose id is null.
        val variantParentIds = batchDetails.mapNotNull { it.variantParentId }.distinct()
        val itemIds = batchDetails.mapNotNull { it.itemId }.distinct()
        val itemRecipeSizeAssocIds = batchDetails.mapNotNull { it.itemRecipeSizeAssocId }.distinct()

        // menuId is null when no batch is selected, and it is passed to the name loader as it
        // stands.
        val menuId = dialog.batchPrintingViewModel.selectedBatchLiveData.value?.menuId

        val queryStart = System.currentTimeMillis()
        // If two results share a key, associateBy keeps the last one.
        val primarySecondaryMap = fetchInBatches(variantParentIds, dialog.printDelayMs, PrimarySecondaryNameLoader(dialog, menuId)).associateBy { it.variantParentId }
        val itemRecipeSizeAssocMap = fetchInBatches(itemRecipeSizeAssocIds, dialog.printDelayMs, RecipeSizeAssocLoader(dialog)).associateBy { it.id }
        // associate also keeps the last count per itemId.
        val recipeCountMap = fetchInBatches(itemIds, dialog.printDelayMs, RecipeCountLoader(dialog)).associate { it.itemId to it.count }
        // groupBy keeps every row for an item, because only presence is checked later.
        val sizePresenceMap = fetchInBatches(itemIds, dialog.printDelayMs, SizesLoader(dialog)).groupBy { it.itemId }
        Log.i(
            "Performance",
            "[TIMING] All DB queries took ${System.currentTimeMillis() - queryStart} ms."
        )

        val mappingStart = System.currentTimeMillis()
        // Entries without name data are dropped from the batch.
        batchDetails.iterator().apply {
            // Removal goes through the iterator's remove, which avoids
            // ConcurrentModificationException and is why the list must be mutable.
            while (hasNext()) {
                val entry = next()
                (primarySecondaryMap[entry.variantParentId])?.let { primarySecondary ->
                    entry.run {
                        primaryName = primarySecondary.primaryName
                        secondaryName = primarySecondary.secondaryName
                        recipeName = primarySecondary.recipeName
                        secondaryRecipeName = primarySecondary.secRecipeName
                        isIngredient = primarySecondary.isIngredient
                        // A missing match sets the field to null. A missing count becomes 0, so
                        // hasMultipleRecipe is false, while a count of 1 makes it true.
                        // hasMultipleRecipeSize is true when at least one size row exists.
                        itemRecipeSizeAssoc = itemRecipeSizeAssocMap[entry.itemRecipeSizeAssocId]
                        (recipeCountMap[entry.itemId] ?: 0).let { count ->
                            hasMultipleRecipe = count > 0
                        }
                        (sizePresenceMap[entry.itemId] ?: emptyList()).let { sizes ->
                            hasMultipleRecipeSize = sizes.isNotEmpty()
                        }
                    }
                } ?: remove()
            }
        }
        Log.d(
            "Performance",
            "[TIMING] In-memory data mapping took ${System.currentTimeMillis() - mappingStart} ms."
        )

        // The same list object is passed on to the UI code without a copy.
        withContext(Dispatchers.Main) {
            batchDetailsUiUpdate(dialog, batchDetails)
        }

        Log.i(
            "Performance",
            "[TIMING] Total processing time: ${System.currentTimeMillis() - start} ms."
        )
    }

}
