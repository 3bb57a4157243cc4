/*
 * Action that regenerates tasks for the repository's selected date with its stored completion
 * flag.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback

internal class SyncZyGenerateTasksD(
    private val repository: SingleRepository,
    private val firedUponTaskCompletion: Boolean
) : ActionCallback {

    override fun invoke() {
        // selectedDate is read when the action runs, not when it is built.
        repository.generateTasksFor(
            repository.selectedDate,
            firedUponTaskCompletion
        )
    }
}
