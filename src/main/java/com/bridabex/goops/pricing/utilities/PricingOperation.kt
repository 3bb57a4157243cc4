/*
 * Pairs a queued pricing insert job with the sync run that owns it.
 */
package com.bridabex.goops.pricing.utilities

data class PricingOperation(val syncId: Long, val operation: Runnable)
