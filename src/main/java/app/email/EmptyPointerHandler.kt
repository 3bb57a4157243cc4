package app.email

import androidx.compose.ui.input.pointer.PointerInputScope

/**
 * A no-op pointer-input block for the overlay of [ProgressLoading].
 *
 * Attaching this gives the overlay a pointer-input node, which is all it needs to be
 * hit-tested. The handler does no work.
 */
internal val EmptyPointerHandler: suspend PointerInputScope.() -> Unit = { /* no-op */ }
