package com.bridabex.checklist.persistence.database.viewmodels

/**
 * Function to find TaskReport with a given taskInputKey that matches childTaskInputKey.
 * */
class ChildTaskInputKeyMatcher (private val childTaskInputKey: String) : (TaskReport) -> Boolean {
    /**
     * Exact, case-sensitive match on taskInputKey, usable as a find or filter predicate.
     */
    override fun invoke(task: TaskReport): Boolean {
        return task.taskInputMetaExec.taskInputKey == childTaskInputKey
    }
}
