/*
 * Sorts roll modules by their order value, lowest first.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.NomeRollModule

internal class RollModuleOrderComparator : Comparator<NomeRollModule> {
    override fun compare(first: NomeRollModule, second: NomeRollModule): Int =
        compareValues(first.order, second.order)
}
