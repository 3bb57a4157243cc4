package app.email

import androidx.compose.ui.input.pointer.PointerInputEventHandler
import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A no-op [PointerInputEventHandler] for the overlay of [ProgressLoading].
 */
internal object EmptyPointerHandler : PointerInputEventHandler {
    /**
     * Attaching this gives the overlay a pointer-input node, which is all it needs to be
     * hit-tested. The handler does no work.
     */
    override suspend fun PointerInputScope.invoke() { /* no-op */ }
}
