/*
 * Reads the non-removed detail rows of a batch, sums their print quantities (null when no row
 * matches, since SQL SUM over no rows is NULL), loads the items and label templates those rows
 * reference by id list, and lists detail rows whose batch or recipe size association row is
 * missing.
 */
package com.bridabex.goops.nome.dao

import androidx.room.Dao
import androidx.room.Query

import com.bridabex.checklistapp.database.dao.BaseDao
import com.bridabex.goops.database.kiosk.NomeItem
import com.bridabex.goops.database.kiosk.NomeLabelTemplate
import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

@Dao
abstract class BatchDetailsDao : BaseDao<NomeBatchDetailsEntity> {
    /**
     * A null batchId returns an empty list, because batchId = NULL is never true in SQL, so it
     * does not match detail rows that lack a batch.
     */
    @Query("SELECT * FROM NomeBatchDetails WHERE batchId = :batchId AND isRemoved = 0")
    abstract fun getBatchDetails(batchId: String?): List<NomeBatchDetailsEntity>?

    @Query("SELECT SUM(printQuantity) FROM NomeBatchDetails WHERE batchId = :batchId AND isRemoved = 0")
    abstract fun getTotalPrintItemsInBatch(batchId: String?): Int?

    @Query("SELECT * FROM NomeItem WHERE id IN (:itemIds) AND isRemoved = 0")
    abstract fun getNomeItems(itemIds: List<String?>?): List<NomeItem>?

    @Query("SELECT * FROM NomeLabelTemplate WHERE id IN (:labelTemplateId) AND isRemoved = 0")
    abstract fun getLabelTemplates(labelTemplateId: List<String?>?): List<NomeLabelTemplate>?

    /** Batch ids of detail rows whose batch has no NomeBatch row. */
    @Query("SELECT nomeBatchDetails.batchId FROM NomeBatchDetails nomeBatchDetails WHERE nomeBatchDetails.batchId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeBatch nomeBatch WHERE nomeBatch.id = nomeBatchDetails.batchId)")
    abstract fun findBatchForeignKey(): List<String>

    /** Recipe size ids of detail rows that have no NomeItemRecipeSizeAssoc row. */
    @Query("SELECT nomeBatchDetails.itemRecipeSizeAssocId FROM NomeBatchDetails nomeBatchDetails WHERE nomeBatchDetails.itemRecipeSizeAssocId IS NOT NULL AND NOT EXISTS ( SELECT 1 FROM NomeItemRecipeSizeAssoc nomeItemRecipeSizeAssoc WHERE nomeItemRecipeSizeAssoc.id = nomeBatchDetails.itemRecipeSizeAssocId)")
    abstract fun findRecipeSizeForeignKey(): List<String>
}
