package com.bridabex.goops.utilities

abstract class LazyValue(creator: (Any?) -> Any?) {
    @Volatile
    private var cachedValue: Any? = null
    private var creator: ((Any?) -> Any?)? = creator

    // Creates the value once under a lock and releases the creator afterwards
    fun getValue(singleton: Any?): Any? {
        return cachedValue ?: synchronized(this) {
            // Rechecked under the lock so a thread that waited never creates a second value.
            return cachedValue ?: creator!!.invoke(singleton).also {
                cachedValue = it
                creator = null
            }
        }
    }
}
