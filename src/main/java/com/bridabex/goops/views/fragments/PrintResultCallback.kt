/*
 * Print callback that reopens the printed item's info in the fragment after any print result,
 * unless skipInfo was set.
 */
package com.bridabex.goops.views.fragments

import app.print.PrintCallback
import app.print.PrintResult
import com.bridabex.goops.database.entity.PreppingItemData

class PrintResultCallback internal constructor(
    private val skipInfo: Boolean,
    private val fragment: PreppingFragment,
    private val item: PreppingItemData
) : PrintCallback {

    override fun onResult(printResult: PrintResult) {
        if (!skipInfo) {
            fragment.showItemInfo(item)
        }
    }

    /**
     * Cancelling a print leaves the info view unopened.
     */
    override fun onCancel() {}
}
