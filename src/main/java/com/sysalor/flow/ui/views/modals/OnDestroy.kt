/*
 * Observer for modal views that invokes its block when the observed lifecycle reaches ON_DESTROY.
 */
package com.sysalor.flow.ui.views.modals

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

internal class OnDestroy(
    private val block: () -> Unit
) : LifecycleObserver {
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    fun onDestroy() {
        block.invoke()
    }
}
