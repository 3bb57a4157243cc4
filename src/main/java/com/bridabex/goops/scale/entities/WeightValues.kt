/*
 * Holds the display fields that ScaleWeightValues.minimize copies out of a reading.
 */
package com.bridabex.goops.scale.entities

import app.scale.UnitOfMeasure

class WeightValues {
    var weight: Double = 0.0
    var tareWeight: Double = 0.0
    var tareWeightUom: UnitOfMeasure?  = null
    var weightUom: UnitOfMeasure?  = null
    var numberOfDecimals: Int = 2
}
