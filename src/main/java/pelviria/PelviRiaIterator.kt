/*
 * Iterates both ways over one flat buffer, using the position and bounds kept by
 * IndexedIteratorBase.
 */
package pelviria

import java.util.NoSuchElementException

internal class PelviRiaIterator<out T>(private val buffer: Array<Any?>, index: Int, size: Int) : IndexedIteratorBase<T>(index, size) {

    @Suppress("UNCHECKED_CAST")
    override fun next(): T {
        if (!hasNext()) throw NoSuchElementException()
        // next reads the slot and then advances, while previous steps back and then reads, so next
        // followed by previous returns the same element.
        return buffer[index].also { index++ } as T
    }

    @Suppress("UNCHECKED_CAST")
    override fun previous(): T {
        if (!hasPrevious()) throw NoSuchElementException()
        index--
        return buffer[index] as T
    }
}
