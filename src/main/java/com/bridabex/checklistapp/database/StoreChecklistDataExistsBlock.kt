/*
 * Checks inside a transaction whether the store has any checklists; the runnable sets the mutable
 * dataExists, which is then passed to completionBlock.
 */
package com.bridabex.checklistapp.database

class StoreChecklistDataExistsBlock(
    val repository: SingleRepository,
    var dataExists: Boolean,
    val completionBlock: (Boolean) -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.moduleDb.runInTransaction(StoreChecklistDataExistsRunnable(this))
        completionBlock(dataExists)
    }
}
