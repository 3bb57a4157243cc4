/*
 * Forwards both sign-in result flags unchanged to the wrapped handler.
 */
package com.bridabex.goops.views.fragments

private class AuthResultForwarder(
    private val handler: (Boolean, Boolean?) -> Unit,
) : (Boolean, Boolean?) -> Unit {

    override fun invoke(p1: Boolean, p2: Boolean?) {
        handler(p1, p2)
    }
}
