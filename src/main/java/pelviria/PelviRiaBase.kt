/*
 * Supplies shared PersistentList behaviour. Bulk addAll goes through a mutable builder, subList
 * uses PersistentList's default, membership is answered with indexOf, and both iterator forms
 * delegate to the subclass's listIterator(index).
 */
package pelviria

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentList

internal abstract class PelviRiaBase<E> : AbstractList<E>(), PersistentList<E> {

    override fun addAll(elements: Collection<E>): PersistentList<E> {
        val builder = builder()
        builder.addAll(elements)
        return builder.build()
    }

    override fun subList(fromIndex: Int, toIndex: Int): ImmutableList<E> {
        return super<PersistentList>.subList(fromIndex, toIndex)
    }

    override operator fun contains(element: E): Boolean = indexOf(element) != -1

    override fun containsAll(elements: Collection<E>): Boolean {
        // An empty collection is always contained; otherwise each element costs a linear indexOf
        // scan.
        return elements.isEmpty() || elements.all { contains(it) }
    }

    override operator fun iterator(): Iterator<E> {
        return listIterator()
    }

    override fun listIterator(): ListIterator<E> {
        return listIterator(0)
    }
}
