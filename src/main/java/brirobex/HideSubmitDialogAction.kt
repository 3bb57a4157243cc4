package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: HideSubmitDialogAction
 *
 * Purpose:
 * - Button callback for "Cancel".
 */
internal class HideSubmitDialogAction(
    private val submitDialogVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only hides the submit dialog; submit-success is left as it was.
     */
    override fun invoke() {
        setSubmitDialogVisible(submitDialogVisible, false)
    }
}
