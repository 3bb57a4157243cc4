/*
 * Saves a task occurrence's meta and then its execution in one database transaction, and then runs
 * the completion callback.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.TaskOccurence

class PersistExecutionBlock(
    val repository: SingleRepository,
    val taskOccurence: TaskOccurence,
    val completionBlock: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.moduleDb.runInTransaction(PersistExecutionRunnable(this))
        // Runs only after runInTransaction returns; if it throws, the callback is skipped.
        completionBlock()
    }
}
