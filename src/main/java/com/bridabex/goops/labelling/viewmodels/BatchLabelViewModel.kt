/*
 * Keeps a list of stored batches for one batch id, with an in-memory dynamic batch put first, and
 * the detail rows of whichever batch is selected. createBatchDetails builds the dynamic batch and
 * its rows from barcodes by looking them up in two DAOs. Setting currentBatch makes the mediator
 * rebuild the merged list. selectBatch then reads rows from the database for stored batches, or
 * reuses the in-memory rows when the dynamic batch is picked.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.subventory.SubWayApplication
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.bridabex.goops.nome.dao.BatchDetailsDao
import com.bridabex.goops.nome.dao.BatchEntityDao
import app.print.model.FailedEpcBatchAttempt
import app.print.model.PrintRequest
import com.bridabex.goops.database.AppDatabase
import com.bridabex.goops.database.kiosk.dao.NomeItemDao
import com.bridabex.goops.database.kiosk.dao.NomeItemRecipeSizeAssocDao
import com.bridabex.goops.entity.DynamicBatchItem
import com.bridabex.goops.manager.AppSettings
import com.bridabex.goops.manager.SettingsRepository
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.nome.models.NomeBatchEntity
import java.util.UUID

class BatchLabelViewModel(
    appDatabase: AppDatabase,
    private val batchId : String?,
) : ViewModel() {

    private val batchEntityDao: BatchEntityDao = appDatabase.batchEntityDao()
    private val batchDetailsDao: BatchDetailsDao = appDatabase.batchDetailsDao()
    private val nomeItemDao: NomeItemDao = appDatabase.nomeItemDao()
    private val nomeItemRecipeSizeAssocDao: NomeItemRecipeSizeAssocDao = appDatabase.nomeItemRecipeSizeAssocDao()
    /**
     * Stays null until createBatchDetails runs; once set, the mediator puts it at index 0 of the
     * merged list.
     */
    private val currentBatch = MutableLiveData<NomeBatchEntity?>(null)
    private val batchSource = batchEntityDao.getBatchLiveData(batchId)
    private val mediator = MediatorLiveData<List<NomeBatchEntity>?>(null)
    var printState  :FailedEpcBatchAttempt = FailedEpcBatchAttempt()

    val mediatorLiveData: LiveData<List<NomeBatchEntity>?>
        get() = mediator

    private val selectedBatch = MutableLiveData<NomeBatchEntity?>(null)
    val selectedBatchLiveData: LiveData<NomeBatchEntity?>
        get() = selectedBatch

    /**
     * Rows of the dynamic batch only; each call to createBatchDetails clears and refills it, and
     * selectBatch reuses it when the dynamic batch is chosen.
     */
    private val batchDetails = ArrayList<NomeBatchDetailsEntity>()
    private val detailsSource = MutableLiveData<List<NomeBatchDetailsEntity>?>(ArrayList())
    val detailsLiveData: LiveData<List<NomeBatchDetailsEntity>?>
        get() = detailsSource

    init {

        // The in-memory dynamic batch, if any, is shown ahead of the stored batches.
        mediator.addSource(batchSource) {

            var list: MutableList<NomeBatchEntity>? = batchSource.value?.toMutableList()
            if (currentBatch.value != null && list != null) {
                list.add(0, currentBatch.value!!)
            }
            mediator.value = list
        }
        mediator.addSource(currentBatch) {
            var list: MutableList<NomeBatchEntity>? = batchSource.value?.toMutableList()
            if (currentBatch.value != null && list != null) {
                list.add(0, currentBatch.value!!)
            }
            mediator.value = list
        }
        printState = FailedEpcBatchAttempt()
    }

    fun hasDynamicBatchPrinting() : Boolean
    {
        // The match ignores case, so "TRUE" also turns the feature on; any other value turns it
        // off.
        return SettingsRepository.getSetting("HasDynamicBatchPrinting").equals("true", ignoreCase = true)
    }

    fun createBatchDetails(importMethod: String?, dynamicBatchItems: MutableList<DynamicBatchItem>) {

        // The fixed id is what selectBatch checks to tell the dynamic batch from stored ones; a
        // null import method becomes "csv" and a null batch id becomes an empty string.
        currentBatch.value = NomeBatchEntity(
            "DynamicBatchId",
            this.batchId ?: "",
            importMethod ?: "csv",
            0,
            false
        )
        batchDetails.clear()
        // The counter carries on across all barcodes, so each row gets a unique order; for
        // example, two barcodes with one assoc match and one item match each get orders 1, 2, 3
        // and 4.
        var displayOrder = 1
        for (item in dynamicBatchItems) {
            val list = mutableListOf<NomeBatchDetailsEntity>()


            // find item assoc
            val assocList = nomeItemRecipeSizeAssocDao.getItemByRecipeBarcode(item.barcode, this.batchId)
            for (assoc in assocList) {
                list.add(
                    NomeBatchDetailsEntity(
                        UUID.randomUUID().toString(),
                        importMethod,
                        assoc.itemId,
                        assoc.variantParentId,
                        item.quantity,
                        false,
                        assoc.itemRecipeSizeAssocId,
                        displayOrder++
                    )
                )
            }

            // find item
            val itemList = nomeItemDao.findItemByBarcode(item.barcode, this.batchId)
            if (itemList != null) {
                for (tempItem in itemList) {
                    list.add(
                        NomeBatchDetailsEntity(
                            UUID.randomUUID().toString(),
                            importMethod,
                            tempItem.itemId,
                            tempItem.variantParentId,
                            item.quantity,
                            false,
                            tempItem.itemRecipeSizeAssocId,
                            displayOrder++
                        )
                    )
                }
            }

            // displayOrder is unique and rises in the order rows were added, so this sort keeps
            // that order and the name tie-break never applies.
            batchDetails.addAll(list.sortedWith(compareBy(NomeBatchDetailsEntity::displayOrder).thenBy { it.displayName} ))
        }
        detailsSource.value = batchDetails
    }

    /**
     * True only when the fail count is above zero and has reached the configured limit; with a
     * limit of 3, a count of 3 is true and 2 is false, and a count of 0 is false even when the
     * limit is 0.
     */
    fun isOverPrintThreshold(printRequest: PrintRequest): Boolean {
        return (
            printRequest.batchCounts.perBatchFailCount >= AppSharedPreferences.get(SubWayApplication.getAppContext()).getEpcFailedAttemptsPerBatch() &&
                printRequest.batchCounts.perBatchFailCount > 0
            )
    }

    fun selectBatch(batch: NomeBatchEntity) {
        selectedBatch.value = batch
        // A stored batch reads its rows from the database, and a null result leaves the details
        // null; the dynamic batch uses the rows kept in memory.
        val list = if (batch.id != currentBatch.value?.id)
            batchDetailsDao.getBatchDetails(batch.id)?.let {
                ArrayList(it)
            }
        else
            batchDetails

        // Sorting returns a new list, so the value emitted here is not the batchDetails instance
        // itself.
        detailsSource.value = list?.sortedWith(compareBy ( NomeBatchDetailsEntity::displayOrder ).thenBy { it.displayName })?.toMutableList()

    }
}
