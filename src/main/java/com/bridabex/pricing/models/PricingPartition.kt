/*
 * Holds a nullable partition value and selector, nested in RFID settings.
 */
package com.bridabex.pricing.models

data class PricingPartition(
    var value: Int?  = null,
    var selector: String? = null
)
