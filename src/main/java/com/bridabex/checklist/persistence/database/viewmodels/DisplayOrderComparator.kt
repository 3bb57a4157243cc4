/*
 * Sorts TaskReport elements by their taskInputMetaExec displayOrder. A null element or one that is
 * not a TaskReport fails the cast.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import java.util.Comparator

class DisplayOrderComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as TaskReport).taskInputMetaExec.displayOrder, (second as TaskReport).taskInputMetaExec.displayOrder)
    }
}
