/*
 * Runnable that inserts a task input execution file record through the repository DAO. A null file
 * is passed straight to insert, and on failure its key appears as null in the log.
 */
package com.bridabex.goops.checklist.database

class FileInsertRunnable(private val file: TaskInputExecutionFile?,
             private val repository: SingleRepository,
             private val storeId: String): Runnable {

    override fun run() {
        try {
            repository.taskInputExecutionFileDao?.insert(file)
        } catch (e: Exception) {
            repository.logForeignKeyException("Checklist Exception on updating task input execution file [key = ${file?.key}]", e.message ?: "", true)
            e.printStackTrace()
            // Any failure raises the repository's shared exception flag.
            repository.exception = true
        }
    }
}
