/*
 * Error callback that logs a fixed multiple-clicks message and ignores the throwable.
 */
package com.bridabex.goops.switchingUsers

import android.util.Log

internal object MultipleClickErrorHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) {
        Log.e("error", "multiple clicks")
    }
}
