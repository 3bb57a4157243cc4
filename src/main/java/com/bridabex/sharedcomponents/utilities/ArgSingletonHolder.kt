package com.bridabex.sharedcomponents.utilities

abstract class ArgSingletonHolder<in A, out T : Any>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var value: T? = null

    /**
     * The arg is used only on the first call; later args are ignored once the value exists.
     */
    fun get(arg: A): T {
        return value ?: synchronized(this) {
            value ?: creator!!.invoke(arg).also {
                value = it
                // The creator is dropped after use so anything it captured can be freed.
                creator = null
            }
        }
    }

    fun getInstance(arg: A): T = get(arg)
}
