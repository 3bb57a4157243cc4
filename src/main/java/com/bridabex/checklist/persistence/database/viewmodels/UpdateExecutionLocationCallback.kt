/*
 * Empty completion callback for execution-location updates, and invoking it does nothing.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal object UpdateExecutionLocationCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }


}
