package com.bridabex.goops.utilities

abstract class LazyValue<in A, out T : Any>(creator: (A) -> T) {
    @Volatile
    private var cachedValue: T? = null
    private var creator: ((A) -> T)? = creator

    fun getInstance(arg: A): T = getValue(arg)

    // Creates the value once under a lock and releases the creator afterwards
    fun getValue(singleton: A): T {
        return cachedValue ?: synchronized(this) {
            // Rechecked under the lock so a thread that waited never creates a second value.
            return cachedValue ?: creator!!.invoke(singleton).also {
                cachedValue = it
                creator = null
            }
        }
    }
}
