/*
 * Optional scale settings for an item: price per unit, currency, weight, units and barcode; all
 * default to null, and only enableForScale is read-only.
 */
package com.bridabex.goops.database.kiosk.result

data class ScaleValues(
    val enableForScale: Boolean? = null,
    var scalePricePerUoM: Double? = null,
    var scaleCurrencyKey: String? = null,
    var scaleCurrency: String? = null,
    var scaleWeight: Double? = null,
    var scaleUoM: String? = null,
    var scaleBarcode: String? = null,
    var itemNetWeightUom: String? = null
)
