/*
 * Sorts items by the displayOrder of each Pair's first element, cast to TaskFileMetaExec; other
 * types throw ClassCastException.
 */
package com.bridabex.checklistapp

import com.bridabex.checklistapp.database.TaskFileMetaExec

class AttachmentDisplayOrderComparator<T> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(((o1 as Pair<*, *>).first as TaskFileMetaExec).displayOrder, ((o2 as Pair<*, *>).first as TaskFileMetaExec).displayOrder)
    }
}
