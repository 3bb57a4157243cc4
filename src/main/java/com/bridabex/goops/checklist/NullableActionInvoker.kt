/*
 * Runs the wrapped action if there is one, and a null action makes invoking this a no-op.
 */
package com.bridabex.goops.checklist

class NullableActionInvoker(private val action: (() -> Unit)?) : () -> Unit
{
    override fun invoke() {
        action?.invoke()
    }
}
