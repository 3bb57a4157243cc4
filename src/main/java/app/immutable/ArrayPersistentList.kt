/*
 * Implements a small persistent list that keeps its elements in one array of at most 32 elements.
 * Reads go straight to buffer, and every update builds a new array and wraps it in a new
 * ArrayPersistentList, so existing instances keep their contents. Updates that would pass 32
 * elements either build a PersistentVector with this buffer as a full leaf and a one-element tail,
 * or go through PersistentVectorBuilder. Results that become empty reuse the shared EMPTY
 * instance.
 */
package app.immutable

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.implementations.immutableList.AbstractPersistentList
import kotlinx.collections.immutable.implementations.immutableList.BufferIterator
import kotlinx.collections.immutable.implementations.immutableList.PersistentVector
import kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import kotlinx.collections.immutable.implementations.immutableList.presizedBufferWith
import kotlinx.collections.immutable.internal.ListImplementation
import kotlinx.collections.immutable.internal.assert

/**
 * Holds at most 32 elements in one array. Every change returns a new list and leaves buffer
 * untouched. Growing past 32 hands off to PersistentVector or the builder.
 */
internal class ArrayPersistentList(private val buffer: Array<Any?>) :
    AbstractPersistentList<Any?>(), ImmutableList<Any?> {
    /**
     * Used by add(index, element), which overwrites every slot, so the starting nulls never leak
     * out.
     */
    private fun arrayOfSize(size: Int): Array<Any?> = arrayOfNulls(size)

    init {
        // Every constructor call in this class passes at most 32 elements, because add, addAll and
        // add(index, element) check the limit before copying.
        assert(buffer.size <= 32)
    }

    companion object {
        /**
         * removeAll and removeAt return this one instance whenever a result has no elements.
         */
        private val EMPTY = ArrayPersistentList(emptyArray())
        fun empty() = EMPTY
    }

    override val size: Int
        get() = buffer.size

    override fun get(index: Int): Any? {
        ListImplementation.checkElementIndex(index, size)
        return buffer[index]
    }

    override fun indexOf(element: Any?): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        ListImplementation.checkPositionIndex(index, size)
        // No method here writes into buffer, so the iterator can read it without a copy.
        return BufferIterator(buffer, index, size)
    }

    override fun add(element: Any?): PersistentList<Any?> {
        if (size < 32) {
            // copyOf pads the extra slot with null before it is filled; for example, size 3 gives
            // a 4-slot array with the new element at index 3.
            val array = buffer.copyOf(size + 1)
            array[size] = element
            return ArrayPersistentList(array)
        }
        // Full at 32: the buffer is kept as is, and the new element goes into its own array. The
        // size passed to PersistentVector is 33.
        return PersistentVector(buffer, presizedBufferWith(element), size + 1, 0)
    }

    override fun addAll(elements: Collection<Any?>): PersistentList<Any?> {
        // For example, 30 elements plus 2 still fit in one array, but 30 plus 3 makes 33 and goes
        // through the builder.
        if (size + elements.size <= 32) {
            val array = buffer.copyOf(size + elements.size)
            elements.forEachIndexed { index, element ->
                array[size + index] = element
            }
            return ArrayPersistentList(array)
        }
        // The builder starts with this buffer as its tail and moves full leaves into a trie as
        // elements are added.
        return builder().apply { addAll(elements) }.build()
    }

    override fun set(index: Int, element: Any?): PersistentList<Any?> {
        ListImplementation.checkElementIndex(index, size)
        // The index is checked before copying, so a bad index throws without allocating.
        val array = buffer.copyOf(buffer.size)
        array[index] = element
        return ArrayPersistentList(array)
    }

    override fun removeAll(predicate: (Any?) -> Boolean): PersistentList<Any?> {
        // One pass compacts the kept elements; the copy is made only at the first match, and from
        // then on lastIndex is the next write position.
        var anyFound = false
        var array = buffer
        var lastIndex = size
        for (index in 0 until size) {
            val element = buffer[index]
            if (predicate(element)) {
                if (!anyFound) {
                    anyFound = true
                    // For example, removing b and d from [a, b, c, d] copies at index 1, writes c
                    // into slot 1, skips d and ends with lastIndex 2, so the result is [a, c].
                    array = buffer.copyOf(buffer.size)
                    lastIndex = index
                }
            } else {
                if (anyFound) {
                    array[lastIndex] = element
                    lastIndex++
                }
            }
        }
        // lastIndex stays equal to size only when nothing matched, including on an empty list, and
        // this is returned unchanged; it is 0 when every element matched.
        return when (lastIndex) {
            size -> this
            0 -> EMPTY
            else -> ArrayPersistentList(array.copyOfRange(0, lastIndex))
        }
    }

    override fun add(index: Int, element: Any?): PersistentList<Any?> {
        ListImplementation.checkPositionIndex(index, size)

        // Appending goes through add(element) so the 32-element limit is handled in one place.
        if (index == size) return add(element)
        if (size < 32) {
            val array = arrayOfSize(size + 1)
            // Copies the prefix, then shifts the rest one slot right; inserting x at 1 into [a, b,
            // c] gives [a, x, b, c].
            buffer.copyInto(array, 0, 0, index)
            buffer.copyInto(array, index + 1, index, size)
            array[index] = element
            return ArrayPersistentList(array)
        }

        // The buffer is full: the last element moves into a new tail.
        val newBuffer: Array<Any?> = buffer.copyOf(buffer.size).also {
            // Shifts elements index through 30 one slot right, so buffer[31] drops off the end and
            // becomes the one-element tail; inserting at 0 gives a leaf of the new element
            // followed by the old elements 0 to 30, and size 33.
            buffer.copyInto(it, index + 1, index, size - 1)
            it[index] = element
        }
        val last: Array<Any?> = presizedBufferWith(buffer[31])
        return PersistentVector(newBuffer, last, size + 1, 0)
    }

    override fun removeAt(index: Int): PersistentList<Any?> {
        ListImplementation.checkElementIndex(index, size)

        if (size == 1) return EMPTY
        // copyOf keeps the prefix, then the elements after index move one slot left; removing
        // index 1 from [a, b, c] gives [a, c], and removing the last index copies nothing.
        return ArrayPersistentList(buffer.copyOf(size - 1).also {
            buffer.copyInto(it, index, index + 1, size)
        })
    }

    /**
     * The builder starts with no root, this buffer as its tail and rootShift 0.
     */
    override fun builder(): PersistentList.Builder<Any?> =
        PersistentVectorBuilder(
            this,
            null,
            buffer,
            0,
        )
}
