/*
 * Declares start and end operations for a task, with matching callbacks.
 */
package com.bridabex.checklistapp.manager

interface ICheckListFunctions {
    interface TaskCallback {
        fun onTaskStarted()
        fun onTaskEnded()
    }

    fun startTask()
    fun endTask()
}
