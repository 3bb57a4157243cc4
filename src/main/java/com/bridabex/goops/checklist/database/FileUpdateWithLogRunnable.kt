/*
 * Runnable that writes taskInputExecutionFile with a DAO update. The separate file argument
 * supplies only the key for the failure log, and exceptions are caught, logged, printed and
 * flagged on the repository.
 */
package com.bridabex.goops.checklist.database

class FileUpdateWithLogRunnable(private val taskInputExecutionFile: TaskInputExecutionFile,
                         private val file: TaskInputExecutionFile,
                         private val repository: SingleRepository,
                         private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskInputExecutionFileDao?.update(taskInputExecutionFile)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on updating task input execution file [key = ${file.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
