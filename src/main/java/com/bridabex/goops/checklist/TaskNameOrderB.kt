/*
 * Compares nullable strings in natural order with nulls first, and other types throw.
 */
package com.bridabex.goops.checklist

class TaskNameOrderB : Comparator<Any?>
{
    override fun compare(o1: Any?, o2: Any?): Int {
        return compareValues(o1 as String?, o2 as String?)
    }
}
