package com.bridabex.checklist.persistence.preferences

/**
 * Holds a singleton instance that is built by the given creator on the first call to
 * getInstance; the creator is released once the instance exists.
 */
open class SingletonHolderSharedComponents<out T, in A : Any>(private var creator: ((A) -> T)?) {
    @Volatile
    private var instance: T? = null

    fun getInstance(arg: A): T =
            instance ?: synchronized(this) {
                // Rechecked under the lock so the creator runs once; later calls return the
                // instance first.
                instance ?: creator!!(arg)
                        .also {
                            instance = it
                            creator = null
                        }
            }
}
