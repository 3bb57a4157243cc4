/*
 * Action that regenerates tasks for the repository's selected date, passing along the completion
 * flag it was built with.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback

internal class SyncZyFailureGenerate(
    private val repository: SingleRepository,
    private val firedUponTaskCompletion: Boolean
) : ActionCallback {

    override fun invoke() {
        repository.generateTasksFor(
            repository.selectedDate,
            firedUponTaskCompletion
        )
    }
}
