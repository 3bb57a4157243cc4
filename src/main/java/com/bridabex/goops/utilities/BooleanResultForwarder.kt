/*
 * Adapts a one-argument callback: every received value is passed on with true as the flag.
 */
package com.bridabex.goops.utilities

class BooleanResultForwarder(private val callback: ((Boolean, Any?) -> Unit)?) :
    (Any?) -> Unit {
    override fun invoke(argObj: Any?) {
        callback?.invoke(true, argObj)
    }
}
