/*
 * Compares TaskOccurrence items by taskMetaExec.displayOrder, behaving like
 * ChecklistViewModelGetFilteredSortedBy1; an item of another type throws ClassCastException.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import java.util.Comparator

class ChecklistViewModelGetFilteredSortedBy2<T>: Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as TaskOccurrence).taskMetaExec.displayOrder,(o2 as TaskOccurrence).taskMetaExec.displayOrder)
    }
}
