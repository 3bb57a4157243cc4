/*
 * Runs the completion block whenever it is called, discarding the Boolean argument it receives.
 */
package com.bridabex.checklist.persistence.database

internal class SingleRepositoryPersistInput(
        private val completionBlock: () -> Unit) : (Boolean) -> Unit {

    override operator fun invoke(it: Boolean) {
        completionBlock()
    }

}
