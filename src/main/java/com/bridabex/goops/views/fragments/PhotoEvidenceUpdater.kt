/*
 * Callable that queries executions whose taskId equals the task's id and passes the single result
 * to PhotoEvidenceListener, which adds the link.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.checklist.businesslogic.model.Task

class PhotoEvidenceUpdater(
        val fragment: TaskDetailsFragment,
        val task: Task,
        val link: String) : () -> Unit {
    override fun invoke() {
        val query = fragment.mDatabase?.child("executions")
                ?.orderByChild("taskId")?.equalTo(task.taskId)
        query?.addListenerForSingleValueEvent(PhotoEvidenceListener(this))
    }
}
