/*
 * Describes a named batch within a menu.
 */
package com.bridabex.goops.nome.models

class NomeBatchEntity(
    var id: String,
    var menuId: String,
    var name: String,
    var displayOrder: Int? = null,
    var isRemoved: Boolean? = false
) {
    /**
     * True only when the id equals the DYNAMIC_BATCH_ID marker.
     */
    fun isDynamicBatch(): Boolean {
        return id == DYNAMIC_BATCH_ID
    }
    companion object {
        const val DYNAMIC_BATCH_ID = "DynamicBatchId"
    }
}
