package com.bridabex.goops.checklist

import com.bridabex.checklist.persistence.database.viewmodels.TaskOccurrence
import java.util.Comparator

/**
 * Orders occurrences by task name only, using kotlin.comparisons.compareValues.
 */
class TaskNameComparator : Comparator<TaskOccurrence> {
    override fun compare(o1: TaskOccurrence, o2: TaskOccurrence): Int {
        return compareValues(o1.taskMetaExec.name, o2.taskMetaExec.name)
    }
}
