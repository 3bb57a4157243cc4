/*
 * Serialises the database inserts of downloaded pricing product pages so that only one page is
 * written at a time. queueSync wraps each page in a PricingOperation and runs it at once if the
 * queue is empty; otherwise the page waits in the queue. The head of insertionQueue is the
 * operation in progress, and popInsertQueue removes it and starts the next. syncStatus holds true
 * for each sync id while its run is healthy and false once an insert fails; a finished or
 * cancelled run has no entry. After the last page, finishSyncPage saves the eTag and sync time,
 * posts a message and calls the caller's callback.
 */
package com.bridabex.goops.pricing.utilities

import androidx.core.content.ContextCompat
import app.bus.MainBus
import app.network.ApiErrorWithId
import app.sync2.ProductSyncTime
import com.bridabex.goops.R
import com.bridabex.goops.pricing.PricingGate
import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.goops.subventory.utilities.AppLogger
import com.bridabex.goops.utilities.Utilities
import com.bridabex.pricing.database.entities.products.PricingCustomField
import com.bridabex.pricing.database.entities.products.PricingProduct
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Calendar
import java.util.LinkedList
import java.util.Queue

object PricingOperationsManager {
    private val syncStatus: HashMap<Long, Boolean> = HashMap()
    /**
     * Strictly FIFO: an operation stays at the head while it executes and is removed only by
     * popInsertQueue or cancelSync.
     */
    private val insertionQueue: Queue<PricingOperation> = LinkedList()

    fun queueSync(
        syncId: Long,
        productList: List<PricingProduct>,
        customFieldList: List<PricingCustomField>,
        appSharedPreferences: AppSharedPreferences,
        nextPage: Int?,
        eTag: String?,
        labelCurrency: String?,
        callSuccessfulSync: () -> Unit
    ) {
        // A page for a sync already marked failed is not queued; the call only advances the queue.
        if (syncStatus[syncId] == false) {
            popInsertQueue()
            return
        }

        // The first page of a sync marks it active; later pages keep the existing value.
        if (!syncStatus.containsKey(syncId)) {
            syncStatus[syncId] = true
        }

        val operation = Runnable {
            insertPricingProducts(
                productList,
                customFieldList,
                syncId,
                appSharedPreferences,
                eTag,
                labelCurrency,
                callSuccessfulSync,
                nextPage
            )
        }

        // The operation is added before it runs so that it is the head popInsertQueue removes when
        // it completes.
        if (insertionQueue.isEmpty()) {
            insertionQueue.add(PricingOperation(syncId, operation))
            operation.run()
        } else {
            insertionQueue.add(PricingOperation(syncId, operation))
        }
    }

    private fun insertPricingProducts(
        productList: List<PricingProduct>,
        customFieldList: List<PricingCustomField>,
        syncId: Long,
        appSharedPreferences: AppSharedPreferences,
        eTag: String?,
        labelCurrency: String?,
        callSuccessfulSync: () -> Unit,
        nextPage: Int?
    ) {
        try {
            // Number of successful insert callbacks still expected before the page counts as stored
            var pendingOperations = 0
            // Products add 3 and custom fields add 1, and both callbacks decrement this shared
            // counter. For example, with both lists non-empty it starts at 4, and finishSyncPage
            // runs on the fourth successful callback, when it reaches 0.
            if (productList.isNotEmpty()) pendingOperations += 3
            if (customFieldList.isNotEmpty()) pendingOperations += 1

            val pricingSession = PricingGate.getPricingSession()

            if (productList.isNotEmpty()) {
                pricingSession?.scanJobRepository?.insertProducts(productList) { success ->
                    if (success && syncStatus[syncId] == true) {
                        pendingOperations--
                        if (pendingOperations < 1) {
                            finishSyncPage(
                                syncId,
                                appSharedPreferences,
                                nextPage,
                                labelCurrency,
                                eTag,
                                callSuccessfulSync
                            )
                        }
                    } else {
                        syncStatus[syncId] = false
                        popInsertQueue()
                    }
                } ?: run {
                    syncStatus[syncId] = false
                    popInsertQueue()
                }
            }

            if (customFieldList.isNotEmpty()) {
                // Stored custom fields are fetched first so that options missing from this page
                // can be flagged before the insert.
                val removedCustomFields = pricingSession?.scanJobRepository?.findRemovedCustomFields()
                val mergedCustomFields = mergeCustomFieldOptions(
                    removedCustomFields,
                    customFieldList
                )

                pricingSession?.scanJobRepository?.insertCustomFields(mergedCustomFields) { success ->
                    if (success && syncStatus[syncId] == true) {
                        pendingOperations--
                        if (pendingOperations < 1) {
                            finishSyncPage(
                                syncId,
                                appSharedPreferences,
                                nextPage,
                                labelCurrency,
                                eTag,
                                callSuccessfulSync
                            )
                        }
                    } else {
                        syncStatus[syncId] = false
                        popInsertQueue()
                    }
                } ?: run {
                    syncStatus[syncId] = false
                    popInsertQueue()
                }
            }

            // An empty page finishes at once with nextPage null, so a non-null eTag completes the
            // sync.
            if (productList.isEmpty() && customFieldList.isEmpty()) {
                finishSyncPage(
                    syncId,
                    appSharedPreferences,
                    null,
                    labelCurrency,
                    eTag,
                    callSuccessfulSync
                )
            }
        } catch (e: Exception) {
            // The sync status is left as it was; only the queue advances.
            AppLogger.logMessage("PricingOperationsManager: Pricing Products Insert Failed With " + "Error: ${e.message}")
            popInsertQueue()
        }
    }

    /**
     * For each incoming field, the stored field with the same key keeps only the options whose ids
     * the incoming field lacks, and those are flagged isRemoved. The flags land on objects in
     * existingFields; the returned list is updatingFields as passed.
     */
    private fun mergeCustomFieldOptions(
        existingFields: List<PricingCustomField>?,
        updatingFields: List<PricingCustomField>
    ): List<PricingCustomField> {
        if (existingFields.isNullOrEmpty()) return updatingFields

        for (field in updatingFields) {
            val existingField = existingFields.find { it.key == field.key }

            val existingOptions = existingField?.metadata?.options
            existingOptions?.removeAll { option ->
                field.metadata?.options?.any { it.id == option.id } == true
            }
            existingOptions?.forEach { it.isRemoved = true }
        }

        return updatingFields
    }

    private fun finishSyncPage(
        syncId: Long,
        appSharedPreferences: AppSharedPreferences,
        nextPage: Int?,
        labelCurrency: String?,
        eTag: String?,
        callSuccessfulSync: () -> Unit
    ) {
        AppLogger.logMessage("PricingOperationsManager: Pricing Products Page Inserted Successfully")

        // The default currency is written only when none is saved yet or it differs from the
        // loaded value; a null labelCurrency leaves it untouched.
        labelCurrency?.let { loadedCurrency ->
            val savedCurrency = appSharedPreferences.getPricingLocationDefaultCurrency()
            when {
                savedCurrency == null -> {
                    appSharedPreferences.setPricingLocationDefaultCurrency(loadedCurrency)
                    AppLogger.logMessage(
                        "PricingOperationsManager: Pricing currency '$loadedCurrency' " +
                                "saved for the first time during this sync."
                    )
                }
                savedCurrency != loadedCurrency -> {
                    appSharedPreferences.setPricingLocationDefaultCurrency(loadedCurrency)
                    AppLogger.logMessage(
                        "PricingOperationsManager: Pricing currency updated from " +
                                "'$savedCurrency' to '$loadedCurrency'."
                    )
                }
            }
        }

        when {
            // Another page is pending: only its number is saved, and the sync stays active.
            nextPage != null ->
                appSharedPreferences.setPricingProductsNextPage(nextPage)
            // Final page: the sync time, the eTag and a page counter reset to 0 are saved, the
            // status entry is dropped, a products-downloaded message is posted and the callback
            // runs. With both nextPage and eTag null, nothing beyond the currency is saved.
            eTag != null -> {
                val syncTime = Calendar.getInstance().timeInMillis
                appSharedPreferences.setSettingsLastDataSync(syncTime)

                appSharedPreferences.setPricingProductsEtag(eTag)
                appSharedPreferences.setPricingProductsNextPage(0)

                syncStatus.remove(syncId)

                notifyProductsDownloaded(syncTime)
                callSuccessfulSync.invoke()
            }
        }
        // The queue advances on every path through this method.
        popInsertQueue()
    }

    private fun popInsertQueue() {
        AppLogger.logMessage("PricingOperationsManager: Pop Pricing Products Insert Queue")
        // Discards the head, which is the operation that just finished or failed, then runs the
        // next one synchronously on the current thread.
        insertionQueue.poll()
        insertionQueue.peek()?.operation?.run()
    }

    private fun notifyProductsDownloaded(syncTime: Long) {
        val context = SubWayApplication.appContext
        ProductSyncTime.updateSyncTime(syncTime)
        val timeStamp = Utilities.currentTimestamp()
        // Nothing is posted when MainBus has no instance; ProductSyncTime is updated either way.
        MainBus.instance?.post(
            ApiErrorWithId(ContextCompat.getString(context, R.string.products_downloaded), timeStamp)
        )
    }

    fun cancelSync(syncId: Long) {
        // Only consecutive operations of this sync at the head are dropped; any queued behind
        // another sync's operation stay.
        while (insertionQueue.peek()?.syncId == syncId) {
            insertionQueue.poll()
        }
        // With the entry gone, a still-outstanding insert callback for this sync counts as a
        // failure and sets the id to false, so later queueSync calls for it are dropped.
        syncStatus.remove(syncId)
        // The new head starts straight away, without waiting for callbacks of the cancelled
        // operation.
        insertionQueue.peek()?.operation?.run()
    }

    fun getSyncStatus(): HashMap<Long, Boolean> {
        // The live map is returned, not a copy, so callers see and can change the status directly.
        return syncStatus
    }
}
