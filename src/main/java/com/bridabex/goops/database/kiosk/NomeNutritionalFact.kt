/*
 * Mutable record of one nutritional fact; only id must be given, other values default to null and
 * both flags to false.
 */
package com.bridabex.goops.database.kiosk

data class NomeNutritionalFact(
    var id: String,
    var percentage: Float? = null,
    var value: Float? = null,
    var name: String? = null,
    var type: Int? = null,
    var level: Int? = null,
    var uom: String? = null,
    var order: Int? = null,
    var style: String? = null,
    var nutritionalPanelId: String? = null,
    var simplified: Boolean = false,
    var isRemoved: Boolean = false
)
