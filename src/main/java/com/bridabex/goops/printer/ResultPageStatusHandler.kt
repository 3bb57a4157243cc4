package com.bridabex.goops.printer

import app.label7.PrinterConfig
import com.bridabex.goops.subventory.utilities.ProgressDialogManager
import kotlin.jvm.internal.Ref

/**
 * Handler for result page status.
 * Dismisses the progress dialog and shows the result page once.
 *
 * @property shouldShowResultPage Flag indicating whether to show the result page
 * @property fragment Parent fragment
 * @property device Printer device
 */
internal class ResultPageStatusHandler(
    private val shouldShowResultPage: Ref.BooleanRef,
    private val fragment: PrinterDialogParentFragment,
    private val device: OpsPrinterDevice
) : (PrinterConfig) -> Unit {
    override operator fun invoke(config: PrinterConfig) {
        // The dialog is dismissed on every call, even when the result page is not shown.
        ProgressDialogManager.getInstance().dismiss()

        // The BooleanRef is shared with the caller, so clearing it before showing the page lets
        // later calls skip it. The page appears at most once until the caller sets the flag again.
        val resultPage: Ref.BooleanRef = shouldShowResultPage
        if (resultPage.element) {
            resultPage.element = false
            fragment.showResultPage(ConnectionResultFragment.Mode.NEW, device)
        }
    }
}
