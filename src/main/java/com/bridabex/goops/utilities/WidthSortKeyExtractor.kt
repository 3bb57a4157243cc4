package com.bridabex.goops.utilities

import app.label4.a_2

/**
 * Sort key selector that orders units by their display width.
 */
object WidthSortKeyExtractor : (a_2) -> Comparable<*>? {
    fun getSortKey(it: a_2): Comparable<*> = getDisplayWidthForUnit(it)

    override fun invoke(it: a_2): Comparable<*>? = getSortKey(it)
}
