package app.viewmodel

/**
 * A mutable implementation of [CreationExtras].
 *
 * @param initialExtras initial content of MutableCreationExtras
 */
class MutableCreationExtras(
    initialExtras: CreationExtras = CreationExtras.Empty
) : CreationExtras() {
    // Initialize extras with initialExtras
    init {
        // Copies the entries at construction; later puts into either map do not affect the other.
        map.putAll(initialExtras.map)
    }

    /**
     * Returns an element associated with a given [key] or `null` if the element is not present
     */
    override fun <T> get(key: Key<T>): T? {
        // The cast is unchecked; set ties each value's type to its key's T, so entries stored
        // through set match.
        @Suppress("UNCHECKED_CAST")
        return map[key] as T?
    }

    /**
     * Associates a given [key] to a value.
     */
    operator fun <T> set(key: Key<T>, value: T?) {
        map[key] = value
    }
}
