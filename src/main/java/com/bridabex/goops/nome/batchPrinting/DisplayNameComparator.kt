package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.printer.PrintableBox
import java.util.Comparator

class DisplayNameComparator : Comparator<Any?> {
    /**
     * Both arguments must be PrintableBox, or the cast throws.
     */
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as PrintableBox).batchItemDisplayName, (b as PrintableBox).batchItemDisplayName)
}
