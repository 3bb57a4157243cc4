package app.sync2

/**
 * When the pricing products were last downloaded (the sync's own timestamp), for the pricing
 * screen's "last updated" line. Kept for the running app only.
 */
object ProductSyncTime {
    var lastSyncTime: Long = 0L
        private set

    fun updateSyncTime(syncTime: Long) {
        lastSyncTime = syncTime
    }
}
