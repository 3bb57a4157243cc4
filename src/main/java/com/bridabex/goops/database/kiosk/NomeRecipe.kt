/*
 * Room entity for one recipe, keyed by a required String id. Every other column is nullable and
 * defaults to null, so a row can be built from the id alone.
 */
package com.bridabex.goops.database.kiosk

import androidx.room.Entity
import androidx.room.Ignore

// Unified NomeRecipe with all necessary fields
@Entity
data class NomeRecipe(
    var id: String,
    var tenantId: String? = null,
    var printName: String? = null,
    var displayName: String? = null,
    var nutritionalPanelId: String? = null,
    var netWeightValue: String? = null,
    var netWeight: Float? = null,
    var netWeightUom: String? = null,
    var secPrintName: String? = null,
    var secDisplayName: String? = null,
    var displayMessage: String? = null,
    var typeId: Int? = null,
    var imageUrl: String? = null,
    var minSelection: Int? = null,
    var maxSelection: Int? = null,
    var servingSize: Float? = null,
    var uom: String? = null, // Unit of measure
    var includeInRecipeComposition: Boolean? = null
) : BaseEntity() {
    /**
     * Declared outside the constructor, so equals, hashCode and copy ignore it, and copy() resets
     * it to true.
     */
    @Ignore
    var isExpanded: Boolean = true // For UI only, not for CRUD
}
