/*
 * Turns a yes/no answer about pending data into a UI step. invoke moves to the activity's main
 * thread, then either shows the data-loss warning with the given action and callback, or opens the
 * screen directly with every option flag off and the same callback.
 */
package com.bridabex.goops.utilities

import android.app.Activity

class ActivityResultCallback (
    private val activity: Activity,
    private val callback: ((LoadState) -> Unit)?,
    private val action: (() -> Unit)?
) :
    (Boolean) -> Unit {
    override fun invoke(hasData: Boolean) {
        // UI work has to happen on the main thread; runOnUiThread runs the block at once if
        // already there, and otherwise posts it.
        activity.runOnUiThread {
            showConfirmOrReport(hasData, activity, callback, action)
        }
    }

    private fun showConfirmOrReport(
        hasData: Boolean,
        activity: Activity,
        callback: ((LoadState) -> Unit)?,
        action: (() -> Unit)?
    ) {
        if (hasData) {
            Utilities.showDataLossWarning(action, callback, activity)
        } else {
            Utilities.openScreen(
                mContext = activity,
                doClose = false,
                isPickAddress = false,
                includeMobile = false,
                isForCallGeoLocation = false,
                callback = callback
            )
        }
    }
}
