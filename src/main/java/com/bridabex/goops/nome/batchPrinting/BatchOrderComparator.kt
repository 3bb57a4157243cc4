/*
 * Orders batches ascending by display order; both arguments must be NomeBatchEntity, or the cast
 * throws.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchEntity
import java.util.Comparator

class BatchOrderComparator : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues((a as NomeBatchEntity).displayOrder, (b as NomeBatchEntity).displayOrder)
}
