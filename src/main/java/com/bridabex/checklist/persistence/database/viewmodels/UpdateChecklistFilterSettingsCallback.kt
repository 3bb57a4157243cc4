/*
 * Empty completion callback for filter-settings updates, and invoking it does nothing.
 */
package com.bridabex.checklist.persistence.database.viewmodels

internal object UpdateChecklistFilterSettingsCallback : () -> Unit {
    override fun invoke() {
        // Do nothing
    }


}
