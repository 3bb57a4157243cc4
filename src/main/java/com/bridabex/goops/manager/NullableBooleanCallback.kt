/*
 * Ignores the Boolean result and runs the optional action, if one was given.
 */
package com.bridabex.goops.manager

internal class NullableBooleanCallback(
    private val action: (() -> Unit)?,
) : (Boolean) -> Unit {
    override fun invoke(result: Boolean) {
        action?.invoke()
    }
}
