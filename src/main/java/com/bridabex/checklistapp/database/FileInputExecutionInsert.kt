/*
 * Inserts one execution file through the repository's DAO when invoked; a null DAO skips it.
 */
package com.bridabex.checklistapp.database

internal class FileInputExecutionInsert(
    private val file: TaskInputExecutionFile,
    private val repository: SingleRepository,
    private val storeId: String
) : () -> Unit {
    override fun invoke() {
        repository.taskInputExecutionFileDao?.insert(file)
    }
}
