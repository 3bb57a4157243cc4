package com.bridabex.goops.manager

/**
 * Media data kept in memory for the signed-in store; logout empties it.
 */
object MediaDataCache {
    private val entries = HashMap<String, Any>()

    fun clear() {
        synchronized(entries) { entries.clear() }
    }
}
