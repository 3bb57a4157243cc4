/*
 * Prints a throwable's localized message to standard output; a null throwable or message prints
 * "null".
 */
package com.bridabex.goops.views.activities

internal object ThrowablePrinter : (Throwable?) -> Unit {
    override fun invoke(e: Throwable?) {
        println(e?.localizedMessage)
    }
}
