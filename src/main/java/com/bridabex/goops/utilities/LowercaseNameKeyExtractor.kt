/*
 * Sort-key selector using the label's display name in lowercase, so ordering ignores case; a null
 * name stays null.
 */
package com.bridabex.goops.utilities

import app.label4.LabelInfo

object LowercaseNameKeyExtractor : (LabelInfo) -> Comparable<*>? {
    fun getSortKey(it: LabelInfo): Comparable<*>? = getDisplayNameForUnit(it)?.lowercase()

    override fun invoke(it: LabelInfo): Comparable<*>? = getSortKey(it)
}
