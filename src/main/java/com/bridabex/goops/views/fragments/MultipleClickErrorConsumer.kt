/*
 * Error consumer that logs a fixed "multiple clicks" message and ignores the throwable.
 */
package com.bridabex.goops.views.fragments

import android.util.Log

import io.reactivex.functions.Consumer

object MultipleClickErrorConsumer : Consumer<Throwable> {
    override fun accept(t: Throwable) {
        Log.e("error", "multiple clicks")
    }
}
