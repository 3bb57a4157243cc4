/*
 * Shared singleton callback that accepts a handoff flag and an error and ignores both.
 */
package com.bridabex.goops.manager

internal object NoOpBiCallback : Function2<Boolean?, String?, Unit> {
    fun onNoOp(didSetHandoff: Boolean?, error: String?) {
        // No-op
    }

    override fun invoke(p1: Boolean?, p2: String?) {
        return onNoOp(p1, p2)
    }
}
