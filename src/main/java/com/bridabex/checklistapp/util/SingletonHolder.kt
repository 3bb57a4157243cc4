/*
 * Builds one T lazily from the argument of the first getInstance call and returns that same object
 * on every later call, so arguments passed after creation are ignored.
 */
package com.bridabex.checklistapp.util

open class SingletonHolder<out T: Any, in A>(constructor: (A) -> T) {
    private var creator: ((A) -> T)? = constructor
    /**
     * Volatile so that the unlocked first read sees an instance written by another thread.
     */
    @Volatile private var instance: T? = null

    // Double-checked locking; the creator is dropped once the instance exists.
    fun getInstance(arg: A): T {
        val checkInstance = instance
        if (checkInstance != null) {
            return checkInstance
        } else {
            return synchronized(this) {
                val checkInstanceAgain = instance
                if(checkInstanceAgain != null) {
                    checkInstanceAgain
                } else {
                    val created = creator!!(arg)
                    instance = created
                    // Dropping the creator frees whatever it captured; this line runs only once,
                    // under the lock, while instance is still null.
                    creator = null
                    created
                }
            }
        }
    }
}
