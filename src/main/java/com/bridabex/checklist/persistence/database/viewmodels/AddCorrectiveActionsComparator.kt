/*
 * Sorts elements by displayOrder after casting each one to a nullable TaskInputChoiceMetaExec.
 * compareValues puts null elements and null orders first.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.persistence.database.entity.TaskInputChoiceMetaExec
import java.util.Comparator

class AddCorrectiveActionsComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as TaskInputChoiceMetaExec?)?.displayOrder, (second as TaskInputChoiceMetaExec?)?.displayOrder)
    }
}
