/*
 * Stores the given batches through the manager's batch DAO with one insertAll call.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.nome.models.NomeBatchEntity

fun KioskDataManager.insertBatches(batchArray: ArrayList<NomeBatchEntity>) {
    this.batchDao.insertAll(batchArray)
}
