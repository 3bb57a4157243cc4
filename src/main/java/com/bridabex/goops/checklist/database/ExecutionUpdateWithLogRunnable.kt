/*
 * Runnable that updates taskExecution through the DAO. The second argument, execution, is used
 * only to name the key in the failure log, and a thrown exception sets the repository exception
 * flag.
 */
package com.bridabex.goops.checklist.database

class ExecutionUpdateWithLogRunnable(private val taskExecution: TaskExecution,
                              private val execution: TaskExecution,
                              private val repository: SingleRepository,
                              private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskExecutionDao?.update(taskExecution)
        } catch (e: Exception) {
            // The logged key is execution's, so it names a different record than the one written
            // whenever the two objects differ.
            repository.logForeignKeyException("Checklist Exception on updating execution [key = ${execution.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
