/*
 * Location callback that accepts a fix and ignores all its arguments.
 */
package com.bridabex.goops.checklist

internal object NoOpLocationHandler : (Double?, Double?, Int?, Boolean?) -> Unit {
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) = Unit
}
