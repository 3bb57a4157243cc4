/*
 * Holds one ingredient record as a mutable data class: only id must be given, and every other
 * property is nullable, defaulting to null except displayOrder, which starts at 0, and
 * isPrintable, which starts at false.
 */
package com.bridabex.goops.database.kiosk

/**
 * The generated equals, hashCode and copy use only these constructor properties, not anything
 * inherited from BaseEntity.
 */
data class NomeIngredient(
    var id: String,
    var tenantId: String? = null,
    var nutritionalPanelId: String? = null,
    var printName: String? = null,
    var itemCode: String? = null,
    var displayName: String? = null,
    var shelfLifeHours: Float? = null,
    var netWeightUom: String? = null,
    var netWeightValue: String? = null,
    var imageUrl: String? = null,
    var quantity: Float? = null,
    var quantityUom: String? = null,
    var displayOrder: Int? = 0,
    var secPrintName: String? = null,
    var secDisplayName: String? = null,
    var killShelfLifeHours: Float? = null,
    var isPrintable: Boolean? = false,
    var defrostShelfLifeHours: Float? = null,
    var thawedShelfLifeHours: Float? = null,
    var heatedShelfLifeHours: Float? = null,
    var customShelfLifeHours: Float? = null
) : BaseEntity()
