/*
 * Clears the queued flag, then sets submitSuccess to true, each through a package-level helper
 * that takes the state to change.
 */
package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: CloseDialogAndOpenNext
 *
 * Purpose:
 * - Button callback for "Retry".
 */
internal class CloseDialogAndOpenNext(
    private val queuedFlag: MutableState<Boolean>,
    private val submitSuccess: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        setQueuedFlag(queuedFlag, false)
        dismissSubmitSuccess(submitSuccess, true)
    }
}
