/*
 * Action handed to saveServerData by SyncZyResponseAction; regenerates tasks for the selected date
 * with the stored completion flag.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback

internal class SyncZyGenerateTasksB(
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
