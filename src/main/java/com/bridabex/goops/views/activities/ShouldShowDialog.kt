package com.bridabex.goops.views.activities

import com.bridabex.goops.utilities.Utilities

/**
 * This must be called from a coroutine, and the result only reports whether printer trays are
 * assigned.
 */
internal suspend fun SubOpsMainActivity.shouldShowDialog() =
    Utilities.hasAssignedPrinterTrays(this)
