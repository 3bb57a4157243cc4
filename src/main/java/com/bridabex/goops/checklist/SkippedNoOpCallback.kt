/*
 * Location callback run after a skipped task resumes; it discards every argument.
 */
package com.bridabex.goops.checklist

internal object SkippedNoOpCallback : (Double?, Double?, Int?, Boolean?) -> Unit {
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) = Unit
}
