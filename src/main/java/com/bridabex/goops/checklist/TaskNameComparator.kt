package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import java.util.Comparator
import comparisons.ComparisonUtils

/**
 * Orders occurrences by task name only, using ComparisonUtils.compareNames.
 */
class TaskNameComparator : Comparator<TaskOccurrence> {
    override fun compare(o1: TaskOccurrence, o2: TaskOccurrence): Int {
        return ComparisonUtils.compareNames(o1.taskMetaExec.name, o2.taskMetaExec.name)
    }
}
