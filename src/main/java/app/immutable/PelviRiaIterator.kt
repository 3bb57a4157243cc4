package app.immutable

import B.a_2
import B.f_2
import B.l_2
import java.util.ConcurrentModificationException

/**
 * Persistent vector iterator.
 *
 * @param E the element type.
 * @property vector the vector to iterate.
 * @param index the start index of the iteration.
 */
internal class PelviRiaIterator<E>(
    private val vector: f_2<E>,
    index: Int,
) : a_2<E>(index, vector.size), MutableListIterator<E> {

    /**
     * Snapshot of vector.h(); checkForComodification throws when the vector's value no longer
     * matches it.
     */
    private var modCount: Int = vector.h()
    /**
     * -1 means there is no element to act on. remove and set throw IllegalStateException until
     * next or previous sets it, and add and remove reset it to -1.
     */
    private var lastIndex: Int = -1
    private var trieIterator: TrieIterator? = null



    init {
        resetTrieIterator()
    }



    private fun checkForComodification() {
        if (modCount != vector.h()) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkHasLastElement() {
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
    }

    private fun resetAfterModification() {
        h(vector.size)
        modCount = vector.h()
        lastIndex = -1
        resetTrieIterator()
    }

    private fun resetTrieIterator() {
        val root = vector.k()
        // With no root every element comes from the tail array, so next and previous index that
        // array directly.
        if (root == null) {
            trieIterator = null
            return
        }
        val baseSize: Int = l_2.d(vector.size)
        val rizedFirstElementIndex: Int = c().coerceAtMost(baseSize)
        // The 5 matches the per-level multiplier TrieIterator.fillPath uses when it walks the
        // levels.
        val rootShift: Int = (vector.l() / 5) + 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            this.trieIterator = TrieIterator(
                root = root,
                index = rizedFirstElementIndex,
                size = baseSize,
                depth = rootShift
            )
        } else {
            // Reuses the existing TrieIterator rather than allocating a new one after every
            // modification.
            trieIterator.resetTo(
                root = root,
                index = rizedFirstElementIndex,
                size = baseSize,
                depth = rootShift
            )
        }
    }



    override fun add(element: E) {
        checkForComodification()
        vector.add(c(), element)
        // Per the ListIterator contract the new element sits before the cursor, so a following
        // next() does not return it.
        g(c() + 1)
        resetAfterModification()
    }

    override fun next(): E {
        checkForComodification()
        a()
        lastIndex = c()

        val trieIterator = trieIterator
        if (trieIterator == null) {
            val tail: Array<Any?> = vector.m()
            val current = c()
            g(current + 1)
            return tail[current] as E
        }

        return if (trieIterator.hasNext()) {
            g(c() + 1)
            trieIterator.next() as E
        } else {
            // Elements past the trie are read from the tail buffer.
            val tail: Array<Any?> = vector.m()
            val current = c()
            g(current + 1)
            tail[current - trieIterator.e()] as E
        }
    }

    override fun previous(): E {
        checkForComodification()
        b()
        lastIndex = c() - 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            val tail: Array<Any?> = vector.m()
            g(c() - 1)
            return tail[c()] as E
        }

        // Positions past the trie's range are read from the tail; subtracting trieIterator.e()
        // turns them into tail offsets.
        return if (c() > trieIterator.e()) {
            val tail: Array<Any?> = vector.m()
            g(c() - 1)
            tail[c() - trieIterator.e()] as E
        } else {
            g(c() - 1)
            trieIterator.previous() as E
        }
    }

    override fun remove() {
        checkForComodification()
        checkHasLastElement()
        vector.removeAt(lastIndex)
        // After next() the removed element lay before the cursor, so the cursor steps back one.
        // After previous() it was at the cursor and nothing shifts.
        if (lastIndex < c()) {
            g(lastIndex)
        }
        resetAfterModification()
    }

    override fun set(element: E) {
        checkForComodification()
        checkHasLastElement()
        vector[lastIndex] = element
        // Re-read after the write so later checks do not throw. lastIndex is kept, so set may be
        // called again without another next or previous.
        modCount = vector.h()
        resetTrieIterator()
    }
}
