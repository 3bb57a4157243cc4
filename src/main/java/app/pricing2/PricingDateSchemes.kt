/*
 * Turns a stored pricing date scheme string into a PricingMode.
 */
package app.pricing2

import com.telrevio.scanprintworkflow.enums.PricingDateScheme

fun toPricingMode(pricingDateScheme: String): PricingMode {
    // Unknown strings fall back to Current, the same as CURRENT_PRICING.
    return when (pricingDateScheme) {
        PricingDateScheme.CURRENT_PRICING.value -> PricingMode.Current
        PricingDateScheme.FUTURE_PRICING.value -> PricingMode.Future
        else -> PricingMode.Current
    }
}
