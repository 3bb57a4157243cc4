/*
 * A callback that receives the id of a task once it is completed.
 */
package com.bridabex.checklistapp.interfaces

interface ICheckListCallback {
    fun taskCompleted(taskId: String)
}
