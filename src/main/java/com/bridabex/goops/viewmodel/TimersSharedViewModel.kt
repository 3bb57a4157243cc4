/*
 * Passes sorting-switch events to whoever collects events. Each send runs in its own coroutine in
 * viewModelScope, so callers never suspend, and the send is cancelled if the ViewModel is cleared
 * first.
 */
package com.bridabex.goops.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.launch

class TimersSharedViewModel : ViewModel() {
    /**
     * Default capacity is rendezvous, so each send waits until a collector takes the event.
     */
    private val channel = Channel<Event>()
    /**
     * receiveAsFlow hands each event to only one collector, even when several are active.
     */
    val events = channel.receiveAsFlow()

    fun sendSortingSwitched() = viewModelScope.launch {
        channel.send(SortingSwitched())
    }

    abstract class Event

    class SortingSwitched : Event()
}
