/*
 * Keeps distinct Long values in a LongArray whose first size slots are live. add rejects
 * duplicates with a linear scan, and both removals shift later values one slot left. set may write
 * at or past size, growing the array through ensureCapacity and raising size to index + 1.
 */
package app.collections

class LongSet {
    private var size: Int = 0
    private var elements = LongArray(2)

    operator fun get(index: Int): Long = elements[index]

    operator fun set(index: Int, value: Long) {
        var es = elements
        if (index >= es.size) {
            es = ensureCapacity(index + 1)
        }
        es[index] = value
        if (index >= size) {
            size = index + 1
        }
    }

    val count: Int
        get() = size

    fun isEmpty(): Boolean = size == 0

    operator fun contains(element: Long): Boolean {
        for (i in 0 until size) {
            if (elements[i] == element) {
                return true
            }
        }
        return false
    }

    fun add(element: Long): Boolean {
        // Writing at index size appends, which lets set grow the array when it is full.
        if (contains(element).not()) {
            set(size, element)
            return true
        }
        return false
    }

    fun remove(element: Long): Boolean {
        for (i in 0 until size) {
            if (element == this.elements[i]) {
                for (j in i until size - 1) {
                    this.elements[j] = this.elements[j + 1]
                }
                size--
                return true
            }
        }
        return false
    }

    fun removeAt(index: Int): Boolean {
        return if (index < size) {
            for (i in index until size - 1) {
                elements[i] = elements[i + 1]
            }
            size--
            true
        } else {
            false
        }
    }

    fun clear() {
        // Only the count is reset; old values stay in the array until later writes overwrite them.
        size = 0
    }

    private fun ensureCapacity(minCapacity: Int): LongArray {
        val oldSize = elements.size
        // Capacity at least doubles: with capacity 2, set(5, x) needs 6 and gets max(6, 4) = 6,
        // while set(2, x) needs 3 and gets 4.
        val newSize = maxOf(minCapacity, oldSize * 2)
        elements = elements.copyOf(newSize)
        return elements
    }
}
