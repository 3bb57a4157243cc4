/*
 * A fixed set of prepping statuses, each a singleton carrying a display label read from string
 * resources through the application context. Each label is read once, when its object is first
 * used, so it keeps the locale active at that moment.
 */
package com.bridabex.goops.utilities

import com.bridabex.goops.R
import com.bridabex.goops.subventory.SubWayApplication

sealed class PreppingStatus(val label: String) {
    object Completed : PreppingStatus(SubWayApplication.getAppContext().getString(R.string.prepping_status_completed))
    object Incomplete : PreppingStatus(SubWayApplication.getAppContext().getString(R.string.prepping_status_incomplete))
    object Skipped : PreppingStatus(SubWayApplication.getAppContext().getString(R.string.prepping_status_skipped))
    object InProgress : PreppingStatus(SubWayApplication.getAppContext().getString(R.string.prepping_status_in_progress))
    object Start : PreppingStatus(SubWayApplication.getAppContext().getString(R.string.prepping_status_start))
}
