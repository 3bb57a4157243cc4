package com.bridabex.goops.adapters

// Holds both size and id; shown by its size
open class SizeItem(val size: String, private val id: String) {
    /**
     * Widgets that render items through toString show only the size, never the id.
     */
    override fun toString(): String {
        return size
    }
}
