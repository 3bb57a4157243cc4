/*
 * Receives a location fix and passes the coordinates as a pair, the accuracy and the mock flag to
 * updateExecutionLocation with true.
 */
package com.bridabex.goops.checklist

internal class CompletedFallbackLocationCallback(
    private val fragment: TaskMainFragment
) : (Double?, Double?, Int?, Boolean?) -> Unit {
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) {
        val vm = fragment.viewModel
        vm.updateExecutionLocation(mock, Pair(lat, lng), accuracy, true)
    }
}
