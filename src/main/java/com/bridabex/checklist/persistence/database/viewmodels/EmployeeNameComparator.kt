/*
 * Sorts InputHtmlData elements by employeeName. A null name counts as an empty string, so entries
 * without a name sort first.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import com.bridabex.checklist.businesslogic.model.InputHtmlData
import java.util.Comparator

class EmployeeNameComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues((first as InputHtmlData).employeeName ?: "", (second as InputHtmlData).employeeName ?: "")
    }
}
