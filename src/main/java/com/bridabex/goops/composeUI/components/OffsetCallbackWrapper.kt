package com.bridabex.goops.composeUI.components

import androidx.compose.ui.geometry.Offset

/** Forwards the value to [callback] when one is set. */
internal class OffsetCallbackWrapper(private val callback: ((Offset) -> Unit)?) : (Offset) -> Unit {
    /**
     * A null callback makes this a no-op.
     */
    override fun invoke(offset: Offset) {
        callback?.invoke(offset)
    }
}
