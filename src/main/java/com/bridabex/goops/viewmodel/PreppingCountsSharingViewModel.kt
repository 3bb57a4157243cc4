/*
 * Passes one-off events to a collector. Each method launches a coroutine in viewModelScope that
 * sends an event into a channel, and events exposes that channel as a Flow, so each event reaches
 * only one collector and is received once.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class PreppingCountsSharingViewModel: ViewModel() {

    /**
     * A default Channel has no buffer, so each send waits in its launched coroutine until a
     * collector takes the event.
     */
    private val channel = Channel<PreppingEvent>()
    val events = channel.receiveAsFlow()

    fun refreshAdapters(data: ArrayList<String>) = viewModelScope.launch {
        channel.send(RefreshAdaptersEvent(data))
    }

    fun syncCounts() = viewModelScope.launch {
        channel.send(SyncCountsEvent())
    }

    sealed class PreppingEvent

    class RefreshAdaptersEvent(val data: ArrayList<String>): PreppingEvent()

    class SyncCountsEvent: PreppingEvent()
}
