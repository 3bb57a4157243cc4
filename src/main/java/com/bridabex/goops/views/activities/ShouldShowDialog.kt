package com.bridabex.goops.views.activities

import com.bridabex.goops.utilities.Utilities

/**
 * This must be called from a coroutine; the result reports whether a terminal's printer trays
 * still need a label size.
 */
internal suspend fun SubOpsMainActivity.shouldShowDialog() =
    Utilities.needsTrayLabelSizeSetup(this)
