package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: HideResetDialogAction
 *
 * Purpose:
 * - Button callback for "Cancel".
 */
internal class HideResetDialogAction(
    private val resetDialogVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Only hides the reset dialog; the report itself is left unchanged.
     */
    override fun invoke() {
        setResetDialogVisible(resetDialogVisible, false)
    }
}
