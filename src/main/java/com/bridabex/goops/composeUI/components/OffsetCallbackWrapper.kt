package com.bridabex.goops.composeUI.components

import p0.y_2

/** Forwards the value to [callback] when one is set. */
internal class OffsetCallbackWrapper(private val callback: ((y_2) -> Unit)?) : (y_2) -> Unit {
    /**
     * A null callback makes this a no-op.
     */
    override fun invoke(offset: y_2) {
        callback?.invoke(offset)
    }
}
