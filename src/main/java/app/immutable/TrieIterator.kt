/*
 * Walks the leaves of a trie of 32-slot arrays in both directions for a list iterator. path holds
 * one array per level, the root at 0 and the current leaf at depth - 1, and fillPath descends from
 * a chosen level using segments of the target index. next and previous refill only the levels
 * below the deepest one whose segment changed, and resetTo repoints the same instance at a new
 * root.
 */
package app.immutable

import kotlinx.collections.immutable.implementations.immutableList.AbstractListIterator
import kotlinx.collections.immutable.implementations.immutableList.indexSegment
import java.util.NoSuchElementException

internal class TrieIterator(
    root: Array<Any?>,
    index: Int,
    size: Int,
    depth: Int,
) : AbstractListIterator<Any?>(index, size) {
    private var depth: Int = depth
    private var path: Array<Any?> = arrayOfNulls(depth)
    /**
     * At the end the path is filled for index - 1, so previous can return the last element without
     * descending again.
     */
    private var atEnd: Boolean = index == size

    init {
        path[0] = root
        // For example, with size 32 and index 32 the path is built for 31, and the first previous
        // reads leaf slot 31.
        val index = index - if (atEnd) 1 else 0
        fillPath(index, 1)
    }

    private fun currentElement(): Any? {
        // The low five bits of index pick the slot within the leaf.
        val leafIndex = index and 0x1f
        return (path[depth - 1] as Array<Any?>)[leafIndex]
    }

    private fun fillPath(index: Int, fromPathIndex: Int) {
        for (level in fromPathIndex until depth) {
            val parent = path[level - 1]
            // Each level is chosen by the index segment at shift (depth - level) * 5, so with
            // depth 2, level 1 uses shift 5.
            path[level] = (parent as Array<Any?>)[indexSegment(index, (depth - level) * 5)]
        }
    }

    // Refills the path below the deepest level whose index segment equals the given position.
    private fun alignToLeaf(position: Int) {
        var i = 0
        while (indexSegment(index, i) == position) {
            i += 5
        }
        // For example, after next moves index from 31 to 32, the segment at shift 0 is 0 but at
        // shift 5 is 1, so i is 5 and only the leaf level is refilled.
        if (i > 0) {
            val maxPathIndex = depth - 1
            val fromPathIndex = maxPathIndex - i / 5
            fillPath(index, fromPathIndex + 1)
        }
    }

    fun resetTo(root: Array<Any?>, index: Int, size: Int, depth: Int) {
        this.index = index
        this.size = size
        this.depth = depth
        // path is reallocated only when the new depth is larger than the array already held.
        if (path.size < depth) path = arrayOfNulls(depth)
        this.path[0] = root
        this.atEnd = index == size
        fillPath(index - if (atEnd) 1 else 0, 1)
    }

    override fun next(): Any? {
        if (!hasNext()) throw NoSuchElementException()
        val result = currentElement()
        index = index + 1
        if (index == size) {
            atEnd = true
        } else {
            // Moving onto a segment of 0 means the cursor crossed into the next leaf.
            alignToLeaf(0)
        }
        return result
    }

    override fun previous(): Any? {
        if (!hasPrevious()) throw NoSuchElementException()
        index = index - 1
        if (atEnd) {
            atEnd = false
        } else {
            // Stepping back onto segment 31 means the cursor moved into the previous leaf; leaving
            // the end needs no refill because the path already points at index - 1.
            alignToLeaf(31)
        }
        return currentElement()
    }
}
