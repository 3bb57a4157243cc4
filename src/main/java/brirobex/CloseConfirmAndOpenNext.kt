package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: CloseConfirmAndOpenNext
 *
 * Purpose:
 * - Button callback for "Retry".
 * - Hides the failed dialog, then sets the submit-success state.
 */
internal class CloseConfirmAndOpenNext(
    private val submitFailedVisible: MutableState<Boolean>,
    private val submitSuccess: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the failed dialog first, then passes true for submit-success, matching
     * CloseSubmitAndOpenNext's order.
     */
    override fun invoke() {
        setSubmitFailedVisible(submitFailedVisible, false)
        dismissSubmitSuccess(submitSuccess, true)
    }
}
