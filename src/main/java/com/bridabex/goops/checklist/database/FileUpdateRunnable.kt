/*
 * Runnable that updates a single task input execution file record through the repository DAO.
 * Exceptions are caught, logged with the file key and flagged on the repository.
 */
package com.bridabex.goops.checklist.database

class FileUpdateRunnable(private val file: TaskInputExecutionFile,
             private val repository: SingleRepository,
             private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskInputExecutionFileDao?.update(file)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on updating task input execution file [key = ${file.key}]", e.message ?: "", true)
            e.printStackTrace()
            repository.exception = true
        }
    }
}
