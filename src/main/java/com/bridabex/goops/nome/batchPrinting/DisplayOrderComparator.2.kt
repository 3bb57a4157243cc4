package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal class DisplayOrderComparator : Comparator<NomeBatchDetailsEntity> {

    /**
     * compareValues puts null display orders before non-null ones.
     */
    override fun compare(black: NomeBatchDetailsEntity, white: NomeBatchDetailsEntity): Int {
        return compareValues(black.displayOrder, white.displayOrder)
    }

}
