/*
 * Runnable that updates one existing task execution row through the repository DAO. If the update
 * throws, it logs the key and sets the shared repository exception flag.
 */
package com.bridabex.goops.checklist.database

class ExecutionUpdateRunnable(private val execution: TaskExecution,
                               private val repository: SingleRepository,
                               private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskExecutionDao?.update(execution)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on updating execution [key = ${execution.key}]", e.message ?: "", true)
            e.printStackTrace()
            // Nothing in this runnable clears the flag once it is set.
            repository.exception = true
        }
    }
}
