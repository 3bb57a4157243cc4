package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: CloseDialogAction
 *
 * Purpose:
 * - Button callback for "OK".
 */
internal class CloseDialogAction(
    private val queuedFlag: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only clears the queued flag; the submit-success state is left untouched.
     */
    override fun invoke() {
        setQueuedFlag(queuedFlag, false)
    }
}
