/*
 * Carries what PersistInputBlockRunnable needs to attach new file paths to a task input's media,
 * or to mark one path removed. It runs that runnable in one transaction and then calls
 * completionBlock.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.TaskOccurence
import com.bridabex.checklistapp.viewmodels.TaskReport

class PersistInputBlock(
    val repository: SingleRepository,
    val taskOccurence: TaskOccurence,
    val isDeletionOperation: Boolean,
    val mediaInput: TaskReport?,
    val newFilePathsList: List<String>?,
    val index: Int?,
    val completionBlock: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        repository.moduleDb.runInTransaction(PersistInputBlockRunnable(this))
        completionBlock()
    }
}
