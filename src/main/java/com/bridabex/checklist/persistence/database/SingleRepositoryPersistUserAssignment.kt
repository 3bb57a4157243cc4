/*
 * Adapts a callback to (Boolean) -> Unit, running it and ignoring the argument.
 */
package com.bridabex.checklist.persistence.database

internal class SingleRepositoryPersistUserAssignment(
        private val callback: () -> Unit) : (Boolean) -> Unit {

    override operator fun invoke(p1: Boolean) {
        callback()
    }
    
}
