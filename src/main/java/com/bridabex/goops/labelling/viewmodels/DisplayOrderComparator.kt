/*
 * Sorts item recipe size associations by display order, lowest value first.
 */
package com.bridabex.goops.labelling.viewmodels

import com.bridabex.goops.database.kiosk.NomeItemRecipeSizeAssoc

internal class DisplayOrderComparator : Comparator<NomeItemRecipeSizeAssoc> {
    override fun compare(first: NomeItemRecipeSizeAssoc, second: NomeItemRecipeSizeAssoc): Int =
        compareValues(first.displayOrder, second.displayOrder)
}
