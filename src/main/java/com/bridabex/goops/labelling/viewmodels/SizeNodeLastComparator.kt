package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.result.RecipeNode

internal class SizeNodeLastComparator : Comparator<RecipeNode> {
    /**
     * False sorts before true, so size nodes go after all others; ties keep their input order
     * under a stable sort.
     */
    override fun compare(first: RecipeNode, second: RecipeNode): Int =
        compareValues(first.isSizeNode, second.isSizeNode)
}
