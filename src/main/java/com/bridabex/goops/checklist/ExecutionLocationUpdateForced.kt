/*
 * Adapts an untyped four-argument callback to the view model's execution-location update, passing
 * true as the final argument.
 */
package com.bridabex.goops.checklist

class ExecutionLocationUpdateForced(private val fragment: TaskDetailFragment) : (Any?, Any?, Any?, Any?) -> Any?
{
    override fun invoke(lat: Any?, lng: Any?, zoom: Any?, isManual: Any?): Any? {
        // Each cast throws ClassCastException on a mismatched type, while nulls pass through
        // unchanged.
        return updateLocation(lat as Double?, lng as Double?, zoom as Int?, isManual as Boolean?)
    }

    fun updateLocation(lat: Double?, lng: Double?, zoom: Int?, isManual: Boolean?): Unit? {
        // Returns null without doing anything when the fragment has no view model.
        return fragment.viewModel?.updateExecutionLocation(isManual, Pair(lat, lng), zoom, true)
    }
}
