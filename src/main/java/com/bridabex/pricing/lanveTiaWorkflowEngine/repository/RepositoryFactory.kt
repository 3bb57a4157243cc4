/*
 * Builds a new pricing workflow repository on each call from the given context and logging
 * provider, with nothing cached between calls.
 */
package com.bridabex.pricing.lanveTiaWorkflowEngine.repository

import android.content.Context
import logging.LoggingProvider

object RepositoryFactory {
    fun createRepository(context: Context, loggingProvider: LoggingProvider)
    : PricingLanveTiaWorkflowEngineRepository {
        return PricingLanveTiaWorkflowEngineRepository(context, loggingProvider)
    }
}
