/*
 * Error callback that accepts any throwable and discards it without acting.
 */
package com.bridabex.goops.views.fragments

object IgnoreErrorHandler: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {

    }
}
