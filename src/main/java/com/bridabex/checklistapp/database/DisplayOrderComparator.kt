/*
 * Orders items by the displayOrder of their taskMetaExec, treating each compared value as a
 * TaskOccurence.
 */
package com.bridabex.checklistapp.database

import com.bridabex.checklistapp.viewmodels.TaskOccurence

class DisplayOrderComparator<T> : Comparator<T> {
    override fun compare(o: T, o1: T): Int {
        // compareValues sorts a null displayOrder before any non-null one.
        return compareValues((o as TaskOccurence).taskMetaExec.displayOrder, (o1 as TaskOccurence).taskMetaExec.displayOrder)
    }
}
