/*
 * Location callback run after a paused task resumes; it discards the fix.
 */
package com.bridabex.goops.checklist

internal object PausedNoOpCallback : (Double?, Double?, Int?, Boolean?) -> Unit {
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) = Unit
}
