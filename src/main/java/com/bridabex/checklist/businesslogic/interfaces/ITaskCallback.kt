/*
 * Callbacks for task start, end and assignment, which take the business-model Task rather than the
 * persistence entity.
 */
package com.bridabex.checklist.businesslogic.interfaces

import com.bridabex.checklist.businesslogic.model.Task

interface ITaskCallback {
    fun onTaskStarted(task: Task)
    fun onTaskEnded(task: Task)
    fun onTaskAssigned(task: Task, assignee: IUser)
}
