package com.bridabex.goops.checklist

internal class SyncLocationCallback(
    private val fragment: TaskMainFragment
) : (Double?, Double?, Int?, Boolean?) -> Unit {
    /**
     * This is the only location callback that passes false as the last flag.
     */
    override fun invoke(lat: Double?, lng: Double?, accuracy: Int?, mock: Boolean?) {
        val vm = fragment.viewModel
        vm.updateExecutionLocation(mock, Pair(lat, lng), accuracy, false)
    }
}
