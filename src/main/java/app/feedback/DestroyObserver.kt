/*
 * Runs a caller-supplied block once the observed lifecycle reports its destroy event, through the
 * annotated observer callback.
 */
package app.feedback

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.OnLifecycleEvent

private class DestroyObserver(private val block: () -> Unit) : LifecycleObserver {

        @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        fun onDestroy() {
            block.invoke()
        }
}
