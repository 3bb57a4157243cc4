package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: CloseSubmitAndOpenNext
 *
 * Purpose:
 * - Button callback for "Submit".
 * - Hides submit dialog, then sets the submit-success state.
 */
internal class CloseSubmitAndOpenNext(
    private val submitDialogVisible: MutableState<Boolean>,
    private val submitSuccess: MutableState<Boolean>
) : () -> Unit {
    /**
     * Hides the submit dialog, then passes true for submit-success; both writes happen in one
     * call.
     */
    override fun invoke() {
        setSubmitDialogVisible(submitDialogVisible, false)
        dismissSubmitSuccess(submitSuccess, true)
    }
}
