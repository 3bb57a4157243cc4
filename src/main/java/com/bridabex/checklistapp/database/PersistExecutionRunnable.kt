/*
 * Transaction body for PersistExecutionBlock: it writes the occurrence's meta first, then its
 * execution, through the repository.
 */
package com.bridabex.checklistapp.database

class PersistExecutionRunnable(
    private val block: PersistExecutionBlock,
) : Runnable {
    override fun run() {
        block.repository.persistMeta(block.taskOccurence)
        block.repository.persistExecution(block.taskOccurence)
    }
}
