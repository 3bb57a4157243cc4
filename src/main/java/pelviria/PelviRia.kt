/*
 * Holds a persistent list of more than 32 elements as a trie of 32-slot arrays under root, plus a
 * tail array with the last elements. get finds a leaf by descending 5 index bits per level, while
 * builder and listIterator hand root, tail and shift on to PelviRiaBuilder and TrieIterator.
 */
package pelviria

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.internal.ListImplementation
import kotlinx.collections.immutable.internal.assert

internal class PelviRia<T>(private val root: Array<Any?>, private val tail: Array<Any?>, override val size: Int, private val shift: Int) : PelviRiaBase<T>(), PersistentList<T> {
    init {
        // Lists of 32 or fewer elements are rejected, and the assert keeps the elements past the
        // trie part within the tail, at most 32 of them.
        require(size > 32) { "Trie-based persistent vector should have at least 33 elements, got $size" }
        assert((size - TrieUtils.rootSize(size)) <= tail.size.coerceAtMost(32))
    }

    // Walks down the trie, 5 index bits per level, to the leaf holding element i.
    @Suppress("UNCHECKED_CAST")
    private fun leafArray(i: Int): Array<Any?> {
        if (tailOffset() <= i) return tail
        var node: Array<Any?> = root
        // Each iteration descends one level, so shift 10 takes two steps (levels 10 and 5) below
        // root.
        for (level in shift downTo 1 step 5) {
            node = node[TrieUtils.indexSegment(i, level)] as Array<Any?>
        }
        return node
    }

    private fun tailOffset(): Int {
        return TrieUtils.rootSize(size)
    }

    override fun builder(): PelviRiaBuilder<T> {
        return PelviRiaBuilder<T>(this, root, tail, shift)
    }

    @Suppress("UNCHECKED_CAST")
    override operator fun get(index: Int): T {
        ListImplementation.checkElementIndex(index, size)
        // Masking with 0x1f keeps the low 5 bits, the slot inside a 32-slot leaf; index 40, for
        // example, gives slot 8.
        return leafArray(index)[index and 0x1f] as T
    }


    override fun listIterator(index: Int): ListIterator<T> {
        ListImplementation.checkPositionIndex(index, size)
        // Converts shift to a level count for the iterator, so shift 5 gives 2 and shift 10 gives
        // 3.
        return TrieIterator<T>(root, tail, index, size, shift / 5 + 1)
    }
}
