/*
 * Sort-key selector for labels that uses the display height from getDisplayHeightForUnit; invoke
 * only delegates.
 */
package com.bridabex.goops.utilities

import app.label4.LabelInfo

object HeightSortKeyExtractor : (LabelInfo) -> Comparable<*>? {
    fun getSortKey(it: LabelInfo): Comparable<*> = getDisplayHeightForUnit(it)

    override fun invoke(it: LabelInfo): Comparable<*>? = getSortKey(it)
}
