/*
 * Completion callback that only forwards to the optional callback, and does nothing when that is
 * null.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal class UpdateExecutionInputCallback(private val callback: (() -> Unit)?) : () -> Unit {
    override fun invoke() {
        callback?.invoke()
    }


}
