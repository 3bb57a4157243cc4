/*
 * Runnable that inserts one task execution through the repository DAO. Any exception is logged
 * with the execution key and sets the repository's shared exception flag.
 */
package com.bridabex.goops.checklist.database

class ExecutionInsertRunnable(private val execution: TaskExecution?,
                              private val repository: SingleRepository,
                              private val storeId: String): Runnable {

    override fun run() {
        try {
            // A null DAO skips the write without error, leaving the flag unset.
            repository.taskExecutionDao?.insert(execution)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on saving execution [key = ${execution?.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
