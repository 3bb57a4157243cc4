/*
 * Lazily creates one T from the argument of the first get call, and checks again inside the lock
 * so that concurrent first calls create it only once.
 */
package com.bridabex.sharedcomponents.utilities

abstract class ArgSingletonHolder<A, T : Any>(creator: (A) -> T) {
    private var creator: ((A) -> T)? = creator

    @Volatile
    private var value: T? = null

    fun getInstance(arg: A): T = get(arg)

    operator fun get(arg: A): T {
        value?.let {
            return it
        } ?: run {
            synchronized(this) {
                value?.let {
                    return it
                } ?: run {
                    val created = creator!!.invoke(arg)
                    value = created
                    // The creator is dropped after its single use, so arguments passed to later
                    // calls are ignored.
                    creator = null
                    return created
                }
            }
        }
    }

}
