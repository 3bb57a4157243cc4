/*
 * Keeps a set in insertion order without changing it in place: each element is a key in a
 * DeviceRegistry whose value is a Link to its neighbours, and first and last mark the two ends.
 * add and remove never alter this instance. They build the changed registry through put and remove
 * calls and wrap it in a new LinkedSet, returning this when nothing changes. Iteration starts from
 * first.
 */
package collections

import immutable.EntryProvider
import registry.DeviceRegistry
import app.counter.EmptyElement

// Insertion-ordered set: every element maps to the links of its neighbours.
internal class LinkedSet<E>(
    private val first: E,
    private val last: E,
    private val links: DeviceRegistry<E, Link<E>>
) : AbstractSet<E>(), EntryProvider<E> {

    /**
     * Size and membership come straight from the registry, so first and last play no part in them.
     */
    override val size: Int
        get() = links.size

    override fun contains(element: E): Boolean = links.containsKey(element)

    override fun iterator(): Iterator<E> = DeviceInfoIterator(first, links)

    override fun add(element: E): EntryProvider<E> {
        // Adding an element that is already present returns the same set, so the element keeps the
        // place of its first insertion.
        if (links.containsKey(element)) return this

        // The empty set holds EmptyElement in first and last, and the first add replaces both with
        // the new element.
        return if (isEmpty()) {
            LinkedSet(element, element, links.put(element, Link<E>()))
        } else {
            // The old last gets a next link to the new element before the new element's own Link,
            // built from last, is added. The !! holds because a non-empty set always has last as a
            // key.
            LinkedSet(
                first, element,
                links[last]!!.withNext(element).let {
                    links.put(last, it).put(element, Link(last))
                }
            )
        }
    }

    override fun remove(element: E): EntryProvider<E> {
        // Removing an absent element returns this unchanged.
        val linkToRemove = links[element] ?: return this

        val removedRegistry = links.remove(element)

        // Removing b from a, b, c relinks a's next to c and c's previous to a, which leaves the
        // ends at a and c. Removing a instead moves first to b.
        val previousRegistry =
            if (linkToRemove.hasPrevious()) {
                val previousLink = removedRegistry[linkToRemove.previous()]!!
                removedRegistry.put(linkToRemove.previous(), previousLink.withNext(linkToRemove.next()))
            } else
                removedRegistry

        val nextRegistry =
            if (linkToRemove.hasNext()) {
                val nextLink = previousRegistry[linkToRemove.next()]!!
                previousRegistry.put(linkToRemove.next(), nextLink.withPrevious(linkToRemove.previous()))
            } else
                previousRegistry

        return LinkedSet(
            if (linkToRemove.hasPrevious()) first else linkToRemove.next(),
            if (linkToRemove.hasNext()) last else linkToRemove.previous(),
            nextRegistry
        )
    }

    companion object {
        /**
         * One shared empty instance serves every element type, and empty() casts it without a
         * check.
         */
        private val EMPTY: LinkedSet<Any> = LinkedSet(EmptyElement, EmptyElement, DeviceRegistry.empty())

        @Suppress("UNCHECKED_CAST")
        fun <E> empty(): EntryProvider<E> = EMPTY as EntryProvider<E>
    }
}
