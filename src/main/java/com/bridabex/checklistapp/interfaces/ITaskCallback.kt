/*
 * Callbacks for a task being started, being assigned to a user, and ending.
 */
package com.bridabex.checklistapp.interfaces

import com.bridabex.checklistapp.base.Task

interface ITaskCallback {

    fun onTaskStarted(task: Task)
    fun onTaskAssigned(task: Task, user: IUser)
    fun onTaskEnded(task: Task)
}
