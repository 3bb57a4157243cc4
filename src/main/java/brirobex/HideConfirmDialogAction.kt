package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: HideConfirmDialogAction
 *
 * Purpose:
 * - Button callback for "Cancel".
 */
internal class HideConfirmDialogAction(
    private val submitFailedVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only hides the failed dialog; no retry and no submit-success change.
     */
    override fun invoke() {
        setSubmitFailedVisible(submitFailedVisible, false)
    }
}
