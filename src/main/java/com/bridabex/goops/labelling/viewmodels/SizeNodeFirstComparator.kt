/*
 * Puts size nodes ahead of all other recipe nodes by comparing the negated flag, since false sorts
 * before true.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeNode

internal class SizeNodeFirstComparator : Comparator<RecipeNode> {
    override fun compare(first: RecipeNode, second: RecipeNode): Int =
        compareValues(!first.isSizeNode, !second.isSizeNode)
}
