package com.bridabex.goops.checklist

class ExecutionLocationUpdateForced(private val fragment: TaskDetailFragment) : (Any?, Any?, Any?, Any?) -> Any?
{
    /**
     * Arguments must be Double?, Double?, Int?, Boolean? in that order, or a cast throws.
     */
    override fun invoke(param1: Any?, param2: Any?, param3: Any?, param4: Any?): Any? {
        return updateLocation(param1 as Double?, param2 as Double?, param3 as Int?, param4 as Boolean?)
    }

    fun updateLocation(lat: Double?, lng: Double?, zoom: Int?, isManual: Boolean?): Unit? {
        // Same as ExecutionLocationUpdate except it passes true as the last argument.
        return fragment.viewModel?.updateExecutionLocation(isManual, Pair(lat, lng), zoom, true)
    }
}
