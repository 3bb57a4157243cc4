/*
 * Predicate that returns true only for reports whose input metadata key exactly equals the given
 * key.
 */
package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.viewmodels.TaskReport

class TaskInputKeyFilter(private val key: String) : (TaskReport) -> Boolean
{
    override fun invoke(report: TaskReport): Boolean {
        return report.taskInputMetaExec.taskInputKey == key
    }
}
