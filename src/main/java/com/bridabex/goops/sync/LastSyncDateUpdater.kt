/*
 * Works as a two-date callback that saves only the maximum date as the current store's last
 * criteria sync date in shared preferences, so the saved date never moves backwards.
 */
package com.bridabex.goops.sync

import android.content.Context
import com.bridabex.goops.manager.DemoModeManager
import com.bridabex.sharedcomponents.utilities.AppSharedPreferences
import java.util.Date

internal class LastSyncDateUpdater(
    private val context: Context
) : (Date?, Date?) -> Unit {
    override fun invoke(maxDate: Date?, minDate: Date?) {
        // minDate is unused, and a null maxDate skips the write entirely.
        maxDate?.let { setLastSyncDate(it) }
    }

    // Keeps the latest criteria sync date stored for the current store
    private fun setLastSyncDate(date: Date) {
        val storeId = DemoModeManager.getStoreNumber(context) ?: ""
        val lastSyncDate = AppSharedPreferences.get(context).getSubopsLastCriteriaSyncDate(storeId)
        // The first date is always saved; after that, an equal or older date is dropped.
        if (lastSyncDate == null) {
            AppSharedPreferences.get(context).setSubopsLastCriteriaSyncDate(date, storeId)
        } else if (date > lastSyncDate) {
            AppSharedPreferences.get(context).setSubopsLastCriteriaSyncDate(date, storeId)
        }
    }
}
