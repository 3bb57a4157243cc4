package brirobex

import androidx.compose.runtime.MutableState

/*
 * The setters of the report screen's dialog and sheet states that the button callbacks in this
 * package call: each writes the given value into its state.
 */

internal fun setQueuedFlag(queuedFlag: MutableState<Boolean>, value: Boolean) {
    queuedFlag.value = value
}

internal fun dismissSubmitSuccess(submitSuccess: MutableState<Boolean>, value: Boolean) {
    submitSuccess.value = value
}

internal fun setSubmitFailedVisible(submitFailedVisible: MutableState<Boolean>, value: Boolean) {
    submitFailedVisible.value = value
}

internal fun setSubmitDialogVisible(submitDialogVisible: MutableState<Boolean>, value: Boolean) {
    submitDialogVisible.value = value
}

internal fun setIncompleteDialogVisible(incompleteDialogVisible: MutableState<Boolean>, value: Boolean) {
    incompleteDialogVisible.value = value
}

internal fun setResetDialogVisible(resetDialogVisible: MutableState<Boolean>, value: Boolean) {
    resetDialogVisible.value = value
}

internal fun showBottomSheet(bottomSheetVisible: MutableState<Boolean>, value: Boolean) {
    bottomSheetVisible.value = value
}
