/*
 * Sets the block's dataExists flag from the store's checklist count.
 */
package com.bridabex.checklistapp.database

class StoreChecklistDataExistsRunnable(
    private val block: StoreChecklistDataExistsBlock,
) :
    Runnable {
    override fun run() {
        val existingChecklistRecord =
            block.repository.checklistDao?.getChecklistCount(block.repository.storeId)
        // True only for a count above zero; a missing DAO or a null count gives false.
        block.dataExists = existingChecklistRecord?.let { it > 0 } == true
    }
}
