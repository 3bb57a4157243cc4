/*
 * Sorts TaskStepMetaExec items by displayOrder using compareValues; an element of any other type
 * fails its cast.
 */
package com.bridabex.checklistapp

import com.bridabex.checklistapp.database.TaskStepMetaExec

class CheckableStepOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TaskStepMetaExec).displayOrder, (o2 as TaskStepMetaExec).displayOrder)
    }
}
