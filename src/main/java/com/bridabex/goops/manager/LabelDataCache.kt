package com.bridabex.goops.manager

/**
 * Label data kept in memory for the signed-in store; logout empties it.
 */
object LabelDataCache {
    private val entries = HashMap<String, Any>()

    fun clear() {
        synchronized(entries) { entries.clear() }
    }
}
