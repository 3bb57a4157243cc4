/*
 * Sends screen events through one unbuffered channel exposed as the events flow. Each emit call
 * builds one event object and suspends until a collector receives it, so emitting needs an active
 * collector and each event reaches only one collector.
 */
package app.portal.events

import barcodescanner.Barcode
import com.bridabex.goops.viewmodel.EmptyStateOne
import com.bridabex.goops.viewmodel.EmptyStateTwo
import com.bridabex.goops.viewmodel.LabeledValue
import com.bridabex.goops.viewmodel.ScreenStateHolder
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow

class EventChannel {

    private val channel = Channel<Any>()
    val events = channel.receiveAsFlow()

    suspend fun emitState(barcode: Barcode) {
        channel.send(ScreenStateHolder(barcode))
    }

    suspend fun emitReset() {
        channel.send(EmptyStateTwo())
    }

    suspend fun emitSearch(what: String?, hideAllTabs: Int?) {
        channel.send(
            LabeledValue(
                what,
                hideAllTabs,
            )
        )
    }

    suspend fun emitClear() {
        channel.send(EmptyStateOne())
    }
}
