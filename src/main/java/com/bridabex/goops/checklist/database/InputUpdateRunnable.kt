/*
 * Runnable that updates one task input execution through the repository DAO. It catches every
 * exception, logs its key and message, and sets the repository's exception flag.
 */
package com.bridabex.goops.checklist.database

class InputUpdateRunnable(private val execution: TaskInputExecution,
                          private val repository: SingleRepository,
                          private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskInputExecutionDao?.update(execution)
        } catch (e: Exception) {
            // A null exception message is logged as an empty string.
            repository.logForeignKeyException("Checklist Exception on updating task input execution [key = ${execution.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
