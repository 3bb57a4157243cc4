package app.viewmodel

/**
 * Extra information passed to a view model factory when a view model is created.
 */

abstract class CreationExtras internal constructor() {

    // Values stored by key
    internal val map: MutableMap<Key<*>, Any?> = mutableMapOf()

    /**
     * Key for retrieving elements from [CreationExtras]
     */
    interface Key<T>

    /**
     * Returns an element associated with a given [key] or `null` if the element is not present
     */
    abstract operator fun <T> get(key: Key<T>): T?

    /**
     * Extras without any elements
     */
    object Empty : CreationExtras() {
        // Empty holds no entries, so every lookup yields null and a MutableCreationExtras built
        // from it starts empty.
        override fun <T> get(key: Key<T>): T? = null
    }
}
