/*
 * Builds the pricing repositories from a shared BoxStore and LoggingProvider, returning a new
 * instance on every call.
 */
package app.labels

import io.objectbox.BoxStore
import logging.LoggingProvider

object PricingRepoFactory {

    fun createAuxRepository(
        database: BoxStore,
        loggingProvider: LoggingProvider
    ): PricingLabelsRepo {
        return PricingLabelsRepo(database, loggingProvider)
    }

    fun createProductRepository(
        database: BoxStore,
        loggingProvider: LoggingProvider
    ): PricingProductRepo {
        return PricingProductRepo(database, loggingProvider)
    }
}
