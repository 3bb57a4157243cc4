/*
 * Opens either the submit dialog or the incomplete dialog when invoked, depending on the model.
 */
package brirobex

import androidx.compose.runtime.MutableState
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel

/**
 * SMALL CLASS: ToggleSubmitOrCancelAction
 *
 * Purpose:
 * - Shows appropriate dialog (submit or incomplete).
 */
internal class ToggleSubmitOrCancelAction(
    private val model: BriroBexReportViewModel,
    private val submitDialogVisible: MutableState<Boolean>,
    private val incompleteDialogVisible: MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        // Checked on each invocation; only one flag is set to true and neither is cleared here, so
        // a dialog that is already open stays open.
        if (model.allItemsComplete()) {
            setSubmitDialogVisible(submitDialogVisible, true)
        } else {
            setIncompleteDialogVisible(incompleteDialogVisible, true)
        }
    }
}
