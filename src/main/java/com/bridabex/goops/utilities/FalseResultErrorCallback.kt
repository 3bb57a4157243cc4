/*
 * Error handler that prints any stack trace, then reports false with a null result.
 */
package com.bridabex.goops.utilities

class FalseResultErrorCallback(private val callback: ((Boolean, Any?) -> Unit)?) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.printStackTrace()
        callback?.invoke(false, null)
    }
}
