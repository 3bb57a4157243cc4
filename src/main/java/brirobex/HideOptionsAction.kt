package brirobex

import androidx.compose.runtime.MutableState

/**
 * SMALL CLASS: HideOptionsAction
 *
 * Purpose:
 * - Hides the bottom sheet.
 */
internal class HideOptionsAction(
    private val bottomSheetVisible: MutableState<Boolean>
) : () -> Unit {
    /**
     * Passes false to hide the bottom sheet; never shows it.
     */
    override fun invoke() {
        showBottomSheet(bottomSheetVisible, false)
    }
}
