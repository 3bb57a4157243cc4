/*
 * Updates one execution file through the repository's DAO when invoked; a null DAO skips the
 * write.
 */
package com.bridabex.checklistapp.database

internal class FileInputExecutionUpdate1(
    private val file: TaskInputExecutionFile,
    private val repository: SingleRepository,
    private val storeId: String
) : () -> Unit {
    override fun invoke() {
        repository.taskInputExecutionFileDao?.update(file)
    }
}
