/*
 * Maps a stored string to one of two pricing-date schemes, falling back to current pricing for
 * null or unrecognized input.
 */
package com.telrevio.scanprintworkflow.enums

enum class PricingDateScheme(val value: String) {
    CURRENT_PRICING("CURRENT_PRICING"),
    FUTURE_PRICING("FUTURE_PRICING");

    companion object {
        fun fromString(value: String?): PricingDateScheme {
            return if (value == FUTURE_PRICING.value) FUTURE_PRICING else CURRENT_PRICING
        }
    }
}
