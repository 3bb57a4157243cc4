/*
 * Print callback that turns a rendered label bitmap into the fragment's print dialog. It wires in
 * a ReprintAction so the dialog can repeat the print click for the same item.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.database.entity.PreppingItemData
import com.bridabex.goops.database.entity.sync.PreppingThawingItem
import app.print.PrintCallback
import app.print.PrintResult

class PrintResultListener(
    private val printerName: String?,
    private val fragment: PreppingFragment,
    private val copies: Int?,
    private val itemName: String?,
    private val data: PreppingItemData,
    private val thawingItem: PreppingThawingItem?
): PrintCallback {

    override fun onResult(printResult: PrintResult) {
        // The dialog opens only when both a bitmap and a printer name are present, and null copies
        // becomes 1.
        printResult.bitmap?.let { bitmap ->
            printerName?.let { printer ->
                fragment.showPrintDialog(printer, copies ?: 1, bitmap, itemName, ReprintAction(fragment, data, thawingItem))
            }
        }
    }
}
