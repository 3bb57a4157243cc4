/*
 * Holds a new typed value for one task input and runs PersistInputValueRunnable in a single
 * transaction, calling completionBlock once it returns.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.TaskOccurence

class PersistInputValueBlock(
    val repository: SingleRepository,
    val taskOccurence: TaskOccurence,
    val metaInput: TaskInputMetaExec,
    val newInput: String,
    val completionBlock: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.moduleDb.runInTransaction(PersistInputValueRunnable(this))
        completionBlock()
    }
}
