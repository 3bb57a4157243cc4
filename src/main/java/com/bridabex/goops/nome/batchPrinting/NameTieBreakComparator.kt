/*
 * Wraps another comparator and breaks its ties by batch name, so ordering stays stable when the
 * primary keys are equal.
 */
package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchEntity
import java.util.Comparator

class NameTieBreakComparator(private val comparator: Comparator<Any?>) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int {
        val result: Int = comparator.compare(a, b)
        // The name cast runs only on a tie, and then both arguments must be NomeBatchEntity.
        return if (result == 0) compareValues((a as NomeBatchEntity).name, (b as NomeBatchEntity).name) else result
    }
}
