/*
 * Iterates a PersistentVectorBuilder in both directions and writes through it with add, remove and
 * set. Positions below rootSize(size) are read through a TrieIterator over the builder's root, and
 * later positions are read from the builder's tail array. Every call first compares the saved
 * modCount with the builder's, and after a write the iterator re-reads what it needs and rebuilds
 * the trie path. remove and set need a prior next or previous, and add or remove clear that.
 */
package app.immutable

import kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator
import kotlinx.collections.immutable.implementations.immutableList.PersistentVectorBuilder
import kotlinx.collections.immutable.implementations.immutableList.rootSize
import java.util.ConcurrentModificationException

/**
 * Persistent vector iterator.
 *
 * @param E the element type.
 * @property vector the vector to iterate.
 * @param index the start index of the iteration.
 */
internal class PelviRiaIterator<E>(
    private val vector: PersistentVectorBuilder<E>,
    index: Int,
) : AbstractListIterator<E>(index, vector.size), MutableListIterator<E> {

    /**
     * Snapshot of vector.getModCount(); checkForComodification throws when the vector's value no
     * longer matches it.
     */
    private var modCount: Int = vector.getModCount()
    /**
     * Position of the element last returned by next or previous; -1 means remove and set have no
     * target.
     */
    private var lastIndex: Int = -1
    /**
     * Null when the builder has no root, in which case every element sits in the tail.
     */
    private var trieIterator: TrieIterator? = null



    init {
        resetTrieIterator()
    }



    private fun checkForComodification() {
        if (modCount != vector.getModCount()) {
            throw ConcurrentModificationException()
        }
    }

    private fun checkHasLastElement() {
        if (lastIndex == -1) {
            throw IllegalStateException()
        }
    }

    /**
     * Clearing lastIndex here makes a second remove, or a remove right after add, throw
     * IllegalStateException.
     */
    private fun resetAfterModification() {
        size = vector.size
        modCount = vector.getModCount()
        lastIndex = -1
        resetTrieIterator()
    }

    private fun resetTrieIterator() {
        val root = vector.root
        if (root == null) {
            trieIterator = null
            return
        }
        // baseSize is the number of elements held in the trie, and the trie index is clamped to it
        // so that a cursor inside the tail leaves the trie iterator at its end.
        val baseSize: Int = rootSize(vector.size)
        val rizedFirstElementIndex: Int = index.coerceAtMost(baseSize)
        // Converts the shift into a path depth; rootShift 0 gives depth 1 and rootShift 5 gives
        // depth 2.
        val rootShift: Int = (vector.rootShift / 5) + 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            this.trieIterator = TrieIterator(
                root = root,
                index = rizedFirstElementIndex,
                size = baseSize,
                depth = rootShift
            )
        } else {
            // An existing TrieIterator is repointed instead of reallocated.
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
        vector.add(index, element)
        // The cursor moves past the inserted element, so the following next returns the element
        // that came after it.
        index = index + 1
        resetAfterModification()
    }

    override fun next(): E {
        checkForComodification()
        checkHasNext()
        lastIndex = index

        val trieIterator = trieIterator
        if (trieIterator == null) {
            // With no root, index is already the tail offset.
            val tail: Array<Any?> = vector.tail
            val current = index
            index = current + 1
            return tail[current] as E
        }

        return if (trieIterator.hasNext()) {
            index = index + 1
            trieIterator.next() as E
        } else {
            // Elements past the trie are read from the tail buffer.
            val tail: Array<Any?> = vector.tail
            val current = index
            index = current + 1
            // For example, with 40 elements and 32 in the trie, index 35 reads tail[3].
            tail[current - trieIterator.size] as E
        }
    }

    override fun previous(): E {
        checkForComodification()
        checkHasPrevious()
        lastIndex = index - 1

        val trieIterator = trieIterator
        if (trieIterator == null) {
            val tail: Array<Any?> = vector.tail
            index = index - 1
            return tail[index] as E
        }

        // Positions past the trie's range are read from the tail; subtracting trieIterator.size
        // turns them into tail offsets.
        return if (index > trieIterator.size) {
            val tail: Array<Any?> = vector.tail
            index = index - 1
            tail[index - trieIterator.size] as E
        } else {
            index = index - 1
            // When index equals the trie size, the trie steps back; index 32 returns element 31
            // from the trie.
            trieIterator.previous() as E
        }
    }

    override fun remove() {
        checkForComodification()
        checkHasLastElement()
        vector.removeAt(lastIndex)
        // After next, lastIndex is index - 1 and the cursor steps back onto the removed slot;
        // after previous, lastIndex equals index and the cursor stays.
        if (lastIndex < index) {
            index = lastIndex
        }
        resetAfterModification()
    }

    override fun set(element: E) {
        checkForComodification()
        checkHasLastElement()
        vector[lastIndex] = element
        // modCount is re-read so that, if the write changed it, the next call does not throw, and
        // lastIndex is kept so set may repeat; the trie path is rebuilt so it reads the builder's
        // current root.
        modCount = vector.getModCount()
        resetTrieIterator()
    }
}
