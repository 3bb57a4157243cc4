/*
 * Runnable that updates taskInputExecution through the DAO. The second execution argument is read
 * only for the key printed in the failure log, and any exception sets the repository's shared
 * exception flag.
 */
package com.bridabex.goops.checklist.database

class InputUpdateWithLogRunnable(private val taskInputExecution: TaskInputExecution,
                          private val execution: TaskInputExecution,
                          private val repository: SingleRepository,
                          private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskInputExecutionDao?.update(taskInputExecution)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on updating task input execution [key = ${execution.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
