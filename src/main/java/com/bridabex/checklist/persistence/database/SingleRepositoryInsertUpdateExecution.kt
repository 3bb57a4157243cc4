/*
 * Wraps a callback as a (Boolean) -> Unit that ignores its argument and runs it.
 */
package com.bridabex.checklist.persistence.database

internal class SingleRepositoryInsertUpdateExecution(
        private val callback: () -> Unit) : (Boolean) -> Unit {

    override operator fun invoke(p1: Boolean) {
        callback()
    }

}
