/*
 * Run in the background by SyncZyResponseAction after a non-200 reply in advanced mode;
 * regenerates tasks for the selected date.
 */
package com.bridabex.checklist.persistence.database

import callbacks.ActionCallback

internal class SyncZyGenerateTasksC(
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
