package com.bridabex.goops.compliance

import android.util.Log

object ClickErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Logs a fixed message under the tag "error". The throwable itself is not logged.
        Log.e("error", "multiple clicks")
    }
}
