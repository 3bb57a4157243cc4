/*
 * Bulk-inserts a list of batch detail entities through the KioskDataManager's batch details DAO.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

suspend fun KioskDataManager.insertBatchDetails(batchDetails: ArrayList<NomeBatchDetailsEntity>) {
        batchDetailsDao().insertAll(batchDetails)
    }
