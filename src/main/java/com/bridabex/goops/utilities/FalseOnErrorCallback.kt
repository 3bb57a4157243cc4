/*
 * Error handler that prints any stack trace, then reports false to the optional callback.
 */
package com.bridabex.goops.utilities

class FalseOnErrorCallback(private val callback: ((Boolean) -> Unit)?) :
    (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        e?.printStackTrace()
        callback?.invoke(false)
    }
}
