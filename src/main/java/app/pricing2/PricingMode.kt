package app.pricing2

import com.telrevio.scanprintworkflow.enums.PricingDateScheme

/**
 * Which prices a label takes: the current ones or the future ones, each with the date scheme the
 * scan & print workflow reads.
 */
enum class PricingMode(val pricingDateScheme: PricingDateScheme) {
    Current(PricingDateScheme.CURRENT_PRICING),
    Future(PricingDateScheme.FUTURE_PRICING)
}
