package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeNode

internal class SizeNodeLastComparator : Comparator<RecipeNode> {
    /**
     * Compares isSizeNode with the arguments swapped; ties keep their input order under a stable
     * sort.
     */
    override fun compare(first: RecipeNode, second: RecipeNode): Int =
        compareValues(second.isSizeNode, first.isSizeNode)
}
