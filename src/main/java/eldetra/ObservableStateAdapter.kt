/*
 * Exposes an RxJava Observable as Compose State that starts at initial and takes each emitted
 * value.
 */
package eldetra

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import io.reactivex.Observable

@Composable
fun <T> Observable<T>.subscribeAsState(initial: T): State<T> {
    val state = remember { mutableStateOf(initial) }
    // Keyed on the observable: a new one, or leaving composition, disposes the subscription.
    DisposableEffect(this) {
        val disposable = subscribe { state.value = it }
        onDispose { disposable.dispose() }
    }
    return state
}
