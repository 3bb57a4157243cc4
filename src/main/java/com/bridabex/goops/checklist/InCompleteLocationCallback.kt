/*
 * Location callback used after an InComplete task resumes; it stores the fix on the view model
 * with the final flag true.
 */
package com.bridabex.goops.checklist

internal class InCompleteLocationCallback(
    private val fragment: TaskMainFragment
) : (Double?, Double?, Int?, Boolean?) -> Unit {
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) {
        val vm = fragment.viewModel
        vm.updateExecutionLocation(mock, Pair(lat, lng), accuracy, true)
    }
}
