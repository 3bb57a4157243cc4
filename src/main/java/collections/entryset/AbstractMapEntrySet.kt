/*
 * Routes the entry set's contains and remove calls to two abstract hooks, hasEntry and
 * removeEntry, which subclasses implement; containsEntry also accepts read-only Map.Entry values.
 */
package collections.entryset

/**
 * Abstract base for mutable [Set]s of map entries.
 */
internal abstract class AbstractMapEntrySet<K, V> : AbstractMutableSet<MutableMap.MutableEntry<K, V>>() {
    abstract fun hasEntry(element: Map.Entry<K, V>): Boolean

    abstract fun removeEntry(element: Map.Entry<K, V>): Boolean

    /**
     * Final, so subclasses can change lookup only through hasEntry.
     */
    final override fun contains(element: MutableMap.MutableEntry<K, V>): Boolean =
        containsEntry(element)

    fun containsEntry(element: Map.Entry<K, V>): Boolean {
        return hasEntry(element)
    }

    final override fun remove(element: MutableMap.MutableEntry<K, V>): Boolean =
        removeEntry(element)
}
