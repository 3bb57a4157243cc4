/*
 * Implements the pricing logging hook by passing each message to AppLogger with a fixed prefix.
 */
package app.logging3

import logging.LoggingProvider
import com.bridabex.goops.subventory.utilities.AppLogger

class PricingLogger: LoggingProvider {


    override fun log(message: String) {
        AppLogger.logMessage( "Pricing-Logs: $message")
    }
}
