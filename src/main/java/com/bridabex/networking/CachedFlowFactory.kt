package com.bridabex.networking

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.onStart
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration

class CachedFlowFactory(
    private val clock: kotlinx.datetime.Clock,
    private val cacheDuration: Duration,
    val refreshCache: suspend () -> Any?
) {
    /**
     * No replay: collectors see only later emissions, so onStart supplies each new collector's
     * first value.
     */
    private val sharedFlow = MutableSharedFlow<Any?>()

    /// Users can set refresh to true if they wish to get the latest data.
    fun cachedFlow(refresh: Boolean): Flow<Any?> = sharedFlow
        .onStart {
            val cachedValue = cachedValue // Local copy so the checked value is the one emitted
            // A stored null always triggers a refresh; lastRefreshed stays at epoch zero until
            // updateCache first runs.
            if (cachedValue == null || refresh || (clock.now() - lastRefreshed > cacheDuration)) {
                println("CachedFlowFactory-refreshing cache")
                val freshValue = refreshCache()
                // updateCache also emits on sharedFlow, so collectors that are already active
                // receive the fresh value too.
                updateCache(freshValue)
                emit(freshValue)
            } else { // The cache is still fresh and not requesting a refresh.
                emit(cachedValue)
            }
        }

    var cachedValue: Any? = null
        private set

    suspend fun updateCache(value: Any?) {
        cachedValue = value
        lastRefreshed = clock.now()
        sharedFlow.emit(value)
    }

    var lastRefreshed: Instant = Instant.fromEpochSeconds(0)
        private set
}
