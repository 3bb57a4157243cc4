/*
 * Background action that regenerates tasks for the repository's selected date with the completion
 * flag set to false.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback

internal class SyncNomeGenerateTasks(
    private val repository: SingleRepository
) : ActionCallback {

    override fun invoke() {
        repository.generateTasksFor(
            repository.selectedDate,
            false
        )
    }
}
