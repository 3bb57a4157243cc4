/*
 * Zero-argument action that does nothing, for callers that require some action.
 */
package com.bridabex.goops.views.activities

internal object NoOpAction : () -> Unit {
    override fun invoke() = Unit
}
