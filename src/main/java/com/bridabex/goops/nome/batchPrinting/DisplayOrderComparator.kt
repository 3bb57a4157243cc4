package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity
import com.bridabex.goops.printer.PrintableBox
import java.util.Comparator

class DisplayOrderComparator : Comparator<Any?> {
    /**
     * Batch details compare by their own fields; otherwise both arguments must be PrintableBox; sorts ascending by display order.
     */
    override fun compare(a: Any?, b: Any?): Int {
        if (a is NomeBatchDetailsEntity && b is NomeBatchDetailsEntity) return compare(a, b)
        return compareValues((a as PrintableBox).batchItemDisplayOrder, (b as PrintableBox).batchItemDisplayOrder)
    }

    /**
     * compareValues puts null display orders before non-null ones.
     */
    fun compare(black: NomeBatchDetailsEntity, white: NomeBatchDetailsEntity): Int {
        return compareValues(black.displayOrder, white.displayOrder)
    }
}
