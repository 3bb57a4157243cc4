package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.printer.PrintableBox
import java.util.Comparator

class DisplayOrderComparator : Comparator<Any?> {
    /**
     * Both arguments must be PrintableBox; sorts ascending by display order.
     */
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as PrintableBox).batchItemDisplayOrder, (b as PrintableBox).batchItemDisplayOrder)
}
