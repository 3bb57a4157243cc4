/*
 * Orders TaskOccurrence items by taskMetaExec.displayOrder; an item of any other type throws
 * ClassCastException.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import java.util.Comparator

class ChecklistViewModelGetFilteredSortedBy1<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TaskOccurrence).taskMetaExec.displayOrder,(o2 as TaskOccurrence).taskMetaExec.displayOrder)
    }
}
