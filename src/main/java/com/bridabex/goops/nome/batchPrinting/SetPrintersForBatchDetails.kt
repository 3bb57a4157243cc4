/*
 * Works out the printer device and label size for every batch item, then hands the updated list to
 * updateBatchDetails on the main thread. Template associations and item label templates are
 * fetched in chunks by variant parent id. The template ids they reference are then used to fetch
 * template details and label sizes. These are merged into one BatchItemMultipleLabelSizes per
 * template id, and each item reads from that cache instead of querying again. Items are changed in
 * place, so updateBatchDetails receives the same list objects along with the total elapsed time.
 */
package com.bridabex.goops.nome.batchPrinting

import android.util.Log
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeItemLabelTemplate
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.database.kiosk.result.LabelSizeResult
import com.bridabex.goops.nome.models.BatchItemMultipleLabelSizes
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.utilities.fetchInBatches
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BatchPrintingManagerDialog.setPrintersForBatchDetails(batchList: List<NomeBatchDetailsEntity>) {
    val startTotalPerformanceTimer = System.currentTimeMillis()
    Log.d("Performance", "Starting FINAL optimized printer setup for ${batchList.size} items...")

    // Extract distinct IDs for efficient DB queries
    val itemIds = batchList.mapNotNull { it.itemId }.distinct()
    // Both the template associations and the item label templates are looked up by variant parent
    // id, each in chunks of queryChunkSize.
    val variantParentIds = batchList.mapNotNull { it.variantParentId }.distinct()

    // === Process 1: Prepare Lookup Maps from DB for efficient access ===
    val allTemplateAssociations = mutableListOf<NomeItem>()
    val allItemLabelTemplates = mutableListOf<NomeItemLabelTemplate>()
    val allLabelTemplates = mutableListOf<NomeLabelTemplate>()
    val allLabelSizes = mutableListOf<LabelSizeResult>()

    // Maps for fast in-memory lookups after all data is fetched.
    val itemLabelTemplateLookup = mutableMapOf<Pair<String?, String?>, MutableList<NomeItemLabelTemplate>>()
    val templateDetailsCache = mutableMapOf<String, NomeLabelTemplate>()
    val labelSizeCache = mutableMapOf<String, LabelSizeResult>()

    val separateDbPrefetchTimer = System.currentTimeMillis()

    // Perform all DB fetches before processing.
    allTemplateAssociations.addAll(fetchInBatches(ids = variantParentIds, queryChunkSize, fetcher = VariantParentItemsFetcher(this)))
    allItemLabelTemplates.addAll(fetchInBatches(ids = variantParentIds, queryChunkSize, fetcher = ItemLabelTemplatesFetcher(this)))

    allItemLabelTemplates.forEach { template ->
        val key = Pair(template.itemKey, template.variantParentId)
        // Groups templates by (itemKey, variantParentId) so each batch item can later find its own
        // list through its (itemId, variantParentId) pair; two templates with the same pair end up
        // in one list.
        itemLabelTemplateLookup.getOrPut(key) { mutableListOf() }.add(template)
    }

    // Joins the default template ids from the associations with the keys from the item label
    // templates and removes duplicates, so each template is fetched only once.
    val allLabelTemplateIds = (allTemplateAssociations.mapNotNull { it.labelTemplateId } + allItemLabelTemplates.map { it.labelTemplateKey }).distinct()

    // Skips all template and size queries when no template id was found; both caches then stay
    // empty and no item gets printer info.
    if (allLabelTemplateIds.isNotEmpty()) {
        allLabelTemplates.addAll(fetchInBatches(allLabelTemplateIds, queryChunkSize, fetcher = LabelTemplatesByIdsFetcher(this)))
        // associateBy keeps the last template when two share an id.
        templateDetailsCache.putAll(allLabelTemplates.associateBy { it.id })

        allLabelSizes.addAll(fetchInBatches(allLabelTemplateIds, queryChunkSize, fetcher = LabelSizesForTemplatesFetcher(this)))
        // Same for label sizes: if a template has several size rows, only the last one is kept.
        labelSizeCache.putAll(allLabelSizes.associateBy { it.labelTemplateId })
    } else {
        templateDetailsCache.clear()
        labelSizeCache.clear()
    }
    Log.i("Performance", "[TIMING] All DB queries took ${System.currentTimeMillis() - separateDbPrefetchTimer} ms.")

    // === Process 2: Prepare a Cache for resolved BatchItemMultipleLabelSizes ===
    val printerInfoCacheTimer = System.currentTimeMillis()
    val resolvedPrinterInfoCache = mutableMapOf<String, BatchItemMultipleLabelSizes>()
    templateDetailsCache.values.forEach { template ->
        val labelSizeResult = labelSizeCache[template.id]
        // labelSizeResult is null when no size row exists for this template, and it is passed on
        // as null.
        resolvedPrinterInfoCache[template.id] = buildMultipleLabelSize(template, labelSizeResult)
    }
    Log.i("Performance", "[TIMING] Printer info cache for ${resolvedPrinterInfoCache.size} unique templates took ${System.currentTimeMillis() - printerInfoCacheTimer} ms.")

    // === Process 3: Perform the final in-memory mapping (using fast lookups) ===
    val inMemoryMappingTimer = System.currentTimeMillis()
    batchList.forEach { item ->
        val itemUniqueId = Pair(item.itemId, item.variantParentId)

        // Takes the first association with a matching variantParentId. If there is none, or its
        // template is not cached, the item keeps its existing printer and label size.
        val association = allTemplateAssociations.find { it.variantParentId == item.variantParentId }
        association?.labelTemplateId?.let { templateId ->
            resolvedPrinterInfoCache[templateId]?.let { info ->
                item.opsPrinterDevice = info.opsPrinterDevice
                item.labelSize = info.labelSize
            }
        }

        // Perform fast lookup instead of searching the whole list.
        val specificTemplatesForItem = itemLabelTemplateLookup[itemUniqueId].orEmpty()
        // Leaves out the item's default template and dual templates; when there is no association,
        // only dual templates are removed.
        val customTemplates = specificTemplatesForItem.filter { specTemplate ->
            specTemplate.labelTemplateKey != association?.labelTemplateId && !specTemplate.isDual
        }

        if (customTemplates.isNotEmpty()) {
            // Templates missing from the cache are dropped, so hasMultipleLabelSizes can be true
            // while the list is empty.
            val sizeInfos = customTemplates.mapNotNull { template ->
                resolvedPrinterInfoCache[template.labelTemplateKey]
            }
            item.hasMultipleLabelSizes = true
            item.multipleLabelSizes = ArrayList(sizeInfos)
        }
    }
    Log.d("Performance", "[TIMING] In-memory data mapping took ${System.currentTimeMillis() - inMemoryMappingTimer} ms.")

    val totalDuration = System.currentTimeMillis() - startTotalPerformanceTimer

    // The update is handed off on the main dispatcher, while the earlier work runs on the caller's
    // context.
    withContext(Dispatchers.Main) {
        this@setPrintersForBatchDetails.updateBatchDetails(batchList, totalDuration)
    }
}
