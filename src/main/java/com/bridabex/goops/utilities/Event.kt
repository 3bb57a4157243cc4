package com.bridabex.goops.utilities

/**
 * Used as a wrapper for data that represents an event.
 */
open class Event<out T>(private val content: T) {

    /**
     * The flag is set only by getContentIfNotHandled.
     */
    var hasBeenHandled = false
        private set // Allow external read but not write

    /**
     * Returns the content and prevents its use again.
     */
    fun getContentIfNotHandled(): T? {
        // Only the first call returns the content. A null result can also mean T is nullable and
        // the content was null.
        return if (hasBeenHandled) {
            null
        } else {
            hasBeenHandled = true
            content
        }
    }

    /**
     * Returns the content, even if it's already been handled.
     */
    fun peekContent(): T = content
}
