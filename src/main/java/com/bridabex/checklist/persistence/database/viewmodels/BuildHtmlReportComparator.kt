/*
 * Sorts elements as nullable strings in natural order, with nulls first. An element that is not a
 * String fails the cast at runtime.
 */
package com.bridabex.checklist.persistence.database.viewmodels

import java.util.Comparator

class BuildHtmlReportComparator<T> : Comparator<T> {
    override fun compare(first: T, second: T): Int {
        return compareValues(first as String?, second as String?)
    }
}
