package app.pricing2

import com.telrevio.scanprintworkflow.enums.PricingDateScheme

/**
 * Which prices a label takes: the current ones or the future ones, each with the date scheme the
 * scan & print workflow reads.
 */
enum class PricingMode(val pricingDateScheme: PricingDateScheme) {
    Current(PricingDateScheme.CURRENT_PRICING),
    Future(PricingDateScheme.FUTURE_PRICING);

    companion object {
        /** The mode of a stored date scheme value; anything but the future scheme is current. */
        fun fromValue(value: String?): PricingMode =
            if (PricingDateScheme.fromString(value) == PricingDateScheme.FUTURE_PRICING) Future else Current
    }
}
