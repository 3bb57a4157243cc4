package brirobex

import androidx.compose.runtime.MutableState
import com.bridabex.inventory.viewmodel.BriroBexReportViewModel

/**
 * SMALL CLASS: ResetAndRefreshAction
 *
 * Purpose:
 * - Button callback for "Reset".
 * - Hides dialog and resets the report.
 */
internal class ResetAndRefreshAction(
    private val model: BriroBexReportViewModel,
    private val resetDialogVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * The dialog state is cleared before the reset call, so it stays hidden even if the reset
     * throws.
     */
    override fun invoke() {
        setResetDialogVisible(resetDialogVisible, false)
        model.resetBriroBexReport()
    }
}
