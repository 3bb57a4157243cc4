package app.immutable

import B.b_2
import B.c_2
import B.e_2
import B.f_2
import B.l_2

/**
 * Holds at most 32 elements in one array. Every change returns a new list and leaves buffer
 * untouched. Growing past 32 hands off to e_2 or the builder.
 */
internal class ArrayPersistentList(private val buffer: Array<Any?>) : b_2<Any?>(), A.d_2<Any?> {
    private fun arrayOfSize(size: Int): Array<Any?> = arrayOfNulls(size)

    init {
        E.a_2.a(buffer.size <= 32)
    }

    companion object {
        private val EMPTY = ArrayPersistentList(emptyArray())
        fun empty() = EMPTY
    }

    override val size: Int
        get() = buffer.size

    override fun get(index: Int): Any? {
        E.d_2.a(index, size)
        return buffer[index]
    }

    override fun indexOf(element: Any?): Int = buffer.indexOf(element)

    override fun lastIndexOf(element: Any?): Int = buffer.lastIndexOf(element)

    override fun listIterator(index: Int): ListIterator<Any?> {
        E.d_2.b(index, size)
        return c_2(buffer, index, size)
    }

    override fun add(element: Any?): A.f_2<Any?> {
        if (size < 32) {
            val array = buffer.copyOf(size + 1)
            array[size] = element
            return ArrayPersistentList(array)
        }
        // Full at 32: the buffer is kept as is, and the new element goes into its own array. The
        // size passed to e_2 is 33.
        return e_2(buffer, l_2.c(element), size + 1, 0)
    }

    override fun addAll(elements: Collection<Any?>): A.f_2<Any?> {
        if (size + elements.size <= 32) {
            val array = buffer.copyOf(size + elements.size)
            elements.forEachIndexed { index, element ->
                array[size + index] = element
            }
            return ArrayPersistentList(array)
        }
        return builder().apply { addAll(elements) }.build()
    }

    override fun set(index: Int, element: Any?): A.f_2<Any?> {
        E.d_2.a(index, size)
        val array = buffer.copyOf(buffer.size)
        array[index] = element
        return ArrayPersistentList(array)
    }

    /**
     * Drops elements that match predicate. The buffer is copied only at the first match, and later
     * survivors are compacted into that copy. Example: removing b from [a, b, c] copies at index 1
     * and writes c there. lastIndex ends at 2, giving [a, c]. No match returns this; all matched
     * returns EMPTY.
     */
    override fun u1(predicate: (Any?) -> Boolean): A.f_2<Any?> {
        var anyFound = false
        var array = buffer
        var lastIndex = size
        for (index in 0 until size) {
            val element = buffer[index]
            if (predicate(element)) {
                if (!anyFound) {
                    anyFound = true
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
        return when (lastIndex) {
            size -> this
            0 -> EMPTY
            else -> ArrayPersistentList(array.copyOfRange(0, lastIndex))
        }
    }

    override fun add(index: Int, element: Any?): A.f_2<Any?> {
        E.d_2.b(index, size)

        // Appending at the end reuses add(element), including its 32-element overflow path.
        if (index == size) return add(element)
        if (size < 32) {
            val array = arrayOfSize(size + 1)
            buffer.copyInto(array, 0, 0, index)
            buffer.copyInto(array, index + 1, index, size)
            array[index] = element
            return ArrayPersistentList(array)
        }

        // The buffer is full: the last element moves into a new tail.
        val newBuffer: Array<Any?> = buffer.copyOf(buffer.size).also {
            buffer.copyInto(it, index + 1, index, size - 1)
            it[index] = element
        }
        // Read from the original buffer, which the copy above did not change.
        val last: Array<Any?> = l_2.c(buffer[31])
        return e_2(newBuffer, last, size + 1, 0)
    }

    override fun X(index: Int): A.f_2<Any?> {
        E.d_2.a(index, size)

        // Removing the only element returns the shared EMPTY instance.
        if (size == 1) return EMPTY
        return ArrayPersistentList(buffer.copyOf(size - 1).also {
            buffer.copyInto(it, index, index + 1, size)
        })
    }

    override fun builder(): A.f_2.a_2<Any?> =
        f_2(
            this,
            null,
            buffer,
            0,
        )
}
