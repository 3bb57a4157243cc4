// Stand-in for com.tonyodev.fetch2core (not on Maven Central): the callback type of the fetch2 stand-in; see README
package com.tonyodev.fetch2core

/** A callback that gets one result. */
fun interface Func<R> {
    fun call(result: R)
}
