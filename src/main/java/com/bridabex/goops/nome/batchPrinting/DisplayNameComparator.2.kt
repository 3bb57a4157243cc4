package com.bridabex.goops.nome.batchPrinting

import com.bridabex.goops.nome.models.NomeBatchDetailsEntity

internal class DisplayNameComparator : Comparator<NomeBatchDetailsEntity> {

    /**
     * compareValues puts null display names before non-null ones.
     */
    override fun compare(black: NomeBatchDetailsEntity, white: NomeBatchDetailsEntity): Int {
        return compareValues(black.displayName, white.displayName)
    }

}
