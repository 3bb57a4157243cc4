package app.commission

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

open class OneShotLiveData<T> : MutableLiveData<T>() {
    private val pending = AtomicBoolean(false)

    // Each value set is delivered only once, to the first observer that receives it
    override fun observe(owner: LifecycleOwner, observer: Observer<in T>) {
        val newObserver: Observer<in T> = Observer {
            // The flag is cleared atomically, so with several observers only one receives each
            // value. A re-observe that replays the last value delivers nothing.
            if (pending.compareAndSet(true, false)) observer.onChanged(it)
        }
        super.observe(owner, newObserver)
    }

    override fun setValue(value: T) {
        // Set before dispatch, because super.setValue calls active observers synchronously.
        pending.set(true)
        super.setValue(value)
    }
}
