package com.bridabex.goops.compliance

import android.util.Log

object ClickErrorLogger : (Throwable) -> Unit {
    override fun invoke(error: Throwable) {
        // Logs a fixed message under the tag "error", together with the throwable.
        Log.e("error", "click stream error", error)
    }
}
