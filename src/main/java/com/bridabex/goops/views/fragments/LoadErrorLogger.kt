/*
 * Error callback that writes one fixed info-level message, and the received throwable is not part
 * of it.
 */
package com.bridabex.goops.views.fragments

import com.bridabex.goops.subventory.utilities.AppLogger

object LoadErrorLogger: (Throwable) -> Unit {
    override fun invoke(p1: Throwable) {
        AppLogger.logInfo("An error Occured while calling PreppingThawingManager.loadInventoryFileIntoSchedule function from PreppingFragment")
    }
}
