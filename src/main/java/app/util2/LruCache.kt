/*
 * Wraps a LinkedHashMap kept in access order, so get and put move the touched entry to the end and
 * entries() iterates from least to most recently used.
 */
package app.util2

class LruCache (initialCapacity: Int, loadFactor: Float) {
    /**
     * true selects access order over insertion order.
     */
    private val map: MutableMap<Any, Any> = LinkedHashMap(initialCapacity, loadFactor, true);

    fun get(key: Any): Any? {
        return map[key];
    }

    fun entries(): Set<MutableMap.MutableEntry<Any, Any>> {
        return map.entries;
    }

    fun isEmpty(): Boolean {
        return map.isEmpty();
    }

    fun put(key: Any, value: Any): Any? {
        return map.put(key, value);
    }

    fun remove(key: Any): Any? {
        return map.remove(key);
    }
}
