/*
 * Holds a size and an id; toString returns only the size, so the object's text form shows just the
 * size.
 */
package com.bridabex.goops.adapters

open class SizeIdPair(val size: String, val id: String) {
    override fun toString(): String {
        return size
    }
}
