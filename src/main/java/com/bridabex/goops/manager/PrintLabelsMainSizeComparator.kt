/*
 * Orders LabelSizeResult entries by their mainSize flag, with null counted as false; since false
 * sorts before true, main sizes come last in ascending order.
 */
package com.bridabex.goops.manager

import com.bridabex.goops.database.kiosk.result.LabelSizeResult

class PrintLabelsMainSizeComparator<T> : Comparator<T> {
    override fun compare(a: T, b: T): Int = compareValues((a as LabelSizeResult).mainSize==true,(b as LabelSizeResult).mainSize==true)
}
