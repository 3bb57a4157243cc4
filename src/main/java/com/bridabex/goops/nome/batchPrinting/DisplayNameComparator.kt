package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.printer.PrintableBox
import java.util.Comparator

class DisplayNameComparator : Comparator<Any?> {
    /**
     * Batch details compare by their own fields; otherwise both arguments must be PrintableBox, or the cast throws.
     */
    override fun compare(a: Any?, b: Any?): Int {
        if (a is NomeBatchDetailsEntity && b is NomeBatchDetailsEntity) return compare(a, b)
        return compareValues((a as PrintableBox).batchItemDisplayName, (b as PrintableBox).batchItemDisplayName)
    }

    /**
     * compareValues puts null display names before non-null ones.
     */
    fun compare(black: NomeBatchDetailsEntity, white: NomeBatchDetailsEntity): Int {
        return compareValues(black.displayName, white.displayName)
    }
}
