package com.bridabex.goops.utilities

import app.label4.a_2

object LowercaseNameKeyExtractorB : (a_2) -> Comparable<*>? {
    /**
     * Lowercased so ordering ignores case; a null name gives a null key.
     */
    fun getSortKey(it: a_2): Comparable<*>? = getDisplayNameForUnit(it)?.lowercase()

    override fun invoke(it: a_2): Comparable<*>? = getSortKey(it)
}
