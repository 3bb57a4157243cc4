/*
 * Holds a batch printing menu id as a LabelUiBase with value equality: two instances are equal
 * exactly when their menuId values match.
 */
package com.bridabex.goops.labelling.viewmodels

/**
 * Metadata for batch label printing, identified by its menu id.
 */
class BatchPrintingMetaData(val menuId : String?)
    : LabelUiBase() {


    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BatchPrintingMetaData) return false

        if (menuId != other.menuId) return false


        return true
    }

    override fun toString(): String {
        return "BatchPrintingMetaData(" +
                "menuId=$menuId)"
    }

    override fun hashCode(): Int {
        // A null menuId hashes to 0.
        return menuId?.hashCode() ?: 0
    }
}
