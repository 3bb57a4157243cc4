/*
 * Runs the optional callback first, then posts the occurrence to occurrenceWithUpdate so observers
 * receive the updated occurrence.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal class UpdateCurrentExecutionCallback(private val operationCallback: (() -> Unit)?, private val viewModel: ChecklistViewModel, private val taskOccurrence: TaskOccurrence) :
    () -> Unit {
    override fun invoke() {
        operationCallback?.invoke()
        viewModel.occurrenceWithUpdate.postValue(taskOccurrence)
    }


}
