/*
 * Sort-key selector that compares labels by the value from getDisplayWidthForUnit; invoke only
 * delegates.
 */
package com.bridabex.goops.utilities

import app.label4.LabelInfo

object WidthSortKeyExtractor : (LabelInfo) -> Comparable<*>? {
    fun getSortKey(it: LabelInfo): Comparable<*> = getDisplayWidthForUnit(it)

    override fun invoke(it: LabelInfo): Comparable<*>? = getSortKey(it)
}
